/*
 * Models one relative distinguished name as a SET OF AttributeTypeAndValue: the constructor fixes
 * that element class on the SetOf base, and the getter casts an element back by position.
 */
package com.zentenex.provider.asn1.x501;

import com.zentenex.provider.asn1.SetOf;

/**
 * <pre>
 * RelativeDistinguishedName ::= SET OF AttributeTypeAndValue
 * </pre>
 */
public class RelativeDistinguishedName extends SetOf {
    public RelativeDistinguishedName() {
        // Loaded by name on the first construction and cached in the static field, so later
        // instances skip the lookup.
        setComponentClass(attributeTypeAndValueClass == null ? (attributeTypeAndValueClass = loadClass("com.zentenex.provider.asn1.x501.AttributeTypeAndValue")) : attributeTypeAndValueClass);
    }

    public RelativeDistinguishedName(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public AttributeTypeAndValue getAttributeTypeAndValue(int index) {
        return (AttributeTypeAndValue)getComponent(index);
    }

    static Class attributeTypeAndValueClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
