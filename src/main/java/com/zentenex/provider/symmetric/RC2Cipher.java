package com.zentenex.provider.symmetric;

/**
 * RC2 cipher whose effective key bits are the key's own length, ECB/PKCS5Padding by default.
 */
public class RC2Cipher extends SymmetricBlockCipher {
  public RC2Cipher() {
    // Effective bits follow each key: 40 for a 5-byte key.
    super(new RC2(0));
  }
}
