/*
 * Models the X.509 Certificate SEQUENCE as a container of three ASN.1 components that the
 * constructor creates once and the getters expose. Each getter returns the very object that was
 * passed to addComponent, so callers work on the components the sequence holds.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.BitString;
import com.zentenex.provider.asn1.Sequence;

/**
 * <pre>
 * Certificate ::= SEQUENCE {
 *         tbsCertificate      TBSCertificate,
 *         signatureAlgorithm  AlgorithmIdentifier,
 *         signature           BIT STRING
 * }</pre>
 */
public class Certificate extends Sequence {
    private TBSCertificate mTbsCertificate;
    private AlgorithmIdentifier mSignatureAlgorithm;
    private BitString mSignature;

    public Certificate() {
        // Components are added in the order the ASN.1 definition lists them: tbsCertificate, then
        // signatureAlgorithm, then signature.
        mTbsCertificate = new TBSCertificate("tbsCertificate");
        addComponent(mTbsCertificate);

        mSignatureAlgorithm = new AlgorithmIdentifier("signatureAlgorithm");
        addComponent(mSignatureAlgorithm);

        mSignature = new BitString("signature");
        addComponent(mSignature);
    }

    public Certificate(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public TBSCertificate getTbsCertificate() {
        return mTbsCertificate;
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return mSignatureAlgorithm;
    }

    public BitString getSignature() {
        return mSignature;
    }
}
