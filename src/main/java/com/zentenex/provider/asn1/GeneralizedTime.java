/*
 * A GeneralizedTime under tag 0x18, written as a four-digit year through seconds, then Z, in UTC.
 */
package com.zentenex.provider.asn1;

/**
 * <pre>
 * GeneralizedTime    -- YYYYMMDDHHMMSSZ
 * </pre>
 */
public class GeneralizedTime extends AsnTime {
    public GeneralizedTime() {
        super(0x18, "yyyyMMddHHmmss'Z'");
    }

    public GeneralizedTime(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
