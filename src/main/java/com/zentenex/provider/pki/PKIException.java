package com.zentenex.provider.pki;

/**
 * Thrown when a PKCS#8 or PKCS#12 structure cannot be read, decrypted or checked.
 */
public class PKIException extends Exception {
    public PKIException(String message) {
        super(message);
    }

    /**
     * Keeps the decoding or crypto exception as the cause.
     */
    public PKIException(String message, Throwable cause) {
        super(message, cause);
    }
}
