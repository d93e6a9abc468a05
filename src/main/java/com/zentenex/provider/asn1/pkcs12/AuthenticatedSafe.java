/*
 * Models a PKCS#12 authenticated safe as a SEQUENCE OF ContentInfo: the constructor tells the
 * SequenceOf base which class each element has, and getContentInfo casts an element back to
 * ContentInfo by position.
 */
package com.zentenex.provider.asn1.pkcs12;

import com.zentenex.provider.asn1.SequenceOf;
import com.zentenex.provider.asn1.pkcs7.ContentInfo;

/**
 * <pre>
 * AuthenticatedSafe ::= SEQUENCE OF ContentInfo
 *         -- Data if unencrypted
 *         -- EncryptedData if password-encrypted
 *         -- EnvelopedData if public key-encrypted</pre>
 */
public class AuthenticatedSafe extends SequenceOf {
    public AuthenticatedSafe() {
        // The ContentInfo class is looked up by name on first construction and kept in the shared
        // static field; later instances reuse it, and a missing class surfaces as
        // NoClassDefFoundError from loadClass.
        setComponentClass(contentInfoClass == null ? (contentInfoClass = loadClass("com.zentenex.provider.asn1.pkcs7.ContentInfo")) : contentInfoClass);
    }

    public AuthenticatedSafe(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public ContentInfo getContentInfo(int index) {
        return (ContentInfo)getComponent(index);
    }

    static Class contentInfoClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
