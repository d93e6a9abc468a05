package com.zentenex.provider.asn1;

import java.io.ByteArrayOutputStream;

/**
 * The DER machinery that every node shares: its identifier, its own tag (IMPLICIT or EXPLICIT,
 * OPTIONAL or not), the tag-length-value framing and the trace.
 */
public abstract class AbstractAsnObject implements AsnObject {
    /**
     * The tag class field holds a class bit pattern such as 0x80, so -1 cannot be taken for a real
     * class.
     */
    private static final int NO_TAG = -1;
    private static boolean sTraceEnable = false;
    private static String sTracePrefix = " ";

    private String mIdentifier;
    /**
     * These fields are package-visible because Any reads them for its tag matching.
     */
    int mTagClass = NO_TAG;
    int mTagNumber;
    boolean mImplicit;
    private boolean mOptional;
    private Object mValue;

    /**
     * While tracing is on, encode and decode print one line per node to System.out.
     */
    public static void setTraceEnable(boolean traceEnable) {
        sTraceEnable = traceEnable;
    }

    public static void setTracePrefix(String tracePrefix) {
        sTracePrefix = tracePrefix;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    /**
     * Gives the node a tag of its own: <code>setTag(0x80, 0, 1, true)</code> reads
     * "[0] IMPLICIT ... OPTIONAL". An implicit value of 1 replaces the type's tag, 0 wraps the
     * type's encoding in the new tag (EXPLICIT).
     */
    public void setTag(int tagClass, int tagNumber, int implicit, boolean optional) {
        mTagClass = tagClass;
        mTagNumber = tagNumber;
        // Only 1 means IMPLICIT; every other value gives an EXPLICIT tag.
        mImplicit = implicit == 1;
        mOptional = optional;
    }

    /**
     * Marks a node that has no tag of its own as OPTIONAL.
     */
    public void setOptional(boolean optional) {
        mOptional = optional;
    }

    public boolean isOptional() {
        return mOptional;
    }

    public Object getValue() {
        return mValue;
    }

    public void setValue(Object value) {
        mValue = value;
    }

    public byte[] encode() throws EncodeException {
        trace();
        byte[] element = encodeElement();
        // An EXPLICIT tag is always constructed and wraps the whole element: [0] EXPLICIT around
        // INTEGER 5 gives A0 03 02 01 05.
        return isExplicit() ? encodeTLV(mTagClass | 0x20 | mTagNumber, element) : element;
    }

    public void decode(byte[] data) throws DecodeException {
        decode(data, 0, data.length);
    }

    /**
     * Decodes the element that starts at offset and ends before end.
     *
     * @return the offset just after the element
     */
    protected int decode(byte[] data, int offset, int end) throws DecodeException {
        if (!isExplicit())
            return decodeElement(data, offset, end);

        int[] header = readHeader(data, offset, end, mTagClass | 0x20 | mTagNumber);
        // The explicit wrapper must hold exactly one element and nothing after it.
        if (decodeElement(data, header[0], header[1]) != header[1])
            throw new DecodeException("Extra bytes in the explicit tag of " + getName());
        return header[1];
    }

    /**
     * Whether an element that starts with this tag byte can be this node.
     */
    protected boolean matches(int tag) {
        if (isExplicit())
            return tag == (mTagClass | 0x20 | mTagNumber);
        return matchesElement(tag);
    }

    protected boolean matchesElement(int tag) {
        return tag == getTag();
    }

    /**
     * Whether the node holds something to encode. An OPTIONAL node that holds nothing is left
     * out of its SEQUENCE.
     */
    protected boolean hasValue() {
        // A node whose value is null holds nothing. Sequence and Choice use this to leave out or
        // pick components.
        return mValue != null;
    }

    /**
     * The type's universal tag, with the constructed bit for constructed types; -1 for CHOICE and
     * ANY, which have none of their own.
     */
    protected int getUniversalTag() {
        // readHeader takes -1 as any tag.
        return -1;
    }

    protected byte[] encodeContents() throws EncodeException {
        throw new EncodeException(getName() + " has no contents of its own");
    }

    protected void decodeContents(byte[] data, int offset, int end) throws DecodeException {
        throw new DecodeException(getName() + " has no contents of its own");
    }

    /**
     * The tag-length-value of the node without its EXPLICIT tag.
     */
    protected byte[] encodeElement() throws EncodeException {
        return encodeTLV(getTag(), encodeContents());
    }

    protected int decodeElement(byte[] data, int offset, int end) throws DecodeException {
        int[] header = readHeader(data, offset, end, getTag());
        // Constructed nodes trace before their components, so the lines read top-down. Primitive
        // nodes trace after decoding, so their line shows the value read.
        boolean constructed = (header[2] & 0x20) != 0;
        if (constructed)
            trace();
        decodeContents(data, header[0], header[1]);
        if (!constructed)
            trace();
        return header[1];
    }

    /**
     * The value, or an EncodeException when there is none.
     */
    protected Object requireValue() throws EncodeException {
        if (mValue == null)
            throw new EncodeException(getName() + " has no value");
        return mValue;
    }

    protected String getName() {
        return mIdentifier != null ? mIdentifier : getClass().getSimpleName();
    }

    protected void trace() {
        if (!sTraceEnable)
            return;
        String value = "";
        if (mValue instanceof byte[]) {
            StringBuffer hex = new StringBuffer(" ");
            byte[] bytes = (byte[])mValue;
            for (int i = 0; i < bytes.length; i++)
                hex.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
            value = hex.toString();
        } else if (mValue != null)
            value = " " + mValue;
        System.out.println(sTracePrefix + getName() + value);
    }

    private boolean isExplicit() {
        return mTagClass != NO_TAG && !mImplicit;
    }

    private int getTag() {
        if (mTagClass == NO_TAG || !mImplicit)
            return getUniversalTag();
        // An IMPLICIT tag keeps the type's constructed bit: [1] IMPLICIT SEQUENCE is 0xA1 and [1]
        // IMPLICIT INTEGER is 0x81. The tag number must fit in the low five bits of the byte.
        return mTagClass | (getUniversalTag() & 0x20) | mTagNumber;
    }

    /**
     * Reads the tag and length at offset.
     *
     * @param expectedTag the tag the element must have, or -1 for any
     * @return the start and end of the contents, and the tag
     */
    protected int[] readHeader(byte[] data, int offset, int end, int expectedTag) throws DecodeException {
        // Even an empty element needs a tag byte and a length byte.
        if (end - offset < 2)
            throw new DecodeException("Truncated encoding of " + getName());
        int tag = data[offset] & 0xff;
        if (expectedTag >= 0 && tag != expectedTag)
            throw new DecodeException(getName() + ": expected tag 0x" + Integer.toHexString(expectedTag) + ", found 0x" + Integer.toHexString(tag));

        int pos = offset + 2;
        int length = data[offset + 1] & 0xff;
        // A length byte of 0x80 is the indefinite form.
        if (length == 0x80)
            throw new DecodeException(getName() + ": indefinite length is not DER");
        if (length > 0x80) {
            int count = length & 0x7f;
            // The long form is read from at most three length bytes, up to 0xFFFFFF, so the int
            // cannot overflow.
            if (count > 3 || end - pos < count)
                throw new DecodeException("Truncated encoding of " + getName());
            length = 0;
            for (int i = 0; i < count; i++)
                length = (length << 8) | (data[pos++] & 0xff);
        }
        // The contents must end within end, so nested decoders never read past their parent.
        if (length > end - pos)
            throw new DecodeException("Truncated encoding of " + getName());
        return new int[] {pos, pos + length, tag};
    }

    static byte[] encodeTLV(int tag, byte[] contents) {
        int length = contents.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream(length + 6);
        out.write(tag);
        if (length < 0x80)
            out.write(length);
        else {
            // The long form uses the fewest bytes: a length of 200 gives 81 C8, and 300 gives 82
            // 01 2C.
            int count = length < 0x100 ? 1 : length < 0x10000 ? 2 : 3;
            out.write(0x80 | count);
            for (int i = count - 1; i >= 0; i--)
                out.write(length >>> (8 * i));
        }
        out.write(contents, 0, length);
        return out.toByteArray();
    }

    static AsnObject newInstance(Class componentClass) throws DecodeException {
        try {
            // The class needs a no-argument constructor. A missing or inaccessible one becomes a
            // DecodeException.
            return (AsnObject)componentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DecodeException("Cannot create " + componentClass.getName(), e);
        }
    }
}
