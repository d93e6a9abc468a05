/*
 * Models a SET OF CertificateRevocationList from the pem2 package; the constructor fixes the
 * element class through the SetOf base and getCrl returns an element by index, cast to that class.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.SetOf;
import com.zentenex.provider.asn1.pem2.CertificateRevocationList;

/**
 * <pre>
 * CertificateRevocationLists ::= SET OF CertificateRevocationList
 * </pre>
 */
public class CertificateRevocationLists extends SetOf {
    public CertificateRevocationLists() {
        // The class is found by name on first construction and cached statically; if it is absent,
        // loadClass throws NoClassDefFoundError instead of a checked exception.
        setComponentClass(certificateRevocationListClass == null ? (certificateRevocationListClass = loadClass("com.zentenex.provider.asn1.pem2.CertificateRevocationList")) : certificateRevocationListClass);
    }

    public CertificateRevocationLists(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public CertificateRevocationList getCrl(int index) {
        return (CertificateRevocationList)getComponent(index);
    }

    static Class certificateRevocationListClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
