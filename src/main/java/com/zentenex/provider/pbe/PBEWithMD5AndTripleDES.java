/*
 * Triple-DES block cipher keyed from a password through the PKCS12 convertor with MD5, 24-byte
 * keys and 8-byte IVs.
 */
package com.zentenex.provider.pbe;

import com.zentenex.provider.symmetric.SymmetricBlockCipher;

/**
 * PBKDF3 using MD5 digest, and Triple-DES
 * 
 * 
 */
public class PBEWithMD5AndTripleDES extends SymmetricBlockCipher {
  public PBEWithMD5AndTripleDES() {
    super( new com.zentenex.provider.symmetric.DESede(), new PKCS12KeyConvertor("MD5", 24, 8));
  }
}
