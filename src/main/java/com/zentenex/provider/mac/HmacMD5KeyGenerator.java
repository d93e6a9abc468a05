package com.zentenex.provider.mac;

/**
 * HmacMD5KeyGenerator
 * 
 * Defines the default key size for HMac-MD5 as 128 bits (16 bytes).
 * 
 * 
 */
public class HmacMD5KeyGenerator extends HmacKeyGenerator {
  public HmacMD5KeyGenerator() {
    // 128 bits gives 16-byte keys and is the smallest size accepted.
    super(128, "HmacMD5");
  }
}
