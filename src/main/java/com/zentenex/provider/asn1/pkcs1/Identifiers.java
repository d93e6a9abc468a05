/*
 * Holds the algorithm object identifiers of this package as shared constants, each created with a
 * name and given its dotted value when the class is initialized.
 */
package com.zentenex.provider.asn1.pkcs1;

import com.zentenex.provider.asn1.ObjectIdentifier;

public class Identifiers {
    public static final ObjectIdentifier rsaEncryption = new ObjectIdentifier("rsaEncryption"),
        md2WithRSAEncryption = new ObjectIdentifier("md2WithRSAEncryption"),
        md5WithRSAEncryption = new ObjectIdentifier("md5WithRSAEncryption"),
        sha1WithRSAEncryption = new ObjectIdentifier("sha1WithRSAEncryption"),
        md2 = new ObjectIdentifier("md2"),
        md5 = new ObjectIdentifier("md5"),
        id_SHA1 = new ObjectIdentifier("id-SHA1");

    static {
        // Field initializers run before this block, so each object already exists when its value
        // is set, and no other class can read a field before these calls finish.
        rsaEncryption.setValue("1.2.840.113549.1.1.1");
        md2WithRSAEncryption.setValue("1.2.840.113549.1.1.2");
        md5WithRSAEncryption.setValue("1.2.840.113549.1.1.4");
        sha1WithRSAEncryption.setValue("1.2.840.113549.1.1.5");

        md2.setValue("1.2.840.113549.2.2");
        md5.setValue("1.2.840.113549.2.5");
        id_SHA1.setValue("1.3.14.3.2.26");
    }
}
