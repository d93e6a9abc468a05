package com.zentenex.provider.mac;

/**
 * HmacSHA1KeyGenerator
 * 
 * Defines the default key size for HMac-SHA1 as 160 bits (20 bytes).
 * 
 * 
 */
public class HmacSHA1KeyGenerator extends HmacKeyGenerator {
  public HmacSHA1KeyGenerator() {
    // 160 bits gives 20-byte keys and is the smallest size accepted.
    super(160, "HmacSHA1");
  }
}
