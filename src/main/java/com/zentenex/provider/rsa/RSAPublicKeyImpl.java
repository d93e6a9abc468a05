/*
 * Holds an RSA modulus and public exponent and converts them to and from a two-layer encoding.
 * decode parses the outer SubjectPublicKeyInfo, checks its algorithm with checkAlgorithm, and then
 * decodes the subjectPublicKey bytes a second time as the PKCS#1 key. getEncoded builds the same
 * two layers in reverse, encoding the inner key first and using setAlgorithm for the identifier.
 * setAlgorithm and checkAlgorithm are static and package-visible, so they hold no key state.
 */
package com.zentenex.provider.rsa;

import com.zentenex.provider.asn1.DecodeException;
import com.zentenex.provider.asn1.EncodeException;
import com.zentenex.provider.asn1.Null;
import com.zentenex.provider.asn1.pkcs1.Identifiers;
import com.zentenex.provider.asn1.pkcs1.RSAPublicKey;
import com.zentenex.provider.asn1.x509.AlgorithmIdentifier;
import com.zentenex.provider.asn1.x509.SubjectPublicKeyInfo;

import java.math.BigInteger;
import java.security.ProviderException;

/**
 * An RSA public key. Its encoding is an X.509 SubjectPublicKeyInfo of algorithm rsaEncryption
 * whose subjectPublicKey holds the PKCS#1 RSAPublicKey.
 */
public class RSAPublicKeyImpl implements java.security.interfaces.RSAPublicKey {
    private BigInteger mModulus;
    private BigInteger mPublicExponent;

    public RSAPublicKeyImpl(BigInteger modulus, BigInteger publicExponent) {
        mModulus = modulus;
        mPublicExponent = publicExponent;
    }

    /**
     * Decodes an X.509 SubjectPublicKeyInfo of algorithm rsaEncryption.
     */
    static RSAPublicKeyImpl decode(byte[] encoded) throws DecodeException {
        SubjectPublicKeyInfo info = new SubjectPublicKeyInfo("subjectPublicKeyInfo");
        info.decode(encoded);
        checkAlgorithm(info.getAlgorithm());
        RSAPublicKey key = new RSAPublicKey("rsaPublicKey");
        // The subjectPublicKey value is taken as a byte array holding the encoded PKCS#1 key,
        // which is then decoded on its own.
        key.decode((byte[])info.getSubjectPublicKey().getValue());
        // The two INTEGER components come back as Objects and are cast to BigInteger to build the
        // key.
        return new RSAPublicKeyImpl((BigInteger)key.getModulus().getValue(), (BigInteger)key.getPublicExponent().getValue());
    }

    /**
     * Sets the algorithm to rsaEncryption with NULL parameters.
     */
    static void setAlgorithm(AlgorithmIdentifier algorithm) {
        // The identifier is copied into the OID field the structure already owns, rather than
        // replacing that field.
        algorithm.getAlgorithm().copy(Identifiers.rsaEncryption);
        // The encoded AlgorithmIdentifier therefore carries an explicit ASN.1 NULL as its
        // parameters.
        algorithm.getParameters().setActual(new Null());
    }

    static void checkAlgorithm(AlgorithmIdentifier algorithm) throws DecodeException {
        // Only the OID is compared; the parameters field is not inspected.
        if (!Identifiers.rsaEncryption.equals(algorithm.getAlgorithm()))
            throw new DecodeException("Not an rsaEncryption key: " + algorithm.getAlgorithm());
    }

    public BigInteger getModulus() {
        return mModulus;
    }

    public BigInteger getPublicExponent() {
        return mPublicExponent;
    }

    public String getAlgorithm() {
        return "RSA";
    }

    public String getFormat() {
        return "X.509";
    }

    public byte[] getEncoded() {
        RSAPublicKey key = new RSAPublicKey("rsaPublicKey");
        key.getModulus().setValue(mModulus);
        key.getPublicExponent().setValue(mPublicExponent);

        SubjectPublicKeyInfo info = new SubjectPublicKeyInfo("subjectPublicKeyInfo");
        setAlgorithm(info.getAlgorithm());
        try {
            // The inner key is encoded before the outer one because its bytes become the value of
            // the outer subjectPublicKey field.
            info.getSubjectPublicKey().setValue(key.encode());
            return info.encode();
        } catch (EncodeException e) {
            // Key.getEncoded declares no checked exceptions, so an encoding failure is rethrown as
            // the unchecked ProviderException.
            throw new ProviderException("Cannot encode the RSA public key", e);
        }
    }
}
