package com.zentenex.provider.symmetric;

/**
 * Triple DES cipher, ECB/PKCS5Padding by default.
 */
public class DESedeCipher extends SymmetricBlockCipher {
  public DESedeCipher() {
    // Raw-key constructor: ECB until a mode is set, PKCS5Padding on.
    super(new DESede());
  }
}
