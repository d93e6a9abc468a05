package com.zentenex.provider.mac;

import com.zentenex.provider.pbe.PBEKeyConvertor;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.MacSpi;
import javax.crypto.spec.PBEParameterSpec;

import org.bouncycastle.crypto.ExtendedDigest;
import org.bouncycastle.jcajce.provider.util.DigestFactory;

/**
 * HMac
 * 
 * Implementation of a Hashed Message Authentication Code, as per RFC2104.
 * 
 * 
 */
public class HMac extends MacSpi {
  private final static String DEFAULT_DIGEST_ALGORITHM = "SHA";

  /**
   * Fallback block size, kept when the digest lookup reports none.
   */
  private final static int BLOCKSIZE = 64;

  private final static byte IPAD = 0x36;
  private final static byte OPAD = 0x5C;

  private MessageDigest mDigest;
  private byte[] mInnerPad;
  private byte[] mOuterPad;
  private PBEKeyConvertor mKeyConvertor = null;
  private int mBlockSize = BLOCKSIZE;

  /**
   * HMacs must be initialized with a hash algorithm. This class will accept
   * any hash algorithm.
   */
  public HMac(String digestName, PBEKeyConvertor keyConvertor) {
    this(digestName);
    mKeyConvertor = keyConvertor;
  }

  public HMac(String digestName) {
    try {
      mDigest = MessageDigest.getInstance(digestName);
    } catch (NoSuchAlgorithmException e) {
      throw new InternalError("No Digest Algorithm: " + digestName);
    }
    // An unknown name gives no ExtendedDigest, so the 64-byte default stays.
    Object blockDigest = DigestFactory.getDigest(digestName);
    if (blockDigest instanceof ExtendedDigest)
      mBlockSize = ((ExtendedDigest)blockDigest).getByteLength();
  }

  public HMac() {
    this(DEFAULT_DIGEST_ALGORITHM);
  }

  /**
   * Returns the size of the MAC. Just the size of the output of the hash
   * function.
   */
  protected int engineGetMacLength() {
    // Equals the digest output, for example 20 bytes for SHA-1.
    return mDigest.getDigestLength();
  }

  /**
   * Reinitializes the MessageDigest, but not the key.
   */
  protected void engineReset() {
    // Feeds the inner pad again so the next MAC starts keyed. Before init, nothing is fed.
    mDigest.reset();
    if (mInnerPad != null)
      mDigest.update(mInnerPad);
  }

  /**
   * Initializes the digest with the key and prepares analogous pads to the
   * input pad (iPad) value during operation.
   */
  protected void engineInit(Key key, AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
    // With a key convertor, params must be a PBEParameterSpec. Without one, any non-null params
    // are rejected.
    byte[] keyBytes = key.getEncoded();
    if (mKeyConvertor != null) {
      if (!(params instanceof PBEParameterSpec))
        throw new IllegalArgumentException("PBE MACs must be initialized with a PBEParameterSpec");
      else
        keyBytes = mKeyConvertor.getMACBytes(key, (PBEParameterSpec)params);
    } else if (params != null)
      throw new InvalidParameterException("HMAC does not accept an AlgorithmParameterSpec");

    mDigest.reset();

    mOuterPad = new byte[mBlockSize];
    byte[] innerPad = new byte[mBlockSize];

    // form input key
    // If the key length is greater than B (the blocksize), hash it s.t.
    // the hash length is less than B
    if (keyBytes.length > mBlockSize)
      keyBytes = mDigest.digest(keyBytes);

    // Otherwise, pad the key up to the length of B
    System.arraycopy(keyBytes, 0, innerPad, 0, keyBytes.length);
    System.arraycopy(keyBytes, 0, mOuterPad, 0, keyBytes.length);

    // key XOR ipad, key XOR opad
    for (int i = 0; i < mBlockSize; i++) {
      // Bytes past the key are zero, so they become 0x36 and 0x5C.
      innerPad[i] ^= IPAD;
      mOuterPad[i] ^= OPAD;
    }

    // Kept so engineReset can prime the digest again.
    mInnerPad = innerPad;
    mDigest.update(innerPad);
  }

  /**
   * Updates the internal digest with the given byte.
   */
  protected void engineUpdate(byte input) {
    mDigest.update(input);
  }

  /**
   * Updates the internal digest with the given byte range.
   */
  protected void engineUpdate(byte[] input, int offset, int length) {
    mDigest.update(input, offset, length);
  }

  /**
   * Finalizes the HMac calculation and returns the MAC.
   */
  protected byte[] engineDoFinal() {
    // The MAC is H(opad || H(ipad || message)). mDigest is left empty, so the next MAC relies on
    // engineReset to add the inner pad back.
    byte[] innerHash = mDigest.digest();
    mDigest.update(mOuterPad); // digest() has already reset mDigest
    return mDigest.digest(innerHash);
  }
}
