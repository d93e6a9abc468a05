/*
 * Marks an AlgorithmIdentifier used as a digest algorithm; it is the element class of
 * DigestAlgorithmIdentifiers and adds no behaviour.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.x509.AlgorithmIdentifier;

/**
 * <pre>
 * DigestAlgorithmIdentifier ::= AlgorithmIdentifier
 * </pre>
 */
public class DigestAlgorithmIdentifier extends AlgorithmIdentifier {
    public DigestAlgorithmIdentifier() {
    }

    public DigestAlgorithmIdentifier(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
