package com.zentenex.provider.pbe;

import java.security.Key;

import javax.crypto.spec.PBEParameterSpec;

/**
 * Defines an interface for classes that convert PBE keys into actual keys,
 * integrity key (MAC) and IVs for transmission.
 * 
 * 
 */
public interface PBEKeyConvertor {
  /**
   * All three take the same key and spec. HMac uses only getMACBytes.
   */
  public byte[] getKeyBytes(Key key, PBEParameterSpec params);
  public byte[] getIVBytes(Key key, PBEParameterSpec params);
  public byte[] getMACBytes(Key key, PBEParameterSpec params);
}
