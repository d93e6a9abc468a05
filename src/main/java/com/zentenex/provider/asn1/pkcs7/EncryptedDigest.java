/*
 * Gives an OCTET STRING its own type for the encrypted digest, with no behaviour beyond
 * OctetString.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.OctetString;

/**
 * <pre>
 * EncryptedDigest ::= OCTET STRING
 * </pre>
 */
public class EncryptedDigest extends OctetString {
    public EncryptedDigest() {
    }

    public EncryptedDigest(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
