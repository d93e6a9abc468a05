/*
 * Holds a SEQUENCE OF x501 Attribute and gives each added attribute one static type mapper shared
 * by every instance. The static block fills that mapper, mapping the key-usage extension
 * identifier to the KeyUsage class.
 */
package com.zentenex.provider.asn1.pkcs8;

import com.zentenex.provider.asn1.AsnObject;
import com.zentenex.provider.asn1.ConfigurableTypeMapper;
import com.zentenex.provider.asn1.SequenceOf;
import com.zentenex.provider.asn1.x501.Attribute;
import com.zentenex.provider.asn1.x509.Identifiers;

/**
 * <pre>
 *  Attributes ::= SEQUENCE OF  Attribute</pre>
 */
public class Attributes extends SequenceOf {
    public Attributes() {
        setComponentClass(attributeClass == null ? (attributeClass = loadClass("com.zentenex.provider.asn1.x501.Attribute")) : attributeClass);
    }

    public Attributes(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public void addComponent(AsnObject o) {
        super.addComponent(o);
        Attribute attribute = (Attribute)o;
        // Every attribute gets the same shared mapper, so a mapping added to TYPE_MAPPER affects
        // all instances.
        attribute.setTypeMapper(TYPE_MAPPER);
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
        // TYPE_MAPPER already exists here because static initializers run in textual order. If the
        // KeyUsage class is absent, class initialization fails with NoClassDefFoundError.
        TYPE_MAPPER.addMapping(Identifiers.id_ce_keyUsage, loadClass("com.zentenex.provider.asn1.x509.KeyUsage"));
    }
}
