package com.zentenex.provider.pbe;

import com.zentenex.provider.symmetric.SymmetricBlockCipher;

/**
 * PBKDF3 using SHA1 digest and 40-Bit RC2 encryption.
 * 
 */
public class PBEWithSHA1And40BitRC2 extends SymmetricBlockCipher {
  public PBEWithSHA1And40BitRC2() {
    // 5 bytes is the 40-bit RC2 key. The IV is 8 bytes, one RC2 block.
    super( new com.zentenex.provider.symmetric.RC2(40), new PKCS12KeyConvertor("SHA1", 5, 8));
  }
}
