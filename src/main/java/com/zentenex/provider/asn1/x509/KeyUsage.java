package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.BitString;

/**
 * <pre>
 * KeyUsage ::= BIT STRING {
 *         digitalSignature (0), nonRepudiation (1), keyEncipherment (2),
 *         dataEncipherment (3), keyAgreement (4), keyCertSign (5),
 *         cRLSign (6), encipherOnly (7), decipherOnly (8) }
 * </pre>
 */
public class KeyUsage extends BitString {
    /**
     * Adds nothing to BitString. The bit positions in the definition above are not mapped to
     * methods here.
     */
    public KeyUsage() {
    }

    public KeyUsage(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
