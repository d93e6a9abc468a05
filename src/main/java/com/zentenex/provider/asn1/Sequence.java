/*
 * Encodes a fixed list of components one after another under tag 0x30. Decoding walks the same
 * list over the contents, handing the offset returned by each component to the next.
 */
package com.zentenex.provider.asn1;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * <pre>
 * SEQUENCE { component, ... }
 * </pre>
 * The components are added in the order of the definition. Decoding skips an OPTIONAL component
 * whose tag does not match the next element; encoding leaves out an OPTIONAL one that holds
 * nothing.
 */
public class Sequence extends AbstractAsnObject {
    private Vector mComponents = new Vector();

    public Sequence() {
    }

    public Sequence(String identifier) {
        this();
        setIdentifier(identifier);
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

    /**
     * A Sequence counts as holding a value when any component does, so an OPTIONAL Sequence whose
     * parts are all empty is left out.
     */
    protected boolean hasValue() {
        for (int i = 0; i < mComponents.size(); i++)
            if (((AbstractAsnObject)mComponents.elementAt(i)).hasValue())
                return true;
        return false;
    }

    protected byte[] encodeContents() throws EncodeException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < mComponents.size(); i++) {
            AbstractAsnObject component = (AbstractAsnObject)mComponents.elementAt(i);
            // A required component is always encoded, so a missing value surfaces as the
            // EncodeException from its own encode.
            if (!component.isOptional() || component.hasValue())
                out.writeBytes(component.encode());
        }
        return out.toByteArray();
    }

    protected void decodeContents(byte[] data, int offset, int end) throws DecodeException {
        for (int i = 0; i < mComponents.size(); i++) {
            AbstractAsnObject component = (AbstractAsnObject)mComponents.elementAt(i);
            // An OPTIONAL component is skipped when the contents are used up or the next tag byte
            // does not match it. A required one is decoded regardless and reports a wrong tag
            // itself.
            if (component.isOptional() && (offset == end || !component.matches(data[offset] & 0xff)))
                continue;
            offset = component.decode(data, offset, end);
        }
        // Any bytes left after the last component, such as an unexpected trailing element, fail
        // the decode.
        if (offset != end)
            throw new DecodeException("Unexpected element in " + getName());
    }
}
