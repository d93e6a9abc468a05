/*
 * Models an RSA public key as a two-integer SEQUENCE, modulus then public exponent, each an
 * AsnInteger created and registered in the constructor and returned as-is by its getter.
 */
package com.zentenex.provider.asn1.pkcs1;

import com.zentenex.provider.asn1.AsnInteger;
import com.zentenex.provider.asn1.Sequence;

/**
 * <pre>
 * RSAPublicKey ::= SEQUENCE {
 *         modulus           INTEGER,  -- n
 *         publicExponent    INTEGER   -- e
 * }</pre>
 * The subjectPublicKey of an rsaEncryption SubjectPublicKeyInfo.
 */
public class RSAPublicKey extends Sequence {
    private AsnInteger mModulus;
    private AsnInteger mPublicExponent;

    public RSAPublicKey() {
        mModulus = new AsnInteger("modulus");
        addComponent(mModulus);

        mPublicExponent = new AsnInteger("publicExponent");
        addComponent(mPublicExponent);
    }

    /**
     * Delegates to the no-argument constructor, then sets the identifier, as the enclosing types
     * here do with their field names.
     */
    public RSAPublicKey(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public AsnInteger getModulus() {
        return mModulus;
    }

    public AsnInteger getPublicExponent() {
        return mPublicExponent;
    }
}
