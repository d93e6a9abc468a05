/*
 * Generates random secret keys of one configurable bit length and tags each with the algorithm
 * name in a SecretKeySpec. The subclass constructor fixes the default size and the allowed range
 * and step. engineInit(int, SecureRandom) picks a size inside that range. Every engineInit
 * replaces the random source, and engineGenerateKey draws keySize / 8 bytes from whichever source
 * was set last.
 */
package com.zentenex.provider.symmetric;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base class for the symmetric key generators. Key sizes are in bits: init
 * takes sizes from the minimum to the maximum in steps of the given step.
 */
public abstract class SymmetricKeyGenerator extends KeyGeneratorSpi {
  private SecureRandom mRandom;
  private int mKeySize;
  private int mMinimumKeySize;
  private int mMaximumKeySize;
  private int mStep;
  private String mAlgorithmName;

  /**
   * Constructor
   */
  public SymmetricKeyGenerator(String algorithmName, int keySize, int minimumKeySize, int maximumKeySize, int step) {
    mAlgorithmName = algorithmName;
    mKeySize = keySize;
    mMinimumKeySize = minimumKeySize;
    mMaximumKeySize = maximumKeySize;
    mStep = step;
    // The source used when generateKey is called before any init.
    mRandom = new SecureRandom();
  }

  /**
   * Generates a random key of mKeySize bits
   */
  protected SecretKey engineGenerateKey() {
    // Bits become bytes by integer division; for example, an RC2 size of 40 gives 5 bytes.
    byte[] keyBytes = new byte[mKeySize / 8];
    mRandom.nextBytes(keyBytes);

    return new SecretKeySpec(keyBytes, mAlgorithmName);
  }

  protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
    // Only a null spec is accepted, and it changes just the random source; the key size stays as
    // it was.
    if (params != null)
      throw new InvalidAlgorithmParameterException(mAlgorithmName + " does not accept an AlgorithmParameterSpec");

    mRandom = random;
  }

  protected void engineInit(int keySize, SecureRandom random) throws InvalidParameterException {
    // The size must lie on the step grid counted from the minimum. For Rijndael (128 to 256, step
    // 64), 192 passes because (192 - 128) % 64 is 0, while 160 fails. For DES only 64 fits.
    if (keySize < mMinimumKeySize || keySize > mMaximumKeySize || (keySize - mMinimumKeySize) % mStep != 0)
      throw new InvalidParameterException(mAlgorithmName + " keys must be " + mMinimumKeySize + " to " + mMaximumKeySize + " bits long, in steps of " + mStep);

    mRandom = random;
    mKeySize = keySize;
  }

  protected void engineInit(SecureRandom random) {
    mRandom = random;
  }
}
