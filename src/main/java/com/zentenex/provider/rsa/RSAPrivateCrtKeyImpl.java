/*
 * Holds the eight RSA CRT numbers as given and converts them to and from PKCS#8 bytes. decode
 * unwraps a PrivateKeyInfo, checks its algorithm with RSAPublicKeyImpl.checkAlgorithm, and reads
 * the inner PKCS#1 RSAPrivateKey. getEncoded builds both layers anew from the fields on each call,
 * the inner one first.
 */
package com.zentenex.provider.rsa;

import com.zentenex.provider.asn1.DecodeException;
import com.zentenex.provider.asn1.EncodeException;
import com.zentenex.provider.asn1.pkcs1.RSAPrivateKey;
import com.zentenex.provider.asn1.pkcs8.PrivateKeyInfo;
import com.zentenex.provider.asn1.pkcs8.Version;

import java.math.BigInteger;
import java.security.ProviderException;
import java.security.interfaces.RSAPrivateCrtKey;

/**
 * An RSA private key with its CRT values. Its encoding is a PKCS#8 PrivateKeyInfo of algorithm
 * rsaEncryption whose privateKey holds the PKCS#1 RSAPrivateKey.
 */
public class RSAPrivateCrtKeyImpl implements RSAPrivateCrtKey {
    /**
     * Set only by the constructor and never checked there; the values go unchanged into the ASN.1
     * structure when getEncoded runs.
     */
    private BigInteger mModulus;
    private BigInteger mPublicExponent;
    private BigInteger mPrivateExponent;
    private BigInteger mPrimeP;
    private BigInteger mPrimeQ;
    private BigInteger mPrimeExponentP;
    private BigInteger mPrimeExponentQ;
    private BigInteger mCrtCoefficient;

    /**
     * The arguments come in the order of RSAPrivateCrtKeySpec's constructor.
     */
    public RSAPrivateCrtKeyImpl(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
            BigInteger primeP, BigInteger primeQ, BigInteger primeExponentP, BigInteger primeExponentQ,
            BigInteger crtCoefficient) {
        mModulus = modulus;
        mPublicExponent = publicExponent;
        mPrivateExponent = privateExponent;
        mPrimeP = primeP;
        mPrimeQ = primeQ;
        mPrimeExponentP = primeExponentP;
        mPrimeExponentQ = primeExponentQ;
        mCrtCoefficient = crtCoefficient;
    }

    /**
     * Decodes a PKCS#8 PrivateKeyInfo of algorithm rsaEncryption.
     */
    static RSAPrivateCrtKeyImpl decode(byte[] encoded) throws DecodeException {
        PrivateKeyInfo info = new PrivateKeyInfo("privateKeyInfo");
        info.decode(encoded);
        // The algorithm is checked with the helper from RSAPublicKeyImpl before the inner
        // RSAPrivateKey is decoded.
        RSAPublicKeyImpl.checkAlgorithm(info.getPrivateKeyAlgorithm());
        RSAPrivateKey key = new RSAPrivateKey("rsaPrivateKey");
        // The privateKey OCTET STRING holds the encoding of the PKCS#1 structure, which is decoded
        // as a second step.
        key.decode((byte[])info.getPrivateKey().getValue());
        // The PKCS#1 names map to the JCE ones: prime1 and prime2 are P and Q, exponent1 and
        // exponent2 are their exponents, and coefficient is the CRT coefficient; the version field
        // is not read.
        return new RSAPrivateCrtKeyImpl((BigInteger)key.getModulus().getValue(),
            (BigInteger)key.getPublicExponent().getValue(), (BigInteger)key.getPrivateExponent().getValue(),
            (BigInteger)key.getPrime1().getValue(), (BigInteger)key.getPrime2().getValue(),
            (BigInteger)key.getExponent1().getValue(), (BigInteger)key.getExponent2().getValue(),
            (BigInteger)key.getCoefficient().getValue());
    }

    public BigInteger getModulus() {
        return mModulus;
    }

    public BigInteger getPublicExponent() {
        return mPublicExponent;
    }

    public BigInteger getPrivateExponent() {
        return mPrivateExponent;
    }

    public BigInteger getPrimeP() {
        return mPrimeP;
    }

    public BigInteger getPrimeQ() {
        return mPrimeQ;
    }

    public BigInteger getPrimeExponentP() {
        return mPrimeExponentP;
    }

    public BigInteger getPrimeExponentQ() {
        return mPrimeExponentQ;
    }

    public BigInteger getCrtCoefficient() {
        return mCrtCoefficient;
    }

    public String getAlgorithm() {
        return "RSA";
    }

    public String getFormat() {
        return "PKCS#8";
    }

    public byte[] getEncoded() {
        RSAPrivateKey key = new RSAPrivateKey("rsaPrivateKey");
        // Version 0 is the PKCS#1 version for a two-prime key, the only kind these fields can
        // hold.
        key.getVersion().setValue(BigInteger.ZERO);
        key.getModulus().setValue(mModulus);
        key.getPublicExponent().setValue(mPublicExponent);
        key.getPrivateExponent().setValue(mPrivateExponent);
        key.getPrime1().setValue(mPrimeP);
        key.getPrime2().setValue(mPrimeQ);
        key.getExponent1().setValue(mPrimeExponentP);
        key.getExponent2().setValue(mPrimeExponentQ);
        key.getCoefficient().setValue(mCrtCoefficient);

        PrivateKeyInfo info = new PrivateKeyInfo("privateKeyInfo");
        info.getVersion().setValue(Version.v1);
        // Uses the RSAPublicKeyImpl helper that pairs with checkAlgorithm in decode.
        RSAPublicKeyImpl.setAlgorithm(info.getPrivateKeyAlgorithm());
        try {
            // The inner structure is encoded first and stored as the privateKey octets; any
            // EncodeException becomes the unchecked ProviderException, because getEncoded declares
            // no checked exceptions.
            info.getPrivateKey().setValue(key.encode());
            return info.encode();
        } catch (EncodeException e) {
            throw new ProviderException("Cannot encode the RSA private key", e);
        }
    }
}
