/*
 * Holds the object identifiers for the PKCS #7 content types and for desCBC. Their values are
 * assigned in the static block when the class is first initialized.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.ObjectIdentifier;

public class Identifiers {
    public static final ObjectIdentifier pkcs_7 = new ObjectIdentifier("pkcs-7"),
        data = new ObjectIdentifier("data"),
        signedData = new ObjectIdentifier("signedData"),
        envelopedData = new ObjectIdentifier("envelopedData"),
        signedAndEnvelopedData = new ObjectIdentifier("signedAndEnvelopedData"),
        digestedData = new ObjectIdentifier("digestedData"),
        encryptedData = new ObjectIdentifier("encryptedData"),
        desCBC = new ObjectIdentifier("desCBC");

    /**
     * Calling this empty method forces class initialization, which runs the static block below.
     */
    public static void touch() {}

    static {
        pkcs_7.setValue("1.2.840.113549.1.7");
        // Each content type is set from pkcs_7 plus one final arc, so pkcs_7 is assigned first.
        data.setValue(pkcs_7, "1");
        signedData.setValue(pkcs_7, "2");
        envelopedData.setValue(pkcs_7, "3");
        signedAndEnvelopedData.setValue(pkcs_7, "4");
        digestedData.setValue(pkcs_7, "5");
        encryptedData.setValue(pkcs_7, "6");

        desCBC.setValue("1.3.14.3.2.7");
    }
}
