package com.zentenex.provider.asn1.pkcs12;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.ConfigurableTypeMapper;
import com.zentenex.provider.asn1.ObjectIdentifier;
import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.pkcs9.Identifiers;

/**
 * <pre>
 * CertBag ::= SEQUENCE {
 *         certId     OBJECT IDENTIFIER,
 *         certValue  [0] EXPLICIT ANY DEFINED BY certId
 * }</pre>
 * An x509Certificate value decodes as an OCTET STRING holding the DER certificate; other
 * certificate types stay raw.
 */
public class CertBag extends Sequence {
    private ObjectIdentifier mCertId;
    private Any mCertValue;

    public CertBag() {
        mCertId = new ObjectIdentifier("certId");
        addComponent(mCertId);

        mCertValue = new Any("certValue");
        // 0x80 is the context-specific class bit, giving the [0] tag around certValue.
        mCertValue.setTag(0x80, 0, 0, false);
        // certId is added before certValue, so its OID is known when certValue's type is chosen.
        mCertValue.setDefinedBy(mCertId, TYPE_MAPPER);
        addComponent(mCertValue);
    }

    public CertBag(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public ObjectIdentifier getCertId() {
        return mCertId;
    }

    public Any getCertValue() {
        return mCertValue;
    }

    /**
     * Must stay declared above the static block, which uses it by simple name. One mapper is
     * shared by every CertBag.
     */
    private static final ConfigurableTypeMapper TYPE_MAPPER = new ConfigurableTypeMapper();

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static {
        // x509Certificate comes from pkcs9.Identifiers, not from this package's class of the same
        // name.
        TYPE_MAPPER.addMapping(Identifiers.x509Certificate, loadClass("com.zentenex.provider.asn1.OctetString"));
    }
}
