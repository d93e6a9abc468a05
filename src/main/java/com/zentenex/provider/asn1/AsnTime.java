package com.zentenex.provider.asn1;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * The base of UTCTime and GeneralizedTime, which differ only in their tag and their text
 * pattern. The value is a java.util.Date, written in UTC.
 */
public abstract class AsnTime extends AbstractAsnObject {
    private int mTag;
    private String mPattern;

    protected AsnTime(int tag, String pattern) {
        mTag = tag;
        mPattern = pattern;
    }

    protected int getUniversalTag() {
        return mTag;
    }

    protected byte[] encodeContents() throws EncodeException {
        // The pattern writes Z as a literal, so the format must be set to UTC.
        return getFormat().format((Date)requireValue()).getBytes(StandardCharsets.US_ASCII);
    }

    protected void decodeContents(byte[] data, int offset, int end) throws DecodeException {
        String text = new String(data, offset, end - offset, StandardCharsets.US_ASCII);
        try {
            setValue(getFormat().parse(text));
        } catch (ParseException e) {
            throw new DecodeException(getName() + ": not a time: " + text, e);
        }
    }

    private SimpleDateFormat getFormat() {
        // A new SimpleDateFormat is made on each call, since one instance must not be shared
        // between threads.
        SimpleDateFormat format = new SimpleDateFormat(mPattern);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
        // over.
        format.setLenient(false);
        // Two-digit years run from 1950 to 2049.
        format.set2DigitYearStart(new Date(-631152000000L));
        return format;
    }
}
