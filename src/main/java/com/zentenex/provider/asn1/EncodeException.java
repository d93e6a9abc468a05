package com.zentenex.provider.asn1;

/**
 * Thrown when a node cannot be written as DER, for example when a required value is missing.
 */
public class EncodeException extends Exception {
    public EncodeException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying cause, such as a NumberFormatException from a malformed identifier.
     */
    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
