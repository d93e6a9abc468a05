/*
 * Triple-DES block cipher keyed from a password through the PKCS12 convertor with SHA1, 24-byte
 * keys and 8-byte IVs.
 */
package com.zentenex.provider.pbe;

import com.zentenex.provider.symmetric.SymmetricBlockCipher;

/**
 * PBKDF3 using SHA1 digest, and Triple-DES
 * 
 * 
 */
public class PBEWithSHA1AndTripleDES extends SymmetricBlockCipher {
  public PBEWithSHA1AndTripleDES() {
    super( new com.zentenex.provider.symmetric.DESede(), new PKCS12KeyConvertor("SHA1", 24, 8));
  }
}
