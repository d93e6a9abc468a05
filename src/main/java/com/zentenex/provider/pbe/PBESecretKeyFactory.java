/*
 * Base factory for password-based secret keys. Only a PBEKeySpec is accepted; the subclass's
 * generateBytes turns its password into the key bytes, which are wrapped as a SecretKeySpec with
 * algorithm "PBE". The spec's salt and iteration count are not used here. Export and translation
 * copy the encoded bytes and algorithm into a new SecretKeySpec.
 */
package com.zentenex.provider.pbe;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Generates PasswordBasedEncryption characters as SecretKey
 * 
 */
public abstract class PBESecretKeyFactory extends SecretKeyFactorySpi 
{

	protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {

    // A null spec also fails this instanceof test and is rejected.
    if (!(keySpec instanceof PBEKeySpec)) { 
      throw new InvalidKeySpecException("key spec not a valid PBEKeySpec");
      
    } else {

			PBEKeySpec pbeKeySpec = (PBEKeySpec) keySpec;
			
			char[] password = pbeKeySpec.getPassword();
     
			byte[] keyBytes = generateBytes( password );

			return new SecretKeySpec(keyBytes, "PBE");
    }
  }

	protected KeySpec engineGetKeySpec(SecretKey key, Class keySpecClass) throws InvalidKeySpecException {
		// unknowable key source -> but want to allow construction via SecretKeySpec

		if (keySpecClass.equals(SecretKeySpec.class)) {
			return new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
		} else {
      throw new InvalidKeySpecException("Unsupported KeySpec: " + keySpecClass);
    }
	}

	protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
		// unknowable key source -> but want to allow owner translation
    return new SecretKeySpec(key.getEncoded(), key.getAlgorithm());
  }

	/**
	 * Subclasses decide how the password characters become bytes; the result is the key's encoded
	 * form.
	 */
	protected abstract byte[] generateBytes( char[] password );

}
