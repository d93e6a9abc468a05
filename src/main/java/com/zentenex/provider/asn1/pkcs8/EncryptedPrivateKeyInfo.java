/*
 * Pairs an encryption algorithm identifier with the encrypted key bytes as a two-component
 * sequence, added in schema order.
 */
package com.zentenex.provider.asn1.pkcs8;

import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.x509.AlgorithmIdentifier;

/**
 * <pre>
 * EncryptedPrivateKeyInfo ::= SEQUENCE {
 *         encryptionAlgorithm  AlgorithmIdentifier,
 *         encryptedData        EncryptedData
 * }</pre>
 *
 */
public class EncryptedPrivateKeyInfo extends Sequence {
    public EncryptedPrivateKeyInfo() {
        // mEncryptionAlgorithm is declared below, but its initializer still runs before this body,
        // so it is non-null here.
        addComponent(mEncryptionAlgorithm);
        mEncryptedData = new EncryptedData("encryptedData");
        addComponent(mEncryptedData);
    }

    public EncryptedPrivateKeyInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public AlgorithmIdentifier getEncryptionAlgorithm() {
        return mEncryptionAlgorithm;
    }

    public EncryptedData getEncryptedData() {
        return mEncryptedData;
    }

    private AlgorithmIdentifier mEncryptionAlgorithm = new AlgorithmIdentifier("encryptionAlgorithm");
    private EncryptedData mEncryptedData;
}
