package com.zentenex.provider.rsa;

import com.zentenex.provider.asn1.pkcs1.Identifiers;

/**
 * PKCS#1 v1.5 RSA signature over a SHA-1 digest.
 */
public class SHA1WithRSASignature extends RSASignature {
    public SHA1WithRSASignature() {
        // The identifier must name the same digest, since verify compares the DigestInfo bytes
        // exactly.
        super("SHA-1", Identifiers.id_SHA1);
    }
}
