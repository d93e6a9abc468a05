package com.zentenex.provider;

/**
 * Byte helpers shared by the provider.
 */
public class Util {
  /**
   * Returns the four bytes of <code>i</code>, most significant first.
   */
  public static byte[] intToBytes(int i) {
    // The shifts with the byte casts keep eight bits each: 0x01020304 gives 01 02 03 04.
    return new byte[] { (byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i };
  }
}
