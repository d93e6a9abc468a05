/*
 * Models an issuer name and certificate serial number pair as a two-component sequence, issuer
 * first, in schema order.
 */
package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.x509.CertificateSerialNumber;
import com.zentenex.provider.asn1.x509.Name;

/**
 * <pre>
 * issuerAndSerialNumber ::= SEQUENCE {
 *         issuer            Name,
 *         serialNumber      CertificateSerialNumber
 * }
 * </pre>
 */
public class IssuerAndSerialNumber extends Sequence {
    public IssuerAndSerialNumber() {
        // mIssuer already exists here because field initializers run before the constructor body.
        addComponent(mIssuer);

        mSerialNumber = new CertificateSerialNumber("serialNumber");
        addComponent(mSerialNumber);
    }


    public IssuerAndSerialNumber(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public Name getIssuer() {
        return mIssuer;
    }

    public CertificateSerialNumber getSerialNumber() {
        return mSerialNumber;
    }

    Name mIssuer = new Name("issuer");
    CertificateSerialNumber mSerialNumber;
}
