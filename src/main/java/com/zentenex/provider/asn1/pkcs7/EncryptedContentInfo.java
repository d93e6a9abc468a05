/*
 * Models the encrypted part of a PKCS#7 EncryptedData: the type of the content, the algorithm that
 * encrypted it, and the encrypted bytes as an optional, implicitly tagged OCTET STRING. The
 * constructor adds the three components in definition order, and the getters return those same
 * objects.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.OctetString;
import com.zentenex.provider.asn1.Sequence;

/**
 * <pre>
 * EncryptedContentInfo ::= SEQUENCE {
 *         contentType                 ContentType,
 *         contentEncryptionAlgorithm  ContentEncryptionAlgorithmIdentifier,
 *         encryptedContent            [0] IMPLICIT EncryptedContent OPTIONAL
 * }
 * EncryptedContent ::= OCTET STRING
 * </pre>
 */
public class EncryptedContentInfo extends Sequence {
    private ContentType mContentType;
    private ContentEncryptionAlgorithmIdentifier mContentEncryptionAlgorithm;
    private OctetString mEncryptedContent;

    public EncryptedContentInfo() {
        mContentType = new ContentType("contentType");
        addComponent(mContentType);

        mContentEncryptionAlgorithm = new ContentEncryptionAlgorithmIdentifier("contentEncryptionAlgorithm");
        addComponent(mContentEncryptionAlgorithm);

        mEncryptedContent = new OctetString("encryptedContent");
        // 0x80 gives a context-specific tag; across the setTag calls in these classes the third
        // argument is 1 for the IMPLICIT tags and the last is true for the OPTIONAL fields, which
        // both hold here.
        mEncryptedContent.setTag(0x80, 0, 1, true);
        addComponent(mEncryptedContent);
    }

    public EncryptedContentInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public ContentEncryptionAlgorithmIdentifier getContentEncryptionAlgorithm() {
        return mContentEncryptionAlgorithm;
    }

    public OctetString getEncryptedContent() {
        return mEncryptedContent;
    }
}
