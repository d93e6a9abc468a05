/*
 * Models a SET OF DigestAlgorithmIdentifier: the constructor sets the element class on the SetOf
 * base, and the getter casts an element back by index.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.SetOf;

/**
 * <pre>
 * DigestAlgorithmIdentifiers ::= SET OF DigestAlgorithmIdentifier
 * </pre>
 */
public class DigestAlgorithmIdentifiers extends SetOf {
    public DigestAlgorithmIdentifiers() {
        // Resolved by name on the first construction only; every later instance reuses the class
        // held in the static field.
        setComponentClass(digestAlgorithmIdentifierClass == null ? (digestAlgorithmIdentifierClass = loadClass("com.zentenex.provider.asn1.pkcs7.DigestAlgorithmIdentifier")) : digestAlgorithmIdentifierClass);
    }

    public DigestAlgorithmIdentifiers(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public DigestAlgorithmIdentifier getDigestAlgorithmIdentifier(int index) {
        return (DigestAlgorithmIdentifier)getComponent(index);
    }

    static Class digestAlgorithmIdentifierClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
