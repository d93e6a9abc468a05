package com.zentenex.provider.mac;

/**
 * Implementation of the NIST HMac-SHA1, as per FIPS PUB 198.
 * 
 * 
 */
public class SHA1HMac extends HMac {
  public SHA1HMac() {
    // The MAC output is 20 bytes, the SHA-1 digest length.
    super("SHA-1");
  }
}
