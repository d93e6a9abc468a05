package com.zentenex.provider.asn1;

import java.util.Arrays;

/**
 * <pre>
 * BIT STRING
 * </pre>
 * The value is a byte[] of the bits; the count of unused bits in the last byte is kept from
 * decoding and is 0 for a value that is set.
 */
public class BitString extends AbstractAsnObject {
    private int mUnusedBits;

    public BitString() {
    }

    public BitString(String identifier) {
        this();
        setIdentifier(identifier);
    }

    protected int getUniversalTag() {
        return 0x03;
    }

    protected byte[] encodeContents() throws EncodeException {
        byte[] bits = (byte[])requireValue();
        byte[] contents = new byte[bits.length + 1];
        // A value that is set is written with 0 unused bits, so every bit of the last byte counts.
        contents[0] = (byte)mUnusedBits;
        System.arraycopy(bits, 0, contents, 1, bits.length);
        return contents;
    }

    protected void decodeContents(byte[] data, int offset, int end) throws DecodeException {
        if (offset == end)
            throw new DecodeException(getName() + ": a BIT STRING has at least one byte");
        // The first content byte is the unused-bit count. It is kept so that re-encoding gives the
        // same bytes.
        mUnusedBits = data[offset];
        setValue(Arrays.copyOfRange(data, offset + 1, end));
    }
}
