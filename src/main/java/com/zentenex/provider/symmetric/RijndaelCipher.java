package com.zentenex.provider.symmetric;

/**
 * Rijndael with 16-byte blocks (AES), ECB/PKCS5Padding by default.
 */
public class RijndaelCipher extends SymmetricBlockCipher {
  public RijndaelCipher() {
    // 128-bit blocks select the AES engine.
    super(new Rijndael(128));
  }
}
