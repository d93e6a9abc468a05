/*
 * Shared base for PBE key convertors. The constructor records the hash name plus key and IV sizes,
 * and sets the hash length: 16 bytes for "MD5", 20 for "SHA1", and any other name is rejected.
 * Subclasses derive MAC, IV and key bytes using the byte helpers here.
 */
package com.zentenex.provider.pbe;

import java.security.Key;

import javax.crypto.spec.PBEParameterSpec;

public abstract class AbstractPBEKeyConvertor implements PBEKeyConvertor {
  protected final static int BLOCK_SIZE = 64;

  protected String mHashAlgorithm;
  protected int mKeySizeInBytes;
  protected int mHashSizeInBytes;
  protected int mIVSizeInBytes;

  public AbstractPBEKeyConvertor(String hashAlgorithm, int keySizeInBytes, int ivSizeInBytes) {
    mHashAlgorithm = hashAlgorithm; // fix this to use ISO OIDs
    mKeySizeInBytes = keySizeInBytes;
    mIVSizeInBytes = ivSizeInBytes;
    if (hashAlgorithm.equals("MD5"))
      mHashSizeInBytes = 16;
    else if (hashAlgorithm.equals("SHA1"))
      mHashSizeInBytes = 20;
    else
      throw new IllegalArgumentException("Unknown hash algorithm: " + hashAlgorithm);
  }

  /**
   * Maps a signed byte to its unsigned value in 0..255, for example -1 becomes 255.
   */
  protected int fixByte(byte b) {
    if (b >= 0)
      return b;
    else
      return b + 256;
  }

  /**
   * Repeats b to fill exactly length bytes and cuts the last copy short. For example, a 3-byte b
   * with length 8 gives b, b, then b's first 2 bytes.
   */
  protected byte[] concatToLength(byte[] b, int length) {
    byte[] result = new byte[length];
    int offset = 0;

    while (offset < result.length) {
      System.arraycopy(b, 0, result, offset, Math.min(b.length, result.length - offset));
      offset += b.length;
    }

    return result;
  }

  protected byte[] concat(byte[] a, byte[] b) {
    byte[] result = new byte[a.length + b.length];
    System.arraycopy(a, 0, result, 0, a.length);
    System.arraycopy(b, 0, result, a.length, b.length);

    return result;
  }

  public abstract byte[] getMACBytes(Key key, PBEParameterSpec params);

  public abstract byte[] getIVBytes(Key key, PBEParameterSpec params);

  public abstract byte[] getKeyBytes(Key key, PBEParameterSpec params);
}
