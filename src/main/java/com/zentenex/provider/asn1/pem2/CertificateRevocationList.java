/*
 * Builds the three components of a certificate revocation list in definition order and exposes
 * each of them through its getter.
 */
package com.zentenex.provider.asn1.pem2;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.BitString;
import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.x509.AlgorithmIdentifier;

/**
 * <pre>
 * CertificateList ::= SEQUENCE {
 *         tbsCertList         TBSCertList,
 *         signatureAlgorithm  AlgorithmIdentifier,
 *         signatureValue      BIT STRING
 * }</pre>
 * The tbsCertList is kept as it was read.
 */
public class CertificateRevocationList extends Sequence {
    private Any mTbsCertList;
    private AlgorithmIdentifier mSignatureAlgorithm;
    private BitString mSignatureValue;

    public CertificateRevocationList() {
        // The Any is given no setDefinedBy, so decoding keeps the whole TBSCertList element as it
        // was read, and encoding writes those same bytes back, leaving the signed bytes unchanged.
        mTbsCertList = new Any("tbsCertList");
        addComponent(mTbsCertList);

        mSignatureAlgorithm = new AlgorithmIdentifier("signatureAlgorithm");
        addComponent(mSignatureAlgorithm);

        // BitString keeps the unused-bit count it decoded, so the signature is written back with
        // the count it was read with.
        mSignatureValue = new BitString("signatureValue");
        addComponent(mSignatureValue);
    }

    public CertificateRevocationList(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Any getTbsCertList() {
        return mTbsCertList;
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return mSignatureAlgorithm;
    }

    public BitString getSignatureValue() {
        return mSignatureValue;
    }
}
