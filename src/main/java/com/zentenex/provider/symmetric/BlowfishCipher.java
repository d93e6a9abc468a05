package com.zentenex.provider.symmetric;

/**
 * Blowfish cipher, ECB/PKCS5Padding by default.
 */
public class BlowfishCipher extends SymmetricBlockCipher {
  public BlowfishCipher() {
    // No PBEKeyConvertor, so the mode starts as ECB and keys are used raw.
    super(new Blowfish());
  }
}
