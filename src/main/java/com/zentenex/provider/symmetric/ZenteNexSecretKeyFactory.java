/*
 * Converts between SecretKey objects and key specs, using SecretKeySpec as the key type
 * throughout. generateSecret returns a SecretKeySpec as it is and unwraps DES and DESede specs
 * under fixed algorithm names. getKeySpec rebuilds the requested spec class from the key's encoded
 * bytes. translateKey re-wraps any SecretKey as a SecretKeySpec with the same algorithm name.
 */
package com.zentenex.provider.symmetric;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SecretKeyFactory for Blowfish, RC2, DES, DESede, ArcFour and Rijndael keys.
 * Converts between keys and SecretKeySpec, DESKeySpec or DESedeKeySpec.
 */
public class ZenteNexSecretKeyFactory extends SecretKeyFactorySpi {

  protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
    // A SecretKeySpec is itself a SecretKey, so it is returned directly with its own algorithm
    // name.
    if (keySpec instanceof SecretKeySpec)
      return (SecretKeySpec) keySpec;
    else if (keySpec instanceof DESKeySpec)
      return new SecretKeySpec(((DESKeySpec) keySpec).getKey(), "DES");
    else if (keySpec instanceof DESedeKeySpec)
      return new SecretKeySpec(((DESedeKeySpec) keySpec).getKey(), "DESede");
    else
      throw new InvalidKeySpecException("Unsupported KeySpec: " + keySpec);
  }

  protected KeySpec engineGetKeySpec(SecretKey key, Class keySpecClass) throws InvalidKeySpecException {
    try {
      // Classes are compared with ==, so only these exact classes match, not subclasses of them.
      if (keySpecClass == SecretKeySpec.class)
        return new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
      else if (keySpecClass == DESKeySpec.class)
        return new DESKeySpec(key.getEncoded());
      else if (keySpecClass == DESedeKeySpec.class)
        return new DESedeKeySpec(key.getEncoded());
    } catch (InvalidKeyException e) {
      // The JDK DESKeySpec and DESedeKeySpec constructors throw InvalidKeyException when the key
      // has fewer than 8 or 24 bytes respectively.
      throw new InvalidKeySpecException(e.getMessage());
    }
    // Reached when the requested class matches none of the three branches.
    throw new InvalidKeySpecException("Unsupported KeySpec: " + keySpecClass);
  }

  protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
    // The key's algorithm name and encoded bytes are carried over unchanged.
    return new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
  }
}
