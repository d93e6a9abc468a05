/*
 * Models an algorithm identifier: an object identifier plus optional parameters whose decoded
 * class the shared type mapper picks from that identifier. The constructor links the parameters to
 * the algorithm component, and the static block registers the mappings during class
 * initialization, so every instance, including the PKCS#7 subclasses, uses the same table.
 */
package com.zentenex.provider.asn1.x509;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.ConfigurableTypeMapper;
import com.zentenex.provider.asn1.ObjectIdentifier;
import com.zentenex.provider.asn1.Sequence;
import com.zentenex.provider.asn1.pkcs12.Identifiers;

/**
 * <pre>
 * AlgorithmIdentifier ::= SEQUENCE {
 *         algorithm   OBJECT IDENTIFIER,
 *         parameters  ANY DEFINED BY algorithm OPTIONAL
 * }</pre>
 * The parameters of the PKCS#12 PBE algorithms decode as PKCS12PBEParams; others stay raw.
 */
public class AlgorithmIdentifier extends Sequence {
    private ObjectIdentifier mAlgorithm;
    private Any mParameters;

    public AlgorithmIdentifier() {
        mAlgorithm = new ObjectIdentifier("algorithm");
        addComponent(mAlgorithm);

        mParameters = new Any("parameters");
        mParameters.setOptional(true);
        // The mapper passed here is the static one filled below; it is complete before any
        // constructor runs, because class initialization finishes first.
        mParameters.setDefinedBy(mAlgorithm, TYPE_MAPPER);
        addComponent(mParameters);
    }

    public AlgorithmIdentifier(String identifier) {
        this();
        setIdentifier(identifier);
    }

    public ObjectIdentifier getAlgorithm() {
        return mAlgorithm;
    }

    public Any getParameters() {
        return mParameters;
    }

    private static final ConfigurableTypeMapper TYPE_MAPPER = new ConfigurableTypeMapper();

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    static {
        // Both PBE identifiers map to the same class, so it is loaded once into a local; this also
        // initializes PKCS12PBEParams, and TYPE_MAPPER, declared above, already exists.
        Class pkcs12PBEParamsClass = loadClass("com.zentenex.provider.asn1.pkcs12.PKCS12PBEParams");
        TYPE_MAPPER.addMapping(Identifiers.pbeWithSHAAnd3_KeyTripleDES_CBC, pkcs12PBEParamsClass);
        TYPE_MAPPER.addMapping(Identifiers.pbewithSHAAnd40BitRC2_CBC, pkcs12PBEParamsClass);
    }
}
