package com.zentenex.provider.rsa;

import com.zentenex.provider.asn1.pkcs1.Identifiers;

/**
 * PKCS#1 v1.5 RSA signature over an MD5 digest.
 */
public class MD5WithRSASignature extends RSASignature {
    public MD5WithRSASignature() {
        super("MD5", Identifiers.md5);
    }
}
