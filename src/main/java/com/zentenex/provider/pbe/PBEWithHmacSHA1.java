/*
 * HMAC-SHA-1 whose key bytes are derived from a password by the PKCS12 convertor.
 */
package com.zentenex.provider.pbe;

import com.zentenex.provider.mac.HMac;

/**
 * Implementation of the password-based HmacSHA1
 * 
 * 
 */
public class PBEWithHmacSHA1 extends HMac {
  public PBEWithHmacSHA1() {
    super("SHA-1", new PKCS12KeyConvertor("SHA1", 0, 0));
  }
}
