/*
 * Models the top-level PKCS#12 PFX structure: a version integer, the ContentInfo that carries the
 * authenticated safe, and optional MAC data, built in that order in the constructor and returned
 * by the getters as the same component objects.
 */
package com.zentenex.provider.asn1.pkcs12;

import com.zentenex.provider.asn1.AsnInteger;
import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.pkcs7.ContentInfo;

/**
 * <pre>
 * PFX ::= SEQUENCE {
 *         version     INTEGER {v3(3)}(v3,...),
 *         authSafe    ContentInfo,
 *         macData     MacData OPTIONAL
 * }</pre>
 */
public class PFX extends Sequence {
    private AsnInteger mVersion;
    private ContentInfo mAuthSafe;
    private MacData mMacData;

    public PFX() {
        mVersion = new AsnInteger("version");
        addComponent(mVersion);

        mAuthSafe = new ContentInfo("authSafe");
        addComponent(mAuthSafe);

        // MacData is marked optional at this level so a PFX without it fits the structure; the
        // field is still never null, so getMacData returns an object in that case too.
        mMacData = new MacData("macData");
        mMacData.setOptional(true);
        addComponent(mMacData);
    }

    public PFX(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public AsnInteger getVersion() {
        return mVersion;
    }

    public ContentInfo getAuthSafe() {
        return mAuthSafe;
    }

    public MacData getMacData() {
        return mMacData;
    }
}
