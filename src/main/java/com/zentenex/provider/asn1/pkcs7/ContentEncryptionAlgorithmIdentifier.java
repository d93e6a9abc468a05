/*
 * Gives AlgorithmIdentifier a separate type for the content encryption algorithm, keeping its
 * components, parameter mapping and identifier constructor; EncryptedContentInfo uses it.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.x509.AlgorithmIdentifier;

/**
 * <pre>
 * ContentEncryptionAlgorithmIdentifier ::= AlgorithmIdentifier
 * </pre>
 */
public class ContentEncryptionAlgorithmIdentifier extends AlgorithmIdentifier {
    public ContentEncryptionAlgorithmIdentifier() {
    }

    public ContentEncryptionAlgorithmIdentifier(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
