/*
 * Models the TBSCertificate SEQUENCE: the constructor creates all ten components, adds them in the
 * definition's order and gives the four tagged ones their context tag numbers. Each getter returns
 * the object that was added, so callers work on the very components the sequence holds. Extensions
 * are a generic Any, so their inner content is not modeled as its own type here.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.Sequence;

/**
 * <pre>
 * TBSCertificate ::= SEQUENCE {
 *         version          [0] EXPLICIT Version DEFAULT v1,
 *         serialNumber     CertificateSerialNumber,
 *         signature        AlgorithmIdentifier,
 *         issuer           Name,
 *         validity         Validity,
 *         subject          Name,
 *         subjectPublicKeyInfo SubjectPublicKeyInfo,
 *         issuerUniqueID   [1] IMPLICIT UniqueIdentifier OPTIONAL,
 *         subjectUniqueID  [2] IMPLICIT UniqueIdentifier OPTIONAL,
 *         extensions       [3] EXPLICIT Extensions OPTIONAL
 * }</pre>
 * The extensions are kept as they were read.
 */
public class TBSCertificate extends Sequence {
    private Version mVersion;
    private CertificateSerialNumber mSerialNumber;
    private AlgorithmIdentifier mSignature;
    private Name mIssuer;
    private Validity mValidity;
    private Name mSubject;
    private SubjectPublicKeyInfo mSubjectPublicKeyInfo;
    private UniqueIdentifier mIssuerUniqueID;
    private UniqueIdentifier mSubjectUniqueID;
    private Any mExtensions;

    public TBSCertificate() {
        mVersion = new Version("version");
        // Tag number 0 matches version's [0] in the definition; serialNumber through
        // subjectPublicKeyInfo get no setTag call.
        mVersion.setTag(0x80, 0, 0, true);
        addComponent(mVersion);

        mSerialNumber = new CertificateSerialNumber("serialNumber");
        addComponent(mSerialNumber);

        mSignature = new AlgorithmIdentifier("signature");
        addComponent(mSignature);

        // issuer and subject are both Name, told apart only by their identifier and their position
        // in the sequence.
        mIssuer = new Name("issuer");
        addComponent(mIssuer);

        mValidity = new Validity("validity");
        addComponent(mValidity);

        mSubject = new Name("subject");
        addComponent(mSubject);

        mSubjectPublicKeyInfo = new SubjectPublicKeyInfo("subjectPublicKeyInfo");
        addComponent(mSubjectPublicKeyInfo);

        mIssuerUniqueID = new UniqueIdentifier("issuerUniqueID");
        // Tag numbers 1 and 2 match the [1] and [2] of the two IMPLICIT unique identifiers; their
        // third argument differs from the one given to the EXPLICIT version and extensions.
        mIssuerUniqueID.setTag(0x80, 1, 1, true);
        addComponent(mIssuerUniqueID);

        mSubjectUniqueID = new UniqueIdentifier("subjectUniqueID");
        mSubjectUniqueID.setTag(0x80, 2, 1, true);
        addComponent(mSubjectUniqueID);

        // An Any with tag number 3 stands for the whole [3] Extensions field, so the extensions
        // are held without their inner structure being modeled.
        mExtensions = new Any("extensions");
        mExtensions.setTag(0x80, 3, 0, true);
        addComponent(mExtensions);
    }

    public TBSCertificate(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Version getVersion() {
        return mVersion;
    }

    public CertificateSerialNumber getSerialNumber() {
        return mSerialNumber;
    }

    public AlgorithmIdentifier getSignature() {
        return mSignature;
    }

    public Name getIssuer() {
        return mIssuer;
    }

    public Validity getValidity() {
        return mValidity;
    }

    public Name getSubject() {
        return mSubject;
    }

    public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
        return mSubjectPublicKeyInfo;
    }

    public UniqueIdentifier getIssuerUniqueID() {
        return mIssuerUniqueID;
    }

    public UniqueIdentifier getSubjectUniqueID() {
        return mSubjectUniqueID;
    }

    public Any getExtensions() {
        return mExtensions;
    }
}
