/*
 * Converts an OBJECT IDENTIFIER between its dotted text and its DER contents. Each arc is written
 * in base 128, with the high bit set on every byte but its last, and the first two arcs share one
 * number, 40 times the first plus the second. Equality and the hash go by the text alone, so equal
 * identifiers find the same entry as Hashtable keys in a TypeMapper.
 */
package com.zentenex.provider.asn1;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

/**
 * <pre>
 * OBJECT IDENTIFIER
 * </pre>
 * The value is the dotted text, such as "1.2.840.113549.1.7.1". Two identifiers are equal when
 * their values are, whatever their classes.
 */
public class ObjectIdentifier extends AbstractAsnObject {
    public ObjectIdentifier() {
    }

    public ObjectIdentifier(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * Sets the value to the base's value followed by the arcs, e.g. (pkcs_7, "1").
     */
    public void setValue(ObjectIdentifier base, String arcs) {
        // The base's text and the arcs are joined with a dot, so a base of 1.2.840 and arcs
        // "113549" give 1.2.840.113549.
        setValue(base.getValue() + "." + arcs);
    }

    public void copy(ObjectIdentifier other) {
        setValue(other.getValue());
    }

    public String toString() {
        return (String)getValue();
    }

    public boolean equals(Object other) {
        // An identifier without a value equals nothing, not even itself.
        return other instanceof ObjectIdentifier && getValue() != null && getValue().equals(((ObjectIdentifier)other).getValue());
    }

    public int hashCode() {
        return getValue() == null ? 0 : getValue().hashCode();
    }

    protected int getUniversalTag() {
        return 0x06;
    }

    protected byte[] encodeContents() throws EncodeException {
        String[] arcs = ((String)requireValue()).split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // The loop starts at the second arc because the first is folded into it.
            for (int i = 1; i < arcs.length; i++) {
                BigInteger arc = new BigInteger(arcs[i]);
                // For 1.2.840 the folded number is 40 * 1 + 2 = 42, a single byte 0x2a.
                if (i == 1)
                    arc = arc.add(BigInteger.valueOf(40L * Integer.parseInt(arcs[0])));
                // The shift starts at the highest multiple of 7 below the bit length. For 840 (10
                // bits) it is 7, and 840 >> 7 = 6 gives 0x86. An arc of 0 has bit length 0, so the
                // loop is skipped and only 00 is written.
                for (int shift = (arc.bitLength() - 1) / 7 * 7; shift > 0; shift -= 7)
                    out.write(0x80 | arc.shiftRight(shift).intValue() & 0x7f);
                // The last 7-bit group carries no continuation bit, so 840 ends with 0x48.
                out.write(arc.intValue() & 0x7f);
            }
        } catch (NumberFormatException e) {
            // A part that is not a decimal number fails in BigInteger or parseInt and is reported
            // here.
            throw new EncodeException(getName() + ": not a dotted identifier: " + getValue(), e);
        }
        return out.toByteArray();
    }

    protected void decodeContents(byte[] data, int offset, int end) throws DecodeException {
        // Empty contents, or a last byte with the continuation bit set, would leave an arc
        // unfinished.
        if (offset == end || (data[end - 1] & 0x80) != 0)
            throw new DecodeException(getName() + ": malformed OBJECT IDENTIFIER");
        StringBuffer dotted = new StringBuffer();
        BigInteger arc = BigInteger.ZERO;
        for (int i = offset; i < end; i++) {
            // Each byte adds 7 bits to the current arc; bytes with the high bit set only keep
            // accumulating.
            arc = arc.shiftLeft(7).or(BigInteger.valueOf(data[i] & 0x7f));
            if ((data[i] & 0x80) != 0)
                continue;
            if (dotted.length() == 0) {
                // A first number below 80 splits as n / 40 and n % 40, so 42 gives 1.2. From 80
                // up, the first arc is 2 and the rest goes to the second, so 0x88 0x37 = 1079
                // gives 2.999.
                int first = arc.compareTo(BigInteger.valueOf(80)) < 0 ? arc.intValue() / 40 : 2;
                arc = arc.subtract(BigInteger.valueOf(40L * first));
                dotted.append(first);
            }
            dotted.append('.').append(arc);
            arc = BigInteger.ZERO;
        }
        setValue(dotted.toString());
    }
}
