package com.zentenex.provider.rsa;

import org.bouncycastle.crypto.params.RSAKeyGenerationParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

import java.math.BigInteger;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.KeyPairGeneratorSpi;
import java.security.SecureRandom;

/**
 * Generates RSA key pairs with the public exponent 65537, of 1024 bits unless initialized
 * otherwise. The lightweight Bouncy Castle generator finds the primes and the CRT values.
 */
public class RSAKeyPairGenerator extends KeyPairGeneratorSpi {
    private static final int DEFAULT_KEYSIZE = 1024;
    private static final int MIN_KEYSIZE = 512;
    private static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537);
    // The primes are probably prime with an error of at most 2^-CERTAINTY.
    private static final int CERTAINTY = 100;

    /**
     * These defaults apply when initialize is never called: 1024 bits and a SecureRandom created
     * on first use.
     */
    private int mKeysize = DEFAULT_KEYSIZE;
    private SecureRandom mRandom;

    public void initialize(int keysize, SecureRandom random) {
        // There is no upper limit on the key size.
        if (keysize < MIN_KEYSIZE)
            throw new InvalidParameterException("RSA keys must have at least " + MIN_KEYSIZE + " bits");
        mKeysize = keysize;
        mRandom = random;
    }

    public KeyPair generateKeyPair() {
        if (mRandom == null)
            mRandom = new SecureRandom();
        org.bouncycastle.crypto.generators.RSAKeyPairGenerator generator = new org.bouncycastle.crypto.generators.RSAKeyPairGenerator();
        generator.init(new RSAKeyGenerationParameters(PUBLIC_EXPONENT, mRandom, mKeysize, CERTAINTY));
        // The cast holds because the Bouncy Castle RSA generator returns CRT private parameters.
        // getExponent is the private exponent.
        RSAPrivateCrtKeyParameters key = (RSAPrivateCrtKeyParameters)generator.generateKeyPair().getPrivate();
        // The public key gets its modulus and exponent from the private parameters, so the two
        // keys always match.
        return new KeyPair(new RSAPublicKeyImpl(key.getModulus(), key.getPublicExponent()),
            new RSAPrivateCrtKeyImpl(key.getModulus(), key.getPublicExponent(), key.getExponent(), key.getP(),
                key.getQ(), key.getDP(), key.getDQ(), key.getQInv()));
    }
}
