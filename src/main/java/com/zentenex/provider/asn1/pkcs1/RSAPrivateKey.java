/*
 * Models an RSA private key as a SEQUENCE of nine integers, each held in its own AsnInteger field
 * and registered with the Sequence base in the constructor. The no-argument constructor builds the
 * empty structure, and the identifier constructor also names it. Callers read or fill the values
 * through the getters, which hand back the component objects themselves.
 */
package com.zentenex.provider.asn1.pkcs1;

import com.zentenex.provider.asn1.AsnInteger;
import com.zentenex.provider.asn1.Sequence;

/**
 * <pre>
 * RSAPrivateKey ::= SEQUENCE {
 *         version           Version,  -- INTEGER, 0
 *         modulus           INTEGER,  -- n
 *         publicExponent    INTEGER,  -- e
 *         privateExponent   INTEGER,  -- d
 *         prime1            INTEGER,  -- p
 *         prime2            INTEGER,  -- q
 *         exponent1         INTEGER,  -- d mod (p-1)
 *         exponent2         INTEGER,  -- d mod (q-1)
 *         coefficient       INTEGER   -- (inverse of q) mod p
 * }</pre>
 * The privateKey of an rsaEncryption PrivateKeyInfo.
 */
public class RSAPrivateKey extends Sequence {
    /**
     * Every field is assigned once in the constructor and never reassigned, so each getter returns
     * the same object that sits in the sequence.
     */
    private AsnInteger mVersion;
    private AsnInteger mModulus;
    private AsnInteger mPublicExponent;
    private AsnInteger mPrivateExponent;
    private AsnInteger mPrime1;
    private AsnInteger mPrime2;
    private AsnInteger mExponent1;
    private AsnInteger mExponent2;
    private AsnInteger mCoefficient;

    /**
     * Each AsnInteger is added right after it is created, in the order of the definition above,
     * version first and coefficient last.
     */
    public RSAPrivateKey() {
        mVersion = new AsnInteger("version");
        addComponent(mVersion);

        mModulus = new AsnInteger("modulus");
        addComponent(mModulus);

        mPublicExponent = new AsnInteger("publicExponent");
        addComponent(mPublicExponent);

        mPrivateExponent = new AsnInteger("privateExponent");
        addComponent(mPrivateExponent);

        mPrime1 = new AsnInteger("prime1");
        addComponent(mPrime1);

        mPrime2 = new AsnInteger("prime2");
        addComponent(mPrime2);

        mExponent1 = new AsnInteger("exponent1");
        addComponent(mExponent1);

        mExponent2 = new AsnInteger("exponent2");
        addComponent(mExponent2);

        mCoefficient = new AsnInteger("coefficient");
        addComponent(mCoefficient);
    }

    /**
     * Runs the full construction first, so the identifier is set on a complete structure.
     */
    public RSAPrivateKey(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public AsnInteger getVersion() {
        return mVersion;
    }

    public AsnInteger getModulus() {
        return mModulus;
    }

    public AsnInteger getPublicExponent() {
        return mPublicExponent;
    }

    public AsnInteger getPrivateExponent() {
        return mPrivateExponent;
    }

    public AsnInteger getPrime1() {
        return mPrime1;
    }

    public AsnInteger getPrime2() {
        return mPrime2;
    }

    public AsnInteger getExponent1() {
        return mExponent1;
    }

    public AsnInteger getExponent2() {
        return mExponent2;
    }

    public AsnInteger getCoefficient() {
        return mCoefficient;
    }
}
