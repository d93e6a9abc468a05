package com.zentenex.provider.asn1;

/**
 * Thrown when bytes do not hold the DER encoding that a node expects.
 */
public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying cause, such as a ParseException or a reflection failure.
     */
    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
