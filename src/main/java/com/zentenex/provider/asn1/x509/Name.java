/*
 * A SEQUENCE OF RelativeDistinguishedName whose element class is loaded by name the first time,
 * cached in a static field, and then set as the component class by every constructor.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.SequenceOf;
import com.zentenex.provider.asn1.x501.RelativeDistinguishedName;

/**
 * <pre>
 * Name ::= RDNSequence
 * RDNSequence ::= SEQUENCE OF RelativeDistinguishedName
 * </pre>
 */
public class Name extends SequenceOf {
    public Name() {
        setComponentClass(relativeDistinguishedNameClass == null ? (relativeDistinguishedNameClass = loadClass("com.zentenex.provider.asn1.x501.RelativeDistinguishedName")) : relativeDistinguishedNameClass);
    }

    public Name(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public RelativeDistinguishedName getRelativeDistinguishedName(int index) {
        return (RelativeDistinguishedName)getComponent(index);
    }

    static Class relativeDistinguishedNameClass;

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the constructors
     * need no throws clause.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
