/*
 * Names the OBJECT IDENTIFIER that ContentInfo and EncryptedContentInfo use as their content type,
 * adding no behaviour to ObjectIdentifier.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.ObjectIdentifier;

/**
 * <pre>
 * ContentType ::= OBJECT IDENTIFIER
 * </pre>
 */
public class ContentType extends ObjectIdentifier {
    public ContentType() {
    }

    public ContentType(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
