/*
 * Defines a SET OF whose components are ExtendedCertificateOrCertificate objects. It resolves that
 * class by name once and caches it in a static field shared by every instance.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.SetOf;

/**
 * <pre>
 *    ExtendedCertificatesAndCertificates ::= SET OF ExtendedCertificateOrCertificate
 * </pre>
 */
public class ExtendedCertificatesAndCertificates extends SetOf {
    public ExtendedCertificatesAndCertificates() {
        // The class is looked up only while the cached field is null, and later constructions
        // reuse it.
        setComponentClass(extendedCertificateOrCertificateClass == null ? (extendedCertificateOrCertificateClass = loadClass("com.zentenex.provider.asn1.pkcs7.ExtendedCertificateOrCertificate")) : extendedCertificateOrCertificateClass);
    }

    public ExtendedCertificatesAndCertificates(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public ExtendedCertificateOrCertificate getExtendedCertificateOrCertificate(int index) {
        // Casts the stored component, so a component of another type throws ClassCastException.
        return (ExtendedCertificateOrCertificate)getComponent(index);
    }

    static Class extendedCertificateOrCertificateClass;
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            // Turns the checked lookup failure into an unchecked error, so constructors need not
            // declare it.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
