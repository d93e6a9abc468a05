/*
 * Models a PKCS#12 SafeContents as a SEQUENCE OF SafeBag, with getSafeBag casting an element back
 * to SafeBag by index.
 */
package com.zentenex.provider.asn1.pkcs12;

import com.zentenex.provider.asn1.SequenceOf;

/**
 * <pre>
 * SafeContents ::= SEQUENCE OF SafeBag</pre>
 */
public class SafeContents extends SequenceOf {
    public SafeContents() {
        // The SafeBag class is resolved by name once and reused by later instances through the
        // static field.
        setComponentClass(safeBagClass == null ? (safeBagClass = loadClass("com.zentenex.provider.asn1.pkcs12.SafeBag")) : safeBagClass);
    }

    public SafeContents(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public SafeBag getSafeBag(int index) {
        return (SafeBag)getComponent(index);
    }

    static Class safeBagClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
