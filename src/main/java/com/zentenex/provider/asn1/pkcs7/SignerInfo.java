/*
 * Models one signer's entry in a PKCS #7 signed-data structure as a seven-component sequence,
 * built in schema order in the constructor. Getters hand back the live component objects, so
 * callers read and fill them in place. The two attribute sets share one type but differ by tag.
 * Only the authenticated set receives the mapper supplied through setAuthenticatedTypeMapper.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.TypeMapper;

/**
 * <pre>
 * SignerInfo ::= SEQUENCE {
 *         version           Version,
 *         issuerAndSerialNumber IssuerAndSerialNumber,
 *         digestAlgorithm   DigestAlgorithmIdentifier,
 *         authenticatedAttributes [0]IMPLICIT Attributes OPT,
 *         digestEncryptionAlgorithm DigestEncryptionAlgorithmIdentifier,
 *         encryptedDigest   EncryptedDigest,
 *         unauthenticatedAttributes [1]IMPLICIT Attributes OPT
 * }</pre>
 */
public class SignerInfo extends Sequence {
    private Version mVersion = new Version("version");
    private IssuerAndSerialNumber mIssuerAndSerialNumber;
    private DigestAlgorithmIdentifier mDigestAlgorithm;
    private Attributes mAuthenticatedAttributes;
    private DigestEncryptionAlgorithmIdentifier mDigestEncryptionAlgorithm;
    private EncryptedDigest mEncryptedDigest;
    private Attributes mUnauthenticatedAttributes;

    public SignerInfo() {
        // mVersion comes from its field initializer, which runs before this body, so it is
        // non-null here.
        addComponent(mVersion);

        mIssuerAndSerialNumber = new IssuerAndSerialNumber("issuerAndSerialNumber");
        addComponent(mIssuerAndSerialNumber);

        mDigestAlgorithm = new DigestAlgorithmIdentifier("digestAlgorithm");
        addComponent(mDigestAlgorithm);

        mAuthenticatedAttributes = new Attributes("authenticatedAttributes");
        // Context-specific class 0x80 with tag number 0 matches [0] for the optional authenticated
        // attributes.
        mAuthenticatedAttributes.setTag(0x80, 0, 1, true);
        addComponent(mAuthenticatedAttributes);

        // Added after the authenticated attributes so that component order follows the schema.
        // Reordering the addComponent calls changes the sequence layout.
        mDigestEncryptionAlgorithm = new DigestEncryptionAlgorithmIdentifier("digestEncryptionAlgorithm");
        addComponent(mDigestEncryptionAlgorithm);

        mEncryptedDigest = new EncryptedDigest("encryptedDigest");
        addComponent(mEncryptedDigest);

        mUnauthenticatedAttributes = new Attributes("unauthenticatedAttributes");
        // Tag number 1 marks the optional unauthenticated attributes as [1], which keeps them
        // apart from the [0] set.
        mUnauthenticatedAttributes.setTag(0x80, 1, 1, true);
        addComponent(mUnauthenticatedAttributes);
    }

    public SignerInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * The unauthenticated attributes are left untouched, and a null mapper is passed through as
     * is.
     */
    public void setAuthenticatedTypeMapper(TypeMapper typeMapper) {
        mAuthenticatedAttributes.setTypeMapper(typeMapper);
    }

    public Version getVersion() {
        return mVersion;
    }

    public IssuerAndSerialNumber getIssuerAndSerialNumber() {
        return mIssuerAndSerialNumber;
    }

    public DigestAlgorithmIdentifier getDigestAlgorithm() {
        return mDigestAlgorithm;
    }

    public Attributes getAuthenticatedAttributes() {
        return mAuthenticatedAttributes;
    }

    public DigestEncryptionAlgorithmIdentifier getDigestEncryptionAlgorithm() {
        return mDigestEncryptionAlgorithm;
    }

    public EncryptedDigest getEncryptedDigest() {
        return mEncryptedDigest;
    }

    public Attributes getUnauthenticatedAttributes() {
        return mUnauthenticatedAttributes;
    }
}
