package com.zentenex.provider.asn1;

import java.util.Hashtable;

/**
 * A TypeMapper filled by the caller, one class for each identifier.
 */
public class ConfigurableTypeMapper implements TypeMapper {
    private Hashtable mMappings = new Hashtable();

    public void addMapping(ObjectIdentifier oid, Class actualClass) {
        // Lookup uses the value equality of ObjectIdentifier. The key's dotted value must not
        // change after it is added, or its hash no longer finds it.
        mMappings.put(oid, actualClass);
    }

    public Class getActualClass(ObjectIdentifier oid) {
        return (Class)mMappings.get(oid);
    }
}
