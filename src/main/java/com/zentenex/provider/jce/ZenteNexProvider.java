/*
 * Registers this library's cryptographic implementations with the Java Cryptography Architecture
 * under the name held in NAME, so that getInstance calls naming this provider can find them. The
 * constructor fills the provider's property table with service entries, each mapping a service
 * type and algorithm to an implementing class name. It also adds alias entries that point
 * alternate algorithm names at those registered names.
 */
package com.zentenex.provider.jce;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.Provider;

public final class ZenteNexProvider extends Provider {
	private static final String NAME = "ZenteNex";
	private static final double VERSION = 1.0D;
	private static final String INFO = "ZenteNex RSA Provider";

	public ZenteNexProvider() {
		// The name, version number and description passed here are what the JCA reports for this
		// provider once it is installed.
		super(NAME, VERSION, INFO);

		// The writes run inside doPrivileged so that, under a security manager, the permission
		// check made by Provider.put is against this provider's own code rather than the code that
		// constructed it.
		AccessController.doPrivileged(
			new PrivilegedAction() {
				public Object run() {
					// Each key is a service type, a dot and an algorithm name, and each value is a
					// class name that the JCA loads only when that service is requested, so a
					// misspelled class name shows up only at getInstance time.
					put("Cipher.RSA", "com.zentenex.provider.rsa.RSACipher");
					put("KeyPairGenerator.RSA", "com.zentenex.provider.rsa.RSAKeyPairGenerator");
					put("KeyFactory.RSA", "com.zentenex.provider.rsa.RSAKeyFactory");
					put("Signature.MD5withRSA", "com.zentenex.provider.rsa.MD5WithRSASignature");
					put("Signature.SHA1withRSA", "com.zentenex.provider.rsa.SHA1WithRSASignature");

					// Every symmetric cipher below shares the one ZenteNexSecretKeyFactory class
					// for its SecretKeyFactory entry.
					put("Cipher.Blowfish", "com.zentenex.provider.symmetric.BlowfishCipher");
					put("KeyGenerator.Blowfish", "com.zentenex.provider.symmetric.BlowfishKeyGenerator");
					put("SecretKeyFactory.Blowfish", "com.zentenex.provider.symmetric.ZenteNexSecretKeyFactory");

					put("Cipher.RC2", "com.zentenex.provider.symmetric.RC2Cipher");
					put("KeyGenerator.RC2", "com.zentenex.provider.symmetric.RC2KeyGenerator");
					put("SecretKeyFactory.RC2", "com.zentenex.provider.symmetric.ZenteNexSecretKeyFactory");

					put("Cipher.DES", "com.zentenex.provider.symmetric.DESCipher");
					put("KeyGenerator.DES", "com.zentenex.provider.symmetric.DESKeyGenerator");
					put("SecretKeyFactory.DES", "com.zentenex.provider.symmetric.ZenteNexSecretKeyFactory");

					put("Cipher.DESede", "com.zentenex.provider.symmetric.DESedeCipher");
					put("KeyGenerator.DESede", "com.zentenex.provider.symmetric.DESedeKeyGenerator");
					put("SecretKeyFactory.DESede", "com.zentenex.provider.symmetric.ZenteNexSecretKeyFactory");

					// Alias entries map another name onto an algorithm registered above, so a
					// request for a TripleDES cipher returns the DESede implementation.
					put("Alg.Alias.Cipher.TripleDES", "DESede");
					put("Alg.Alias.KeyGenerator.TripleDES", "DESede");
					put("Alg.Alias.SecretKeyFactory.TripleDES", "DESede");
					put("Alg.Alias.Cipher.DESEDE", "DESede");
					put("Alg.Alias.KeyGenerator.DESEDE", "DESede");
					put("Alg.Alias.SecretKeyFactory.DESEDE", "DESede");

					put("Cipher.ArcFour", "com.zentenex.provider.symmetric.ArcFourCipher");
					put("KeyGenerator.ArcFour", "com.zentenex.provider.symmetric.ArcFourKeyGenerator");
					put("SecretKeyFactory.ArcFour", "com.zentenex.provider.symmetric.ZenteNexSecretKeyFactory");

					put("Alg.Alias.Cipher.RC4", "ArcFour");
					put("Alg.Alias.KeyGenerator.RC4", "ArcFour");
					put("Alg.Alias.SecretKeyFactory.RC4", "ArcFour");

					// *** ADVANCED ENCRYPTION STANDARD

					put("Cipher.Rijndael", "com.zentenex.provider.symmetric.RijndaelCipher");
					put("KeyGenerator.Rijndael", "com.zentenex.provider.symmetric.RijndaelKeyGenerator");
					put("SecretKeyFactory.Rijndael", "com.zentenex.provider.symmetric.ZenteNexSecretKeyFactory");

					// AES requests of all three service types resolve to the Rijndael entries.
					put("Alg.Alias.Cipher.AES", "Rijndael");
					put("Alg.Alias.KeyGenerator.AES", "Rijndael");
					put("Alg.Alias.SecretKeyFactory.AES", "Rijndael");
					// The 192 and 256 variants have their own cipher classes but reuse the
					// Rijndael key generator through aliases.
					put("Cipher.Rijndael192", "com.zentenex.provider.symmetric.Rijndael192Cipher");
					put("Cipher.Rijndael256", "com.zentenex.provider.symmetric.Rijndael256Cipher");
					put("Alg.Alias.KeyGenerator.Rijndael192", "Rijndael");
					put("Alg.Alias.KeyGenerator.Rijndael256", "Rijndael");

					put("Mac.HmacSHA1", "com.zentenex.provider.mac.SHA1HMac");
					put("Mac.HmacMD5", "com.zentenex.provider.mac.MD5HMac");
					put("Mac.PBEWithHmacSHA1", "com.zentenex.provider.pbe.PBEWithHmacSHA1");
					put("KeyGenerator.HmacSHA1", "com.zentenex.provider.mac.HmacSHA1KeyGenerator");
					put("KeyGenerator.HmacMD5", "com.zentenex.provider.mac.HmacMD5KeyGenerator");

					// PBE names resolve to one of two key factories: the DES variants with SHA1 or
					// MD5 go to PBE/PKCS5, and the triple-DES, RC2 and HMAC variants go to
					// PBE/PKCS12.
					put("SecretKeyFactory.PBE/PKCS12", "com.zentenex.provider.pbe.PBEPKCS12SecretKeyFactory");
					put("SecretKeyFactory.PBE/PKCS5", "com.zentenex.provider.pbe.PBEPKCS5SecretKeyFactory");
					put("Alg.Alias.SecretKeyFactory.PBEWithSHA1AndDES", "PBE/PKCS5");
					put("Alg.Alias.SecretKeyFactory.PBEWithMD5AndDES", "PBE/PKCS5");
					put("Alg.Alias.SecretKeyFactory.PBEWithSHA1AndTripleDES", "PBE/PKCS12");
					put("Alg.Alias.SecretKeyFactory.PBEWithSHA1AndDESede", "PBE/PKCS12");
					put("Alg.Alias.SecretKeyFactory.PBEWithSHA1AndDESEDE", "PBE/PKCS12");
					put("Alg.Alias.SecretKeyFactory.PBEWithSHA1And40BitRC2", "PBE/PKCS12");
					put("Alg.Alias.SecretKeyFactory.PBEWithHmacSHA1", "PBE/PKCS12");

					// Password-based ciphers have their own classes, separate from the key
					// factories above; only the DESede spellings are aliases.
					put("Cipher.PBEWithSHA1AndDES", "com.zentenex.provider.pbe.PBEWithSHA1AndDES");
					put("Cipher.PBEWithMD5AndDES", "com.zentenex.provider.pbe.PBEWithMD5AndDES");
					put("Cipher.PBEWithSHA1AndTripleDES", "com.zentenex.provider.pbe.PBEWithSHA1AndTripleDES");
					put("Cipher.PBEWithSHA1And40BitRC2", "com.zentenex.provider.pbe.PBEWithSHA1And40BitRC2");
					put("Alg.Alias.Cipher.PBEWithSHA1AndDESede", "PBEWithSHA1AndTripleDES");
					put("Alg.Alias.Cipher.PBEWithSHA1AndDESEDE", "PBEWithSHA1AndTripleDES");

					put("KeyStore.PKCS12","com.zentenex.provider.keystore.PKCS12KeyStore");

					// The constructor ignores the action's result, so null is returned.
					return null;
				}
			}
		);
	}

}
