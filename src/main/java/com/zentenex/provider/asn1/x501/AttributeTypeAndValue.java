package com.zentenex.provider.asn1.x501;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.ObjectIdentifier;
import com.zentenex.provider.asn1.Sequence;

/**
 * <pre>
 * AttributeTypeAndValue ::= SEQUENCE {
 *         type   OBJECT IDENTIFIER,
 *         value  ANY DEFINED BY type
 * }</pre>
 * The value is kept as it was read.
 */
public class AttributeTypeAndValue extends Sequence {
    private ObjectIdentifier mType;
    private Any mAttributeValue;

    public AttributeTypeAndValue() {
        mType = new ObjectIdentifier("type");
        addComponent(mType);

        // Unlike Attribute, no mapper is attached, so the value stays raw whatever the type.
        mAttributeValue = new Any("value");
        addComponent(mAttributeValue);
    }

    public AttributeTypeAndValue(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public ObjectIdentifier getType() {
        return mType;
    }

    public Any getAttributeValue() {
        return mAttributeValue;
    }
}
