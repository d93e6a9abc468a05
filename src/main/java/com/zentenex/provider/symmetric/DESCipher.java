package com.zentenex.provider.symmetric;

/**
 * DES cipher, ECB/PKCS5Padding by default.
 */
public class DESCipher extends SymmetricBlockCipher {
  public DESCipher() {
    // Raw-key constructor: ECB until a mode is set, PKCS5Padding on.
    super(new DES());
  }
}
