/*
 * Holds an INTEGER as a BigInteger, which is written as its minimal two's-complement bytes and
 * read back from them.
 */
package com.zentenex.provider.asn1;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * <pre>
 * INTEGER
 * </pre>
 * The value is a BigInteger.
 */
public class AsnInteger extends AbstractAsnObject {
    public AsnInteger() {
    }

    public AsnInteger(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public static BigInteger makeValue(int value) {
        return BigInteger.valueOf(value);
    }

    public int getIntValue() {
        // intValue keeps only the low 32 bits, so 2^32 + 5 reads as 5.
        return ((BigInteger)getValue()).intValue();
    }

    /**
     * The decimal text of the value.
     */
    public String toString() {
        return String.valueOf(getValue());
    }

    protected int getUniversalTag() {
        return 0x02;
    }

    protected byte[] encodeContents() throws EncodeException {
        // toByteArray gives a sign byte where one is needed: 128 becomes 00 80 and -1 becomes ff.
        return ((BigInteger)requireValue()).toByteArray();
    }

    protected void decodeContents(byte[] data, int offset, int end) throws DecodeException {
        // BigInteger cannot be built from zero bytes, so empty contents are rejected here first.
        if (offset == end)
            throw new DecodeException(getName() + ": an INTEGER has at least one byte");
        setValue(new BigInteger(Arrays.copyOfRange(data, offset, end)));
    }
}
