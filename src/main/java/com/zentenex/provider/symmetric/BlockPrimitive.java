package com.zentenex.provider.symmetric;

import java.security.InvalidKeyException;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * A keyed block transform for SymmetricBlockCipher. The transform itself is
 * done by a bcprov engine; this class checks the key length and keys it.
 */
public abstract class BlockPrimitive {
  private BlockCipher mEngine;
  private int mMinKeySize;
  private int mMaxKeySize;

  /**
   * @param engine the bcprov engine doing the transform
   * @param minKeySize shortest key, in bytes
   * @param maxKeySize longest key, in bytes
   */
  protected BlockPrimitive(BlockCipher engine, int minKeySize, int maxKeySize) {
    mEngine = engine;
    mMinKeySize = minKeySize;
    mMaxKeySize = maxKeySize;
  }

  /**
   * Keys the engine for encryption or decryption.
   */
  public void init(boolean encrypt, byte[] key) throws InvalidKeyException {
    // A null key or one outside the byte range fails here, before the engine sees it.
    if (key == null || key.length < mMinKeySize || key.length > mMaxKeySize)
      throw new InvalidKeyException("Key must be " + mMinKeySize + " to " + mMaxKeySize + " bytes long");
    try {
      mEngine.init(encrypt, getParameters(key));
    } catch (IllegalArgumentException e) {
      // Bouncy Castle engines reject unusable keys with IllegalArgumentException; it becomes the
      // checked exception that Cipher.init declares.
      throw new InvalidKeyException(e.getMessage());
    }
  }

  /**
   * The engine parameters for a key; the key alone unless overridden.
   */
  protected CipherParameters getParameters(byte[] key) {
    // RC2 overrides this to add its effective key bits.
    return new KeyParameter(key);
  }

  public int getBlockSize() {
    // This size fixes the buffer, padding and IV length in SymmetricBlockCipher.
    return mEngine.getBlockSize();
  }

  /**
   * Transforms one block from <code>in</code> into <code>out</code>.
   */
  public void processBlock(byte[] in, int inOffset, byte[] out, int outOffset) {
    mEngine.processBlock(in, inOffset, out, outOffset);
  }

  /**
   * Returns the engine to the state it had just after init.
   */
  public void reset() {
    mEngine.reset();
  }
}
