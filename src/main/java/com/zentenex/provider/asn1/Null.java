package com.zentenex.provider.asn1;

/**
 * <pre>
 * NULL
 * </pre>
 * It has no value; an AlgorithmIdentifier's parameters hold it for RSA.
 */
public class Null extends AbstractAsnObject {
    public Null() {
    }

    public Null(String identifier) {
        this();
        setIdentifier(identifier);
    }

    protected int getUniversalTag() {
        return 0x05;
    }

    protected byte[] encodeContents() {
        // The encoding is always the two bytes 05 00.
        return new byte[0];
    }

    protected void decodeContents(byte[] data, int offset, int end) throws DecodeException {
        // Any content byte is rejected, since a NULL has none.
        if (offset != end)
            throw new DecodeException(getName() + ": a NULL has no contents");
    }
}
