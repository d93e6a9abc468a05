/*
 * Models a SET OF Attribute that carries a type mapper down to its elements: addComponent passes
 * the current mapper to each Attribute, which hands it on to each of its values so they decode by
 * their attribute type.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.AsnObject;
import com.zentenex.provider.asn1.SetOf;
import com.zentenex.provider.asn1.TypeMapper;
import com.zentenex.provider.asn1.x501.Attribute;

/**
 * <pre>
 * Attributes ::= SET OF Attribute
 * </pre>
 */
public class Attributes extends SetOf {
    private TypeMapper mTypeMapper;

    public Attributes() {
        setComponentClass(attributeClass == null ? (attributeClass = loadClass("com.zentenex.provider.asn1.x501.Attribute")) : attributeClass);
    }

    public Attributes(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * The mapper is handed to each Attribute added after this call.
     */
    public void setTypeMapper(TypeMapper typeMapper) {
        mTypeMapper = typeMapper;
    }

    /**
     * The mapper reaches an Attribute's values only if this runs before they are added, because
     * Attribute reads its own mapper as each value arrives; a null mapper is passed on unchanged.
     */
    public void addComponent(AsnObject component) {
        super.addComponent(component);
        ((Attribute)component).setTypeMapper(mTypeMapper);
    }

    public Attribute getAttribute(int index) {
        return (Attribute)getComponent(index);
    }

    static Class attributeClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
