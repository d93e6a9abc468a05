package com.zentenex.provider.asn1.x501;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.AsnObject;
import com.zentenex.provider.asn1.ObjectIdentifier;
import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.SetOf;
import com.zentenex.provider.asn1.TypeMapper;

/**
 * <pre>
 * Attribute ::= SEQUENCE {
 *         type    OBJECT IDENTIFIER,
 *         values  SET OF ANY DEFINED BY type
 * }</pre>
 * The values decode as the class that the type mapper gives for the type, else stay raw.
 */
public class Attribute extends Sequence {
    private ObjectIdentifier mType;
    private SetOf mValues;
    private TypeMapper mTypeMapper;

    public Attribute() {
        mType = new ObjectIdentifier("type");
        addComponent(mType);

        // Each value is handed the type and the mapper when it is added, before it is decoded.
        mValues = new SetOf("values") {
            // The mapper is read when a value is added. setTypeMapper must therefore run before
            // the values are added, and later calls leave earlier values unchanged.
            public void addComponent(AsnObject value) {
                super.addComponent(value);
                ((Any)value).setDefinedBy(mType, mTypeMapper);
            }
        };
        // Values are created as Any. The cast in addComponent depends on this, so any other
        // element class would throw ClassCastException.
        mValues.setComponentClass(anyClass == null ? (anyClass = loadClass("com.zentenex.provider.asn1.Any")) : anyClass);
        addComponent(mValues);
    }

    public Attribute(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * pkcs7.Attributes calls this for each Attribute it adds.
     */
    public void setTypeMapper(TypeMapper typeMapper) {
        mTypeMapper = typeMapper;
    }

    public ObjectIdentifier getType() {
        return mType;
    }

    public SetOf getValues() {
        return mValues;
    }

    static Class anyClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
