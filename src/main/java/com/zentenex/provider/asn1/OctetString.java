/*
 * Holds an OCTET STRING as a byte array: the array is written as the contents, and decoding copies
 * the contents range into a new array. Empty contents are accepted.
 */
package com.zentenex.provider.asn1;

import java.util.Arrays;

/**
 * <pre>
 * OCTET STRING
 * </pre>
 * The value is a byte[].
 */
public class OctetString extends AbstractAsnObject {
    public OctetString() {
    }

    public OctetString(String identifier) {
        this();
        setIdentifier(identifier);
    }

    protected int getUniversalTag() {
        return 0x04;
    }

    protected byte[] encodeContents() throws EncodeException {
        return (byte[])requireValue();
    }

    protected void decodeContents(byte[] data, int offset, int end) {
        setValue(Arrays.copyOfRange(data, offset, end));
    }
}
