package com.zentenex.provider.mac;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * HmacKeyGenerator
 * 
 * Base class for generating keys for HMac. The default key size is also the
 * minimum key size.
 * 
 * 
 */
public abstract class HmacKeyGenerator extends KeyGeneratorSpi {
  private SecureRandom mRandom;
  private int mKeySize;
  private int mMinimumKeySize;
  private String mAlgorithmName;

  /**
   * Constructor
   */
  public HmacKeyGenerator(int keySize, String algorithmName) {
    mKeySize = keySize;
    // The default size is also the floor, so the size can only grow.
    mMinimumKeySize = keySize;
    mAlgorithmName = algorithmName;
    mRandom = new SecureRandom();
  }

  /**
   * Generates key of default size, keySize(mKeySize) bits
   * 
   * @return SecretKey for HMac algorithm
   */
  protected SecretKey engineGenerateKey() {
    // Bits are divided by 8, rounding down. For example, 160 gives 20 bytes and 170 gives 21.
    byte[] keyBytes = new byte[mKeySize / 8];
    mRandom.nextBytes(keyBytes);

    return new SecretKeySpec(keyBytes, mAlgorithmName);
  }

  /**
   * Initialize the generator with parameters and a random source
   */
  protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
    if (params != null)
      throw new InvalidAlgorithmParameterException(mAlgorithmName + " does not accept an AlgorithmParameterSpec");

    mRandom = random;
  }

  /**
   * Initialize the generator with a random source and keysize
   */
  protected void engineInit(int keySize, SecureRandom random) throws InvalidParameterException {
    // The random source is replaced before the size check, so it stays set even when the size is
    // rejected.
    mRandom = random;
    if (keySize < mMinimumKeySize)
      throw new InvalidParameterException(mAlgorithmName + " keys must be at least " + mMinimumKeySize + " bits in length.");

    mKeySize = keySize;
  }

  /**
   * Initialize the key generator with a random source
   */
  protected void engineInit(SecureRandom random) {
    mRandom = random;
  }
}
