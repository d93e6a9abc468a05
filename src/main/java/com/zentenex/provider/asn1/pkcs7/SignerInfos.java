/*
 * Holds a SET OF SignerInfo whose component class is resolved once by name and cached statically.
 * It keeps the authenticated-attribute type mapper and hands it to each SignerInfo as that entry
 * is added. The mapper must therefore be set before the entries arrive.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.AsnObject;
import com.zentenex.provider.asn1.SetOf;
import com.zentenex.provider.asn1.TypeMapper;

/**
 * <pre>
 * SignerInfos ::= SET OF SignerInfo</pre>
 */
public class SignerInfos extends SetOf {
    public SignerInfos() {
        setComponentClass(signerInfoClass == null ? (signerInfoClass = loadClass("com.zentenex.provider.asn1.pkcs7.SignerInfo")) : signerInfoClass);
    }

    public SignerInfos(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public void setAuthenticatedTypeMapper(TypeMapper typeMapper) {
        // The mapper is only stored here, and SignerInfo components already in the set are not
        // updated.
        mAuthenticatedTypeMapper = typeMapper;
    }

    public void addComponent(AsnObject component) {
        super.addComponent(component);
        SignerInfo signerInfo = (SignerInfo)component;
        // The mapper is null until setAuthenticatedTypeMapper is called, and null is passed on
        // unchanged.
        signerInfo.setAuthenticatedTypeMapper(mAuthenticatedTypeMapper);
    }

    public SignerInfo getSignerInfo(int index) {
        return (SignerInfo)getComponent(index);
    }

    private TypeMapper mAuthenticatedTypeMapper;

    static Class signerInfoClass;
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
