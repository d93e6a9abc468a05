/*
 * Models PKCS#7 EncryptedData as a version followed by an EncryptedContentInfo; ContentInfo maps
 * the encryptedData content type to this class, and the getters return the nested components for
 * reading after decoding.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.Sequence;

/**
 * <pre>
 * EncryptedData ::= SEQUENCE {
 *         version               Version,
 *         encryptedContentInfo  EncryptedContentInfo
 * }</pre>
 */
public class EncryptedData extends Sequence {
    private Version mVersion;
    private EncryptedContentInfo mEncryptedContentInfo;

    public EncryptedData() {
        mVersion = new Version("version");
        addComponent(mVersion);

        // The nested info is named after its field, like each component here.
        mEncryptedContentInfo = new EncryptedContentInfo("encryptedContentInfo");
        addComponent(mEncryptedContentInfo);
    }

    public EncryptedData(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Version getVersion() {
        return mVersion;
    }

    public EncryptedContentInfo getEncryptedContentInfo() {
        return mEncryptedContentInfo;
    }
}
