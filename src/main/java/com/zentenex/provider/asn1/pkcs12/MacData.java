package com.zentenex.provider.asn1.pkcs12;

import com.zentenex.provider.asn1.AsnInteger;
import com.zentenex.provider.asn1.OctetString;
import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.pkcs1.DigestInfo;

/**
 * <pre>
 * MacData ::= SEQUENCE {
 *         mac         DigestInfo,
 *         macSalt     OCTET STRING,
 *         iterations  INTEGER DEFAULT 1
 * }</pre>
 * The iterations are read as OPTIONAL: when absent, their value stays null and means 1.
 */
public class MacData extends Sequence {
    private DigestInfo mMac;
    private OctetString mMacSalt;
    private AsnInteger mIterations;

    /**
     * Fields follow the module order, with the optional iterations last, so when it is absent the
     * sequence simply ends after macSalt.
     */
    public MacData() {
        // The MAC is kept as a DigestInfo: the algorithm names the hash and the digest holds the
        // MAC bytes.
        mMac = new DigestInfo("mac");
        addComponent(mMac);

        mMacSalt = new OctetString("macSalt");
        addComponent(mMacSalt);

        mIterations = new AsnInteger("iterations");
        mIterations.setOptional(true);
        addComponent(mIterations);
    }

    public MacData(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public DigestInfo getMac() {
        return mMac;
    }

    public OctetString getMacSalt() {
        return mMacSalt;
    }

    public AsnInteger getIterations() {
        return mIterations;
    }
}
