/*
 * Shared X.509 object identifiers, whose values are set once when the class loads.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.ObjectIdentifier;

public class Identifiers {
    public static final ObjectIdentifier id_ce_keyUsage = new ObjectIdentifier("id-ce-keyUsage");

    static {
        id_ce_keyUsage.setValue("2.5.29.15");
    }
}
