/*
 * Holds the two PKCS#9 object identifiers as constants; CertBag keys its mapper on
 * x509Certificate, and the static block sets both values.
 */
package com.zentenex.provider.asn1.pkcs9;

import com.zentenex.provider.asn1.ObjectIdentifier;

public class Identifiers {
    public static final ObjectIdentifier contentType = new ObjectIdentifier("contentType"),
        x509Certificate = new ObjectIdentifier("x509Certificate");

    static {
        contentType.setValue("1.2.840.113549.1.9.3");
        x509Certificate.setValue("1.2.840.113549.1.9.22.1");
    }
}
