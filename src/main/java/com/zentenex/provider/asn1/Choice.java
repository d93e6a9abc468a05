/*
 * Models a CHOICE whose alternatives are consulted in the order they were added. Decoding takes
 * the first alternative whose tag matches the next byte and decodes into it. Encoding writes the
 * first alternative that holds a value. The Choice has no universal tag of its own.
 */
package com.zentenex.provider.asn1;

import java.util.Vector;

/**
 * <pre>
 * CHOICE { alternative, ... }
 * </pre>
 * Decoding takes the alternative whose tag matches; encoding writes the one that holds a value.
 */
public class Choice extends AbstractAsnObject {
    private Vector mAlternatives = new Vector();

    public Choice() {
    }

    public Choice(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public void addComponent(AsnObject alternative) {
        mAlternatives.addElement(alternative);
    }

    protected boolean hasValue() {
        return getChosen() != null;
    }

    /**
     * A Choice matches any tag that one of its alternatives matches, which lets an enclosing
     * Sequence tell whether an OPTIONAL Choice is present.
     */
    protected boolean matchesElement(int tag) {
        for (int i = 0; i < mAlternatives.size(); i++)
            if (((AbstractAsnObject)mAlternatives.elementAt(i)).matches(tag))
                return true;
        return false;
    }

    protected byte[] encodeElement() throws EncodeException {
        AbstractAsnObject chosen = getChosen();
        if (chosen == null)
            throw new EncodeException(getName() + " holds no alternative");
        return chosen.encode();
    }

    protected int decodeElement(byte[] data, int offset, int end) throws DecodeException {
        // The offset < end test keeps an empty range from being read; in that case no alternative
        // is tried and the exception below follows.
        for (int i = 0; offset < end && i < mAlternatives.size(); i++) {
            AbstractAsnObject alternative = (AbstractAsnObject)mAlternatives.elementAt(i);
            if (alternative.matches(data[offset] & 0xff)) {
                trace();
                return alternative.decode(data, offset, end);
            }
        }
        throw new DecodeException("No alternative of " + getName() + " matches the encoding");
    }

    /**
     * The first alternative with a value wins, so if several hold values, only the earliest added
     * is encoded.
     */
    private AbstractAsnObject getChosen() {
        for (int i = 0; i < mAlternatives.size(); i++)
            if (((AbstractAsnObject)mAlternatives.elementAt(i)).hasValue())
                return (AbstractAsnObject)mAlternatives.elementAt(i);
        return null;
    }
}
