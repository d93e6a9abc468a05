/*
 * An ASN.1 INTEGER type for certificate serial numbers; the one-argument constructor also sets the
 * identifier, as TBSCertificate does with serialNumber.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.AsnInteger;

/**
 * <pre>
 * CertificateSerialNumber ::= INTEGER
 * </pre>
 */
public class CertificateSerialNumber extends AsnInteger {
    public CertificateSerialNumber() {
    }

    public CertificateSerialNumber(String identifier) {
        this();
        setIdentifier(identifier);
    }
}
