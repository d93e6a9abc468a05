package com.zentenex.provider.asn1.pkcs1;

import com.zentenex.provider.asn1.OctetString;
import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.x509.AlgorithmIdentifier;

/**
 * <pre>
 * DigestInfo ::= SEQUENCE {
 *         digestAlgorithm  AlgorithmIdentifier,
 *         digest           OCTET STRING
 * }</pre>
 * The digest of a PKCS#1 v1.5 signature, and the MAC of a PKCS#12 MacData.
 */
public class DigestInfo extends Sequence {
    private AlgorithmIdentifier mDigestAlgorithm;
    private OctetString mDigest;

    /**
     * Components are added in the module's order, which fixes the order they are read and written
     * in.
     */
    public DigestInfo() {
        mDigestAlgorithm = new AlgorithmIdentifier("digestAlgorithm");
        addComponent(mDigestAlgorithm);

        mDigest = new OctetString("digest");
        addComponent(mDigest);
    }

    /**
     * The identifier names this value as a field of its parent, as MacData names its DigestInfo
     * "mac".
     */
    public DigestInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public AlgorithmIdentifier getDigestAlgorithm() {
        return mDigestAlgorithm;
    }

    public OctetString getDigest() {
        return mDigest;
    }
}
