/*
 * Holds the PKCS#12 PBE algorithm and bag-type object identifiers as shared constants;
 * AlgorithmIdentifier and SafeBag key their type mappers on them, and the static block gives each
 * its dotted value after the fields are created.
 */
package com.zentenex.provider.asn1.pkcs12;

import com.zentenex.provider.asn1.ObjectIdentifier;

public class Identifiers {
    public static final ObjectIdentifier pbeWithSHAAnd3_KeyTripleDES_CBC = new ObjectIdentifier("pbeWithSHAAnd3-KeyTripleDES-CBC"),
        pbewithSHAAnd40BitRC2_CBC = new ObjectIdentifier("pbewithSHAAnd40BitRC2-CBC"),
        pkcs8ShroudedKeyBag = new ObjectIdentifier("pkcs8ShroudedKeyBag"),
        certBag = new ObjectIdentifier("certBag");

    static {
        pbeWithSHAAnd3_KeyTripleDES_CBC.setValue("1.2.840.113549.1.12.1.3");
        pbewithSHAAnd40BitRC2_CBC.setValue("1.2.840.113549.1.12.1.6");

        pkcs8ShroudedKeyBag.setValue("1.2.840.113549.1.12.10.1.2");
        certBag.setValue("1.2.840.113549.1.12.10.1.3");
    }
}
