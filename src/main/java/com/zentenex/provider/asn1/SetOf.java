package com.zentenex.provider.asn1;

/**
 * <pre>
 * SET OF component
 * </pre>
 * A SEQUENCE OF under the SET tag; the elements keep the order in which they were added or read.
 */
public class SetOf extends SequenceOf {
    public SetOf() {
    }

    public SetOf(String identifier) {
        this();
        setIdentifier(identifier);
    }

    protected int getUniversalTag() {
        // Only the tag differs from SEQUENCE OF: 0x31 is the constructed SET tag.
        return 0x31;
    }
}
