package com.zentenex.provider.asn1.pkcs7;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.AsnObject;
import com.zentenex.provider.asn1.ConfigurableTypeMapper;
import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.TypeMapper;

/**
 * <pre>
 * ContentInfo ::= SEQUENCE {
 *         contentType  ContentType,
 *         content      [0] EXPLICIT ANY DEFINED BY contentType OPTIONAL
 * }</pre>
 * The content decodes as an OCTET STRING for data, SignedData for signedData and EncryptedData
 * for encryptedData; others stay raw.
 */
public class ContentInfo extends Sequence {
    private ContentType mContentType;
    private Any mContent;
    private TypeMapper mAuthenticatedTypeMapper;

    public ContentInfo() {
        mContentType = new ContentType("contentType");
        addComponent(mContentType);

        // A SignedData content is handed the authenticated attributes' mapper before it decodes.
        mContent = new Any("content") {
            // Content other than SignedData ignores the mapper. The mapper is read at this moment,
            // so a later setAuthenticatedTypeMapper call does not reach content that is already
            // set.
            public void setActual(AsnObject actual) {
                super.setActual(actual);
                if (actual instanceof SignedData)
                    ((SignedData)actual).setAuthenticatedTypeMapper(mAuthenticatedTypeMapper);
            }
        };
        // 0x80 is the context-specific class bit for the [0] around content.
        mContent.setTag(0x80, 0, 0, true);
        // contentType is added first, so its OID is known when the content is read.
        mContent.setDefinedBy(mContentType, TYPE_MAPPER);
        addComponent(mContent);
    }

    public ContentInfo(String identifier) {
        this();
        setIdentifier(identifier);
    }

    /**
     * The mapper for the authenticated attributes of a SignedData content decoded after this
     * call.
     */
    public void setAuthenticatedTypeMapper(TypeMapper typeMapper) {
        mAuthenticatedTypeMapper = typeMapper;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public Any getContent() {
        return mContent;
    }

    /**
     * Must stay declared above the static block that fills it. All ContentInfo instances share it.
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
        // Only these three content types decode to a class. Any other OID, EnvelopedData included,
        // stays raw.
        TYPE_MAPPER.addMapping(Identifiers.data, loadClass("com.zentenex.provider.asn1.OctetString"));
        TYPE_MAPPER.addMapping(Identifiers.signedData, loadClass("com.zentenex.provider.asn1.pkcs7.SignedData"));
        TYPE_MAPPER.addMapping(Identifiers.encryptedData, loadClass("com.zentenex.provider.asn1.pkcs7.EncryptedData"));
    }
}
