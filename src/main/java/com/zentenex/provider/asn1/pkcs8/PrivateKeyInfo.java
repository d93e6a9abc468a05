/*
 * Models PKCS #8 private key info as a four-component sequence built in schema order, and its
 * getters return the live components. The optional attributes field uses the pkcs8 Attributes
 * type, so each attribute added to it gets that class's shared type mapper.
 */
package com.zentenex.provider.asn1.pkcs8;

import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.x509.AlgorithmIdentifier;

/**
 * <pre>
 * PrivateKeyInfo ::= SEQUENCE{
 *     version Version,
 *     privateKeyAlgorithm AlgorithmIdentifier,
 *     privateKey PrivateKey,
 *     attributes [0] IMPLICIT Attributes OPT
 * }
 * </pre>
 */
public class PrivateKeyInfo extends Sequence {
    public PrivateKeyInfo() {
        // mVersion is set by its field initializer before this body runs.
        addComponent(mVersion);

        mPrivateKeyAlgorithm = new AlgorithmIdentifier("privateKeyAlgorithm");
        addComponent(mPrivateKeyAlgorithm);

        mPrivateKey = new PrivateKey("privateKey");
        addComponent(mPrivateKey);

        mAttributes = new Attributes("attributes");
        // Context-specific tag number 0 matches [0] for the optional attributes.
        mAttributes.setTag(0x80, 0, 1, true);
        addComponent(mAttributes);
    }

    public PrivateKeyInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Version getVersion() {
        return mVersion;
    }

    public AlgorithmIdentifier getPrivateKeyAlgorithm() {
        return mPrivateKeyAlgorithm;
    }

    public PrivateKey getPrivateKey() {
        return mPrivateKey;
    }

    public Attributes getAttributes() {
        return mAttributes;
    }

    private Version mVersion = new Version("version");
    private AlgorithmIdentifier mPrivateKeyAlgorithm;
    private PrivateKey mPrivateKey;
    private Attributes mAttributes;
}
