/*
 * A UTCTime under tag 0x17, written as a two-digit year through seconds, then Z, in UTC.
 */
package com.zentenex.provider.asn1;

/**
 * <pre>
 * UTCTime    -- YYMMDDHHMMSSZ
 * </pre>
 */
public class UTCTime extends AsnTime {
    public UTCTime() {
        super(0x17, "yyMMddHHmmss'Z'");
    }

    public UTCTime(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
