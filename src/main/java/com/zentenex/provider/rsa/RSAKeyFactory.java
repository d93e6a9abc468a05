/*
 * Converts between RSA keys and key specs for the JCE KeyFactory SPI. The generate methods take a
 * spec holding the raw numbers directly, and otherwise decode the encoded form, turning
 * DecodeException into InvalidKeySpecException. engineGetKeySpec first passes any key through
 * engineTranslateKey, so keys of other providers are handled like this provider's own.
 */
package com.zentenex.provider.rsa;

import com.zentenex.provider.asn1.DecodeException;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * Builds RSA public keys from X509EncodedKeySpec and RSAPublicKeySpec, and RSA private keys from
 * PKCS8EncodedKeySpec and RSAPrivateCrtKeySpec.
 */
public class RSAKeyFactory extends KeyFactorySpi {
    protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        // A spec carrying the modulus and exponent is used as it is; only an X509EncodedKeySpec
        // reaches the decoding below.
        if (keySpec instanceof RSAPublicKeySpec) {
            RSAPublicKeySpec spec = (RSAPublicKeySpec)keySpec;
            return new RSAPublicKeyImpl(spec.getModulus(), spec.getPublicExponent());
        }
        if (!(keySpec instanceof X509EncodedKeySpec))
            throw new InvalidKeySpecException("Unsupported key spec: " + keySpec);
        try {
            return RSAPublicKeyImpl.decode(((X509EncodedKeySpec)keySpec).getEncoded());
        } catch (DecodeException e) {
            throw new InvalidKeySpecException(e.getMessage(), e);
        }
    }

    protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        // RSAPrivateCrtKeySpec is the only numeric spec accepted; a plain RSAPrivateKeySpec
        // without CRT values fails the PKCS8 check below.
        if (keySpec instanceof RSAPrivateCrtKeySpec) {
            RSAPrivateCrtKeySpec spec = (RSAPrivateCrtKeySpec)keySpec;
            return new RSAPrivateCrtKeyImpl(spec.getModulus(), spec.getPublicExponent(), spec.getPrivateExponent(),
                spec.getPrimeP(), spec.getPrimeQ(), spec.getPrimeExponentP(), spec.getPrimeExponentQ(),
                spec.getCrtCoefficient());
        }
        if (!(keySpec instanceof PKCS8EncodedKeySpec))
            throw new InvalidKeySpecException("Unsupported key spec: " + keySpec);
        try {
            return RSAPrivateCrtKeyImpl.decode(((PKCS8EncodedKeySpec)keySpec).getEncoded());
        } catch (DecodeException e) {
            throw new InvalidKeySpecException(e.getMessage(), e);
        }
    }

    /**
     * A public key gives an RSAPublicKeySpec or an X509EncodedKeySpec, a private key an
     * RSAPrivateCrtKeySpec or a PKCS8EncodedKeySpec.
     */
    protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
        try {
            key = engineTranslateKey(key);
        } catch (InvalidKeyException e) {
            throw new InvalidKeySpecException(e.getMessage(), e);
        }
        KeySpec spec;
        if (key instanceof RSAPublicKey) {
            RSAPublicKey k = (RSAPublicKey)key;
            // isAssignableFrom lets a request for a supertype be met: asking for KeySpec.class
            // yields an RSAPublicKeySpec, while asking for any class that is not a supertype of
            // RSAPublicKeySpec yields an X509EncodedKeySpec.
            spec = keySpec.isAssignableFrom(RSAPublicKeySpec.class)
                ? new RSAPublicKeySpec(k.getModulus(), k.getPublicExponent())
                : new X509EncodedKeySpec(k.getEncoded());
        } else {
            // Anything that is not an RSAPublicKey is taken here as a CRT private key.
            RSAPrivateCrtKey k = (RSAPrivateCrtKey)key;
            spec = keySpec.isAssignableFrom(RSAPrivateCrtKeySpec.class)
                ? new RSAPrivateCrtKeySpec(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
                    k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient())
                : new PKCS8EncodedKeySpec(k.getEncoded());
        }
        // A mismatch fails here: asking a private key for X509EncodedKeySpec builds a
        // PKCS8EncodedKeySpec, which is not an instance of the requested class.
        if (!keySpec.isInstance(spec))
            throw new InvalidKeySpecException("Unsupported key spec: " + keySpec.getName());
        return keySpec.cast(spec);
    }

    /**
     * Copies another provider's RSA public key or RSA CRT private key into one of this provider's.
     */
    protected Key engineTranslateKey(Key key) throws InvalidKeyException {
        // This provider's own keys are returned as they are, not copied.
        if (key instanceof RSAPublicKeyImpl || key instanceof RSAPrivateCrtKeyImpl)
            return key;
        if (key instanceof RSAPublicKey) {
            RSAPublicKey k = (RSAPublicKey)key;
            return new RSAPublicKeyImpl(k.getModulus(), k.getPublicExponent());
        }
        // Only private keys with CRT values can be copied; any other key reaches the exception
        // below.
        if (key instanceof RSAPrivateCrtKey) {
            RSAPrivateCrtKey k = (RSAPrivateCrtKey)key;
            return new RSAPrivateCrtKeyImpl(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
                k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient());
        }
        throw new InvalidKeyException("Not an RSA public key or RSA CRT private key: " + key);
    }
}
