/*
 * Holds the version number of a PKCS #8 key info, encoded as an ASN.1 INTEGER.
 */
package com.zentenex.provider.asn1.pkcs8;

import com.zentenex.provider.asn1.AsnInteger;

import java.math.BigInteger;

/**
 * <pre>
 * Version ::= INTEGER     -- Should be v1(0)</pre>
 */
public class Version extends AsnInteger {
    public Version() {}

    public Version(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * The value zero, which the schema comment names v1.
     */
    public static final BigInteger v1 = new BigInteger("0");
}
