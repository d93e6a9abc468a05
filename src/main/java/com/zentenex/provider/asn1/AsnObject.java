package com.zentenex.provider.asn1;

/**
 * A node of an ASN.1 tree: every type, primitive or constructed, encodes itself to DER and
 * decodes itself from it. The identifier is the node's field name in the ASN.1 definition.
 */
public interface AsnObject {
    public String getIdentifier();

    public void setIdentifier(String identifier);

    /**
     * encode gives the node's whole element, including any EXPLICIT tag. decode reads one element
     * from the start of data.
     */
    public byte[] encode() throws EncodeException;

    public void decode(byte[] data) throws DecodeException;

    public Object getValue();

    public void setValue(Object value);
}
