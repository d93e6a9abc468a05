package com.zentenex.provider.pbe;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * PBKeyDerivation1
 * 
 * Implement algorithm found in section 5.1 of PKCS5
 * 
 * 
 */
public class PBKeyDerivation1 {
  private MessageDigest mDigest;

  /**
   * Constructor
   */
  public PBKeyDerivation1(String messageDigestAlgorithm) throws NoSuchAlgorithmException {
    mDigest = MessageDigest.getInstance(messageDigestAlgorithm);
  }

  /**
   * @param password
   *          password
   * @param salt
   *          salt
   * @param iterationCount
   *          iteration count
   * @param dkLen
   *          size of ouput
   */
  public byte[] generateKey(byte[] password, byte[] salt, int iterationCount, int dkLen) {
    // dkLen is capped at the digest length, for example 16 for MD5 and 20 for SHA-1.
    if (dkLen > mDigest.getDigestLength())
      throw new IllegalArgumentException("Keysize must be less than or equal to the hash length");

    // Discards any partial state left in the shared digest.
    mDigest.reset();

    // The hash input starts as password || salt.
    byte[] workingHash = new byte[password.length + salt.length];
    System.arraycopy(password, 0, workingHash, 0, password.length);
    System.arraycopy(salt, 0, workingHash, password.length, salt.length);

    // hash T for iterationCount iterations
    for (int i = 0; i < iterationCount; i++)
      workingHash = mDigest.digest(workingHash);

    // return the first (leftmost) dkLen bytes
    byte[] result = new byte[dkLen];
    // With an iteration count of 0 or less, the bytes come from the unhashed password || salt.
    System.arraycopy(workingHash, 0, result, 0, result.length);
    return result;
  }
}
