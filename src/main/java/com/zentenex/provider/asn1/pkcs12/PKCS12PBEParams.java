/*
 * Models the salt and iteration count of a PKCS#12 password-based algorithm; AlgorithmIdentifier
 * maps both PKCS#12 PBE identifiers to this class, so their parameters decode into one of these.
 */
package com.zentenex.provider.asn1.pkcs12;

import com.zentenex.provider.asn1.AsnInteger;
import com.zentenex.provider.asn1.OctetString;
import com.zentenex.provider.asn1.Sequence;

/**
 * <pre>
 * pkcs-12PbeParams ::= SEQUENCE {
 *         salt        OCTET STRING,
 *         iterations  INTEGER
 * }</pre>
 */
public class PKCS12PBEParams extends Sequence {
    private OctetString mSalt;
    private AsnInteger mIterations;

    public PKCS12PBEParams() {
        mSalt = new OctetString("salt");
        addComponent(mSalt);

        // Unlike the iterations of MacData, this count is not marked optional.
        mIterations = new AsnInteger("iterations");
        addComponent(mIterations);
    }

    public PKCS12PBEParams(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public OctetString getSalt() {
        return mSalt;
    }

    public AsnInteger getIterations() {
        return mIterations;
    }
}
