package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.AsnInteger;

/**
 * <pre>
 * Version ::= INTEGER     -- Should be 1
 * </pre>
 */
public class Version extends AsnInteger {
    /**
     * No value is set here, even though the definition above expects 1.
     */
    public Version() {}

    public Version(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
