package com.zentenex.provider.asn1;

import java.util.Arrays;

/**
 * <pre>
 * ANY DEFINED BY definingField
 * </pre>
 * Decoding builds the class that the TypeMapper gives for the defining identifier and decodes
 * into it; with no class it keeps the element as it was read and writes it back unchanged.
 */
public class Any extends AbstractAsnObject {
    private AsnObject mActual;
    private byte[] mEncoding;
    private ObjectIdentifier mDefinedBy;
    private TypeMapper mTypeMapper;

    public Any() {
    }

    public Any(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * The mapper is asked, when the element is decoded, for the class of the defining
     * identifier's value at that time.
     */
    public void setDefinedBy(ObjectIdentifier definedBy, TypeMapper typeMapper) {
        // The defining identifier has to be decoded before this field, because the mapper sees
        // only its value at that moment.
        mDefinedBy = definedBy;
        mTypeMapper = typeMapper;
    }

    public AsnObject getActual() {
        return mActual;
    }

    public void setActual(AsnObject actual) {
        mActual = actual;
        // Setting an actual node drops the kept encoding, so the two can never disagree.
        mEncoding = null;
    }

    protected boolean hasValue() {
        return mActual != null || mEncoding != null;
    }

    protected boolean matchesElement(int tag) {
        // An untagged ANY matches any element. An IMPLICIT one compares its class and number,
        // ignoring the constructed bit.
        return !mImplicit || (tag & ~0x20) == (mTagClass | mTagNumber);
    }

    protected byte[] encodeElement() throws EncodeException {
        if (mActual != null)
            return mActual.encode();
        if (mEncoding == null)
            throw new EncodeException(getName() + " has no value");
        return mEncoding;
    }

    protected int decodeElement(byte[] data, int offset, int end) throws DecodeException {
        Class actualClass = null;
        // An IMPLICIT tag replaces the element's own tag, so the element is kept raw instead of
        // being decoded into the mapped class.
        if (mTypeMapper != null && mDefinedBy != null && !mImplicit)
            actualClass = mTypeMapper.getActualClass(mDefinedBy);
        trace();
        if (actualClass != null) {
            AsnObject actual = newInstance(actualClass);
            setActual(actual);
            // The actual node reads from the same offset, tag included, since ANY adds no framing
            // of its own.
            return ((AbstractAsnObject)actual).decode(data, offset, end);
        }
        int elementEnd = readHeader(data, offset, end, -1)[1];
        mActual = null;
        // The whole tag-length-value is kept, so encodeElement writes it back byte for byte.
        mEncoding = Arrays.copyOfRange(data, offset, elementEnd);
        return elementEnd;
    }
}
