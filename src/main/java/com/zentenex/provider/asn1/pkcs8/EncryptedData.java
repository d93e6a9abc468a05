/*
 * Represents encrypted data as a bare octet string, with an optional identifier naming the
 * component.
 */
package com.zentenex.provider.asn1.pkcs8;

import com.zentenex.provider.asn1.OctetString;

/**
 <pre>
 * EncryptedData ::= OCTET STRING
 * </pre>
 */
public class EncryptedData extends OctetString {
    public EncryptedData() {}

    public EncryptedData(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
