/*
 * Implements the Signature SPI for RSA over a DigestInfo. Data passed to update only feeds the
 * MessageDigest. Sign and verify then wrap the digest in a DER DigestInfo tagged with the
 * identifier the subclass passed in. Signing runs that DigestInfo through the cipher that
 * engineInitSign obtains from RSACipher.newCipher. Verifying runs the signature through the cipher
 * from engineInitVerify and compares the result with a freshly built DigestInfo. One of the init
 * methods must come first, because it creates mCipher and clears the digest.
 */
package com.zentenex.provider.rsa;

import com.zentenex.provider.asn1.EncodeException;
import com.zentenex.provider.asn1.Null;
import com.zentenex.provider.asn1.ObjectIdentifier;
import com.zentenex.provider.asn1.pkcs1.DigestInfo;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;

/**
 * PKCS#1 v1.5 RSA signature: the DigestInfo of the message digest, padded with block type 1 and
 * raised to the private exponent. Subclasses choose the digest.
 */
public class RSASignature extends SignatureSpi {
    private MessageDigest mDigest;
    /**
     * Written into the DigestInfo; it is not checked against the algorithm that mDigest actually
     * runs.
     */
    private ObjectIdentifier mDigestAlgorithm;
    /**
     * Null until an init method runs, and replaced on every init, so the last init decides whether
     * the object signs or verifies.
     */
    private AsymmetricBlockCipher mCipher;

    /**
     * @param digestName the MessageDigest algorithm
     * @param digestAlgorithm its identifier in the DigestInfo
     */
    public RSASignature(String digestName, ObjectIdentifier digestAlgorithm) {
        try {
            mDigest = MessageDigest.getInstance(digestName);
        } catch (NoSuchAlgorithmException e) {
            // A missing digest becomes an unchecked InternalError, so the constructor declares no
            // checked exceptions.
            throw new InternalError("No Digest Algorithm: " + digestName);
        }
        mDigestAlgorithm = digestAlgorithm;
    }

    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        // The first argument is true when signing and false when verifying. The digest is reset so
        // that data from an earlier, unfinished use is dropped.
        mCipher = RSACipher.newCipher(true, privateKey, null);
        mDigest.reset();
    }

    protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        mCipher = RSACipher.newCipher(false, publicKey, null);
        mDigest.reset();
    }

    protected void engineUpdate(byte b) {
        mDigest.update(b);
    }

    protected void engineUpdate(byte[] b, int off, int len) {
        mDigest.update(b, off, len);
    }

    protected byte[] engineSign() throws SignatureException {
        // digestInfo() calls MessageDigest.digest(), which also resets the digest, so after each
        // sign the object is ready for the next message.
        byte[] digestInfo = digestInfo();
        try {
            return mCipher.processBlock(digestInfo, 0, digestInfo.length);
        } catch (InvalidCipherTextException e) {
            throw new SignatureException(e.getMessage(), e);
        }
    }

    /**
     * A signature that does not decrypt to the expected DigestInfo does not verify.
     */
    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        byte[] digestInfo = digestInfo();
        try {
            // The expected DigestInfo is built before the signature is processed, so the digest is
            // reset even when verification fails. MessageDigest.isEqual compares the whole arrays,
            // and arrays of different lengths are unequal.
            return MessageDigest.isEqual(digestInfo, mCipher.processBlock(sigBytes, 0, sigBytes.length));
        } catch (InvalidCipherTextException | DataLengthException e) {
            // A signature the cipher rejects as malformed, or whose length does not fit the key,
            // makes verify return false rather than throw.
            return false;
        }
    }

    /**
     * The DER DigestInfo of the digest so far, with NULL parameters. Resets the digest.
     */
    private byte[] digestInfo() throws SignatureException {
        DigestInfo info = new DigestInfo("digestInfo");
        // Copies the OID into the field the DigestInfo already owns.
        info.getDigestAlgorithm().getAlgorithm().copy(mDigestAlgorithm);
        info.getDigestAlgorithm().getParameters().setActual(new Null());
        // digest() completes the hash of everything fed since the last reset or digest and resets
        // the MessageDigest.
        info.getDigest().setValue(mDigest.digest());
        try {
            return info.encode();
        } catch (EncodeException e) {
            throw new SignatureException("Cannot encode the DigestInfo", e);
        }
    }

    protected void engineSetParameter(String param, Object value) {
        // Every named parameter is rejected, both for setting and for reading.
        throw new InvalidParameterException("RSA signatures take no parameters");
    }

    protected Object engineGetParameter(String param) {
        throw new InvalidParameterException("RSA signatures take no parameters");
    }
}
