/*
 * Models a CHOICE between an X.509 Certificate and a tagged extended certificate; the Choice base
 * holds both alternatives as components, and each getter returns its alternative's object.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.Choice;
import com.zentenex.provider.asn1.x509.Certificate;

/**
 * <pre>
 * ExtendedCertificateOrCertificate ::= CHOICE {
 *         certificate          Certificate,
 *         extendedCertificate  [0] IMPLICIT ExtendedCertificate
 * }</pre>
 * An extended certificate is kept as it was read.
 */
public class ExtendedCertificateOrCertificate extends Choice {
    private Certificate mCertificate;
    private Any mExtendedCertificate;

    public ExtendedCertificateOrCertificate() {
        mCertificate = new Certificate("certificate");
        addComponent(mCertificate);

        mExtendedCertificate = new Any("extendedCertificate");
        // The context-specific [0] tag is what sets this alternative apart from the untagged
        // Certificate SEQUENCE, so the two can be told apart by their first octet.
        mExtendedCertificate.setTag(0x80, 0, 1, false);
        addComponent(mExtendedCertificate);
    }

    public ExtendedCertificateOrCertificate(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Certificate getCertificate() {
        return mCertificate;
    }

    public Any getExtendedCertificate() {
        return mExtendedCertificate;
    }
}
