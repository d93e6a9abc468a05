package com.zentenex.provider.pbe;

import com.zentenex.provider.Util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * PBKeyDerivation2
 * 
 * Implementation of PKCS5 PBKDF2. Should make all of the intermediate values
 * class-wide to make the code cleaner
 * 
 * 
 */
public class PBKeyDerivation2 {
  private Mac mHMac;

  /**
   * Constructor
   */
  public PBKeyDerivation2() {
    try {
      // Uses whichever installed provider supplies HmacSHA1.
      mHMac = Mac.getInstance("HmacSHA1");
    } catch (NoSuchAlgorithmException e) {
      throw new InternalError("No SHA-1 HMac installed");
    }
  }

  /**
   * Generates a key from the password and salt using the HMAC-SHA1 algo.
   * 
   * @param password
   *          bytes of the password
   * @param salt
   *          random bytes
   * @param iterationCount
   *          number of iterations to compute U
   * @param dkLen
   *          The number of output bytes
   */
  public byte[] generateKey(byte[] password, byte[] salt, int iterationCount, int dkLen) throws InvalidKeyException {
    // Get the length of a single digiest
    int hLen = mHMac.getMacLength();

    // If this dkLen ends up being less than hLen, we will
    // only go through one iteration. If dkLen is greater than
    // hLen, we will have l = (dkLen / hLen)ceiling iterations
    // which is equal to (dkLen + HLen - 1) / hLen
    int numBlocks = (dkLen + hLen - 1) / hLen;

    // Create a buffer guaranteed to fit our blocks, which we will
    // truncate to size later
    byte[] workingBlock = new byte[numBlocks * hLen];
    // For example, dkLen 32 with hLen 20 gives 2 blocks and a 40-byte buffer, trimmed to 32.
    byte[] temp; // will store results of an F

    // Compute D[i] = F for all the necessary blocks
    for (int i = 1; i <= numBlocks; i++) {
      // The block index starts at 1 and is appended to the salt.
      temp = F(password, salt, iterationCount, i);
      System.arraycopy(temp, 0, workingBlock, (i - 1) * hLen, temp.length);
    }

    // Keeps the leftmost dkLen bytes. Extra bytes of the last block are dropped.
    byte[] result = new byte[dkLen];
    System.arraycopy(workingBlock, 0, result, 0, result.length);
    return result;
  }

  /**
   * PKCS5 defined helper function
   * 
   * @param password
   * @param salt
   * @param iterationCount
   * @param i
   * @return byte[] the encrypted counter
   */
  private byte[] F(byte[] password, byte[] salt, int iterationCount, int i) throws InvalidKeyException {
    byte[] workingBuffer, u;

    byte[] iBytes = Util.intToBytes(i);
    // The password is the HMAC key and "HMac" is only a label. SecretKeySpec throws
    // IllegalArgumentException on an empty password.
    SecretKeySpec key = new SecretKeySpec(password, "HMac");
    mHMac.init(key);
    mHMac.update(salt);
    mHMac.update(iBytes);

    // calculate U
    workingBuffer = mHMac.doFinal();
    // u holds the previous U separately because workingBuffer is XORed in place.
    u = new byte[workingBuffer.length];
    System.arraycopy(workingBuffer, 0, u, 0, workingBuffer.length);

    // XOR for remaining iterations
    for (int iteration = 2; iteration <= iterationCount; iteration++) {
      // Each round computes U(n) = HMAC(password, U(n-1)).
      mHMac.init(key);
      mHMac.update(u);
      byte[] newU = mHMac.doFinal();

      // workingBuffer accumulates U1 ^ U2 ^ ... ^ Uc.
      for (int j = 0; j < workingBuffer.length; j++)
        workingBuffer[j] ^= newU[j];

      System.arraycopy(newU, 0, u, 0, newU.length);
    }

    // An iteration count of 1 or less returns U1 alone.
    return workingBuffer;
  }
}
