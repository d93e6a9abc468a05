/*
 * HMac fixed to the MD5 digest, with no password-based key conversion.
 */
package com.zentenex.provider.mac;

public class MD5HMac extends HMac {
  public MD5HMac() {
    super("MD5");
  }
}
