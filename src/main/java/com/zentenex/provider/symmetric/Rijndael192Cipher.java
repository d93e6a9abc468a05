package com.zentenex.provider.symmetric;

/**
 * Rijndael with 24-byte blocks, ECB/PKCS5Padding by default.
 */
public class Rijndael192Cipher extends SymmetricBlockCipher {
  public Rijndael192Cipher() {
    // 192 is the block size in bits: buffer, padding and IV are 24 bytes.
    super(new Rijndael(192));
  }
}
