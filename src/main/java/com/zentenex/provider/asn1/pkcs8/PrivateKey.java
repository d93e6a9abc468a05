/*
 * Represents the private key bytes as a plain octet string, optionally labelled with an
 * identifier.
 */
package com.zentenex.provider.asn1.pkcs8;

import com.zentenex.provider.asn1.OctetString;

/**
 <pre>
 * PrivateKey ::= OCTET STRING
 * </pre>
 */
public class PrivateKey extends OctetString {
    public PrivateKey() {}

    public PrivateKey(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
