package com.zentenex.provider.asn1;

/**
 * Gives the class that an ANY DEFINED BY field decodes into, for the identifier that defines it.
 */
public interface TypeMapper {
    /**
     * @return the class for the identifier, or null when it is unknown
     */
    public Class getActualClass(ObjectIdentifier oid);
}
