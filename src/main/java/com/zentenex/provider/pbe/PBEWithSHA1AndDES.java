package com.zentenex.provider.pbe;

import com.zentenex.provider.symmetric.SymmetricBlockCipher;

/**
 * PBKDF1 using SHA1 digest and DES encryption.
 * 
 */
public class PBEWithSHA1AndDES extends SymmetricBlockCipher {
  public PBEWithSHA1AndDES() {
    // Single DES with the key derived from the password through SHA1.
    super( new com.zentenex.provider.symmetric.DES(), new PKCS5_1KeyConvertor("SHA1"));
  }
}
