/*
 * Marks an AlgorithmIdentifier used for the digest encryption algorithm, leaving all components,
 * parameter mapping and constructors of its base unchanged.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.x509.AlgorithmIdentifier;

/**
 * <pre>
 * DigestEncryptionAlgorithmIdentifier ::= AlgorithmIdentifier
 * </pre>
 */
public class DigestEncryptionAlgorithmIdentifier extends AlgorithmIdentifier {
    public DigestEncryptionAlgorithmIdentifier() {
    }

    public DigestEncryptionAlgorithmIdentifier(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
