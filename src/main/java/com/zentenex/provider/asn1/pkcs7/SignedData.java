/*
 * Models the PKCS #7 signed-data structure as a six-component sequence, built and added in schema
 * order in the constructor. Getters return the live component objects. The certificates and crls
 * members carry context-specific tags for their optional [0] and [1] fields. A type mapper given
 * to setAuthenticatedTypeMapper travels through SignerInfos to the authenticated attributes of
 * each SignerInfo.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.TypeMapper;
import com.zentenex.provider.asn1.pem2.CertificateRevocationList;

/**
 * <pre>
 * SignedData ::= SEQUENCE {
 *         version           Version,
 *         digestAlgorithms  DigestAlgorithmIdentifiers,
 *         contentInfo       ContentInfo,
 *         certificates      [0] IMPLICIT ExtendedCertificatesAndCertificates OPT,
 *         crls              [1] IMPLICIT CertificateRevocationLists OPT,
 *         signerInfos       SignerInfos
 * } </pre>
 */
public class SignedData extends Sequence {
    private Version mVersion = new Version("version");
    private DigestAlgorithmIdentifiers mDigestAlgorithms;
    private ContentInfo mContentInfo;
    private ExtendedCertificatesAndCertificates mCertificates;
    private CertificateRevocationLists mCrls;
    private SignerInfos mSignerInfos;

    public SignedData() {
        // Field initialization has already created mVersion, so it can be added first.
        addComponent(mVersion);

        mDigestAlgorithms = new DigestAlgorithmIdentifiers("digestAlgorithms");
        addComponent(mDigestAlgorithms);

        mContentInfo = new ContentInfo("contentInfo");
        addComponent(mContentInfo);

        mCertificates = new ExtendedCertificatesAndCertificates("certificates");
        // 0x80 selects the context-specific class and 0 the tag number, matching [0] in the
        // schema.
        mCertificates.setTag(0x80, 0, 1, true);
        addComponent(mCertificates);

        mCrls = new CertificateRevocationLists("crls");
        // Same class as certificates, with tag number 1 for the [1] crls field.
        mCrls.setTag(0x80, 1, 1, true);
        addComponent(mCrls);

        mSignerInfos = new SignerInfos("signerInfos");
        addComponent(mSignerInfos);
    }

    public SignedData(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * Only SignerInfo entries added to mSignerInfos after this call receive the mapper, and
     * entries already present keep the mapper they had.
     */
    public void setAuthenticatedTypeMapper(TypeMapper typeMapper) {
        mSignerInfos.setAuthenticatedTypeMapper(typeMapper);
    }

    public Version getVersion() {
        return mVersion;
    }

    public DigestAlgorithmIdentifiers getDigestAlgorithms() {
        return mDigestAlgorithms;
    }

    public ContentInfo getContentInfo() {
        return mContentInfo;
    }

    public ExtendedCertificatesAndCertificates getCertificates() {
        return mCertificates;
    }

    public CertificateRevocationLists getCrls() {
        return mCrls;
    }

    /**
     * Counts the entries currently held in the crls set, which is zero when none were added.
     */
    public int getCrlCount() {
        return mCrls.getComponentCount();
    }

    public CertificateRevocationList getCrl(int index) {
        return mCrls.getCrl(index);
    }

    public void addCrl(CertificateRevocationList crl) {
        mCrls.addComponent(crl);
    }

    public SignerInfos getSignerInfos() {
        return mSignerInfos;
    }

    public int getSignerCount() {
        return mSignerInfos.getComponentCount();
    }

    public SignerInfo getSignerInfo(int index) {
        return mSignerInfos.getSignerInfo(index);
    }
}
