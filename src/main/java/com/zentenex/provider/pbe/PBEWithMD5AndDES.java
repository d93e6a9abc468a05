package com.zentenex.provider.pbe;

import com.zentenex.provider.symmetric.SymmetricBlockCipher;

/**
 * PBKDF1 using MD5 digest and DES encryption.
 * 
 */
public class PBEWithMD5AndDES extends SymmetricBlockCipher {
  public PBEWithMD5AndDES() {
    // Single DES with the key derived from the password through MD5.
    super( new com.zentenex.provider.symmetric.DES(), new PKCS5_1KeyConvertor("MD5"));
  }
}
