package com.zentenex.provider.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * <pre>
 * SEQUENCE OF component
 * </pre>
 * Decoding makes each element with the component class's no-argument constructor and hands it
 * to addComponent before its content is read, so that an override of addComponent can prepare
 * it. Elements keep their order.
 */
public class SequenceOf extends AbstractAsnObject {
    private Class mComponentClass;
    private Vector mComponents = new Vector();

    public SequenceOf() {
    }

    public SequenceOf(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public void setComponentClass(Class componentClass) {
        mComponentClass = componentClass;
    }

    public void addComponent(AsnObject component) {
        mComponents.addElement(component);
    }

    public AsnObject getComponent(int index) {
        return (AsnObject)mComponents.elementAt(index);
    }

    public int getComponentCount() {
        return mComponents.size();
    }

    protected int getUniversalTag() {
        return 0x30;
    }

    protected boolean hasValue() {
        // An empty list counts as no value, so an OPTIONAL SEQUENCE OF with no elements is left
        // out. A required one encodes as 30 00.
        return !mComponents.isEmpty();
    }

    protected byte[] encodeContents() throws EncodeException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < mComponents.size(); i++)
            out.writeBytes(((AsnObject)mComponents.elementAt(i)).encode());
        return out.toByteArray();
    }

    protected void decodeContents(byte[] data, int offset, int end) throws DecodeException {
        // Elements from an earlier decode are dropped first.
        mComponents.removeAllElements();
        while (offset < end) {
            // setComponentClass must have been called before decoding, since each element is a new
            // instance of that class.
            AsnObject component = newInstance(mComponentClass);
            addComponent(component);
            // Each decode returns where the next element begins, and readHeader never passes end,
            // so the loop stops exactly at end.
            offset = ((AbstractAsnObject)component).decode(data, offset, end);
        }
    }
}
