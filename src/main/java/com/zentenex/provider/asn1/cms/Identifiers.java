/*
 * Shared ObjectIdentifier constants, labelled with their ASN.1 names, whose dotted values are set
 * once in the static block when the class loads. Lookups match them by value, not by label.
 */
package com.zentenex.provider.asn1.cms;

import com.zentenex.provider.asn1.ObjectIdentifier;

public class Identifiers {
    public static final ObjectIdentifier des_ede3_cbc = new ObjectIdentifier("des-ede3-cbc"),
        rc2_cbc = new ObjectIdentifier("rc2-cbc"),
        dsa = new ObjectIdentifier("dsa"),
        id_dsa_with_sha1 = new ObjectIdentifier("id-dsa-with-sha1");

    static {
        des_ede3_cbc.setValue("1.2.840.113549.3.7");
        rc2_cbc.setValue("1.2.840.113549.3.2");
        dsa.setValue("1.2.840.10040.4.1");
        id_dsa_with_sha1.setValue("1.2.840.10040.4.3");
    }
}
