package com.zentenex.provider.symmetric;

/**
 * Rijndael with 32-byte blocks, ECB/PKCS5Padding by default.
 */
public class Rijndael256Cipher extends SymmetricBlockCipher {
  public Rijndael256Cipher() {
    // 256-bit blocks: buffer, padding and IV are all 32 bytes.
    super(new Rijndael(256));
  }
}
