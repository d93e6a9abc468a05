/*
 * Models one PKCS#12 safe bag: an object identifier naming the bag type, a value whose decoded
 * class the shared type mapper picks from that identifier, and an optional set of attributes. The
 * constructor links the value to the bagId component, and the static block fills the mapper during
 * class initialization, before any instance exists.
 */
package com.zentenex.provider.asn1.pkcs12;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.ConfigurableTypeMapper;
import com.zentenex.provider.asn1.ObjectIdentifier;
import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.SetOf;

/**
 * <pre>
 * SafeBag ::= SEQUENCE {
 *         bagId          OBJECT IDENTIFIER,
 *         bagValue       [0] EXPLICIT ANY DEFINED BY bagId,
 *         bagAttributes  SET OF PKCS12Attribute OPTIONAL
 * }</pre>
 * A pkcs8ShroudedKeyBag decodes as pkcs8.EncryptedPrivateKeyInfo and a certBag as CertBag; the
 * other bag types stay raw. The attributes decode as x501.Attribute.
 */
public class SafeBag extends Sequence {
    private ObjectIdentifier mBagId;
    private Any mBagValue;
    private SetOf mBagAttributes;

    public SafeBag() {
        mBagId = new ObjectIdentifier("bagId");
        addComponent(mBagId);

        mBagValue = new Any("bagValue");
        // 0x80 sets the context-specific class bits of a BER tag, matching the [0] of the
        // definition.
        mBagValue.setTag(0x80, 0, 0, false);
        mBagValue.setDefinedBy(mBagId, TYPE_MAPPER);
        addComponent(mBagValue);

        mBagAttributes = new SetOf("bagAttributes");
        // The Attribute class is loaded on first construction and cached in the static field
        // shared by every SafeBag.
        mBagAttributes.setComponentClass(attributeClass == null ? (attributeClass = loadClass("com.zentenex.provider.asn1.x501.Attribute")) : attributeClass);
        mBagAttributes.setOptional(true);
        addComponent(mBagAttributes);
    }

    public SafeBag(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public ObjectIdentifier getBagId() {
        return mBagId;
    }

    public Any getBagValue() {
        return mBagValue;
    }

    public SetOf getBagAttributes() {
        return mBagAttributes;
    }

    private static final ConfigurableTypeMapper TYPE_MAPPER = new ConfigurableTypeMapper();
    static Class attributeClass;

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static {
        // TYPE_MAPPER is declared above this block, so it already exists when the mappings are
        // added; loading CertBag by name here also runs its own static setup.
        TYPE_MAPPER.addMapping(Identifiers.pkcs8ShroudedKeyBag, loadClass("com.zentenex.provider.asn1.pkcs8.EncryptedPrivateKeyInfo"));
        TYPE_MAPPER.addMapping(Identifiers.certBag, loadClass("com.zentenex.provider.asn1.pkcs12.CertBag"));
    }
}
