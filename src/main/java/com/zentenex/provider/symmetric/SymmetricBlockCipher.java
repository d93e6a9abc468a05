/*
 * Implements a JCE CipherSpi that runs a BlockPrimitive one block at a time and keeps partial
 * blocks in mBuffer between calls. engineInit works out the key bytes and the IV, which come from
 * an IvParameterSpec, from the PBEKeyConvertor, or from random bytes for CBC encryption. It then
 * keys the primitive and calls reset. Update and doFinal both go through process, which fills
 * mBuffer and passes each whole block to transform for ECB or CBC chaining. finish adds or strips
 * PKCS#5 padding and then calls reset, so the next message starts again from the IV. Mode and
 * padding should be set before init, because init reads mCBC.
 */
package com.zentenex.provider.symmetric;

import com.zentenex.provider.pbe.PBEKeyConvertor;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * A Cipher over a BlockPrimitive, in ECB or CBC mode, with PKCS5Padding or
 * NoPadding. Built with a PBEKeyConvertor it is a PBE cipher: it takes the
 * password key with a PBEParameterSpec and derives the key and IV from them.
 */
public class SymmetricBlockCipher extends CipherSpi {
  private BlockPrimitive mPrimitive;
  /**
   * When non-null this is a PBE cipher: init then requires a PBEParameterSpec and takes both the
   * key and the IV from the convertor.
   */
  private PBEKeyConvertor mKeyConvertor;
  private boolean mCBC;
  /**
   * Protected so that a subclass such as ArcFourCipher can turn padding off in its constructor.
   */
  protected boolean mPadding = true;
  private boolean mEncrypt;
  /**
   * The IV for CBC, or null in ECB; reset copies it into mChain.
   */
  private byte[] mIV;
  /**
   * The running CBC value. It starts as a copy of mIV, then holds the previous ciphertext block,
   * and is null in ECB.
   */
  private byte[] mChain;
  /**
   * Holds an incomplete block between calls, and its length sets the block size. mBuffered counts
   * its filled bytes; it reaches a full block only while a padded decryption holds back its last
   * block.
   */
  private byte[] mBuffer;
  private int mBuffered;

  /**
   * A PBE cipher, CBC/PKCS5Padding by default.
   */
  public SymmetricBlockCipher(BlockPrimitive primitive, PBEKeyConvertor keyConvertor) {
    mPrimitive = primitive;
    mKeyConvertor = keyConvertor;
    mCBC = keyConvertor != null;
    mBuffer = new byte[primitive.getBlockSize()];
  }

  /**
   * A cipher taking raw keys, ECB/PKCS5Padding by default.
   */
  public SymmetricBlockCipher(BlockPrimitive primitive) {
    this(primitive, null);
  }

  protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
    if (mode.equalsIgnoreCase("ECB"))
      mCBC = false;
    else if (mode.equalsIgnoreCase("CBC"))
      mCBC = true;
    else
      throw new NoSuchAlgorithmException("Unsupported mode: " + mode);
  }

  protected void engineSetPadding(String padding) throws NoSuchPaddingException {
    if (padding.equalsIgnoreCase("PKCS5Padding"))
      mPadding = true;
    else if (padding.equalsIgnoreCase("NoPadding"))
      mPadding = false;
    else
      throw new NoSuchPaddingException("Unsupported padding: " + padding);
  }

  protected int engineGetBlockSize() {
    return mBuffer.length;
  }

  protected int engineGetOutputSize(int inputLen) {
    int n = mBuffered + inputLen;
    // Padded encryption always adds 1 to bs bytes. With 8-byte blocks and 13 pending bytes the
    // result is 13 + 8 - 5 = 16; with 16 pending bytes it is 24, because a whole padding block is
    // added.
    return mEncrypt && mPadding ? n + mBuffer.length - n % mBuffer.length : n;
  }

  protected byte[] engineGetIV() {
    // Returns a copy, so a caller that changes the array does not change the chain start.
    return mIV == null ? null : mIV.clone();
  }

  protected AlgorithmParameters engineGetParameters() {
    return null;
  }

  protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
    try {
      engineInit(opmode, key, (AlgorithmParameterSpec) null, random);
    } catch (InvalidAlgorithmParameterException e) {
      // With no spec, a PBE cipher or a CBC decryption fails in the three-argument init; that
      // failure is reported here as InvalidKeyException.
      throw new InvalidKeyException(e.getMessage());
    }
  }

  protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
    AlgorithmParameterSpec spec = null;
    if (params != null) {
      try {
        // The spec class depends on the cipher type: PBE ciphers expect salt and iteration count,
        // and raw ciphers expect an IV.
        if (mKeyConvertor != null)
          spec = params.getParameterSpec(PBEParameterSpec.class);
        else
          spec = params.getParameterSpec(IvParameterSpec.class);
      } catch (InvalidParameterSpecException e) {
        throw new InvalidAlgorithmParameterException(e.getMessage());
      }
    }
    engineInit(opmode, key, spec, random);
  }

  protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
    byte[] keyBytes = key.getEncoded();
    byte[] iv = null;
    if (mKeyConvertor != null) {
      if (!(params instanceof PBEParameterSpec))
        throw new InvalidAlgorithmParameterException("PBE ciphers need a PBEParameterSpec");
      iv = mKeyConvertor.getIVBytes(key, (PBEParameterSpec) params);
      keyBytes = mKeyConvertor.getKeyBytes(key, (PBEParameterSpec) params);
    } else if (params instanceof IvParameterSpec)
      iv = ((IvParameterSpec) params).getIV();
    else if (params != null)
      throw new InvalidAlgorithmParameterException("Unsupported parameters: " + params.getClass().getName());

    // Every opmode other than ENCRYPT_MODE, DECRYPT_MODE included, sets up decryption.
    mEncrypt = opmode == Cipher.ENCRYPT_MODE;
    // A CBC encryption without an IV gets random bytes of block size, and engineGetIV then returns
    // them. A CBC decryption has no way to recover the IV, so it is refused.
    if (mCBC && iv == null) {
      if (!mEncrypt)
        throw new InvalidAlgorithmParameterException("CBC decryption needs an IV");
      iv = new byte[mBuffer.length];
      random.nextBytes(iv);
    }
    if (mCBC && iv.length != mBuffer.length)
      throw new InvalidAlgorithmParameterException("IV must be " + mBuffer.length + " bytes long");
    // In ECB any IV passed in or derived is dropped.
    mIV = mCBC ? iv : null;
    mPrimitive.init(mEncrypt, keyBytes);
    // This runs after the primitive is keyed, so the chain starts at the new IV and any buffered
    // bytes are discarded.
    reset();
  }

  protected byte[] engineUpdate(byte[] input, int offset, int length) {
    byte[] output = new byte[updateLength(length)];
    process(input, offset, length, output, 0);
    return output;
  }

  protected int engineUpdate(byte[] input, int offset, int length, byte[] output, int outOffset) throws ShortBufferException {
    // Only whole blocks are written on update, so the space check uses updateLength rather than
    // the input length.
    if (output.length - outOffset < updateLength(length))
      throw new ShortBufferException("Output buffer too short");
    return process(input, offset, length, output, outOffset);
  }

  protected byte[] engineDoFinal(byte[] input, int offset, int length) throws IllegalBlockSizeException, BadPaddingException {
    // For decryption this size is the pending byte count, an upper bound. The array is trimmed
    // once the padding has been removed.
    byte[] output = new byte[engineGetOutputSize(length)];
    int n = finish(input, offset, length, output, 0);
    return n == output.length ? output : Arrays.copyOf(output, n);
  }

  protected int engineDoFinal(byte[] input, int offset, int length, byte[] output, int outOffset) throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
    if (output.length - outOffset < engineGetOutputSize(length))
      throw new ShortBufferException("Output buffer too short");
    return finish(input, offset, length, output, outOffset);
  }

  /**
   * The bytes an update of <code>length</code> bytes transforms: whole blocks,
   * less the last one on a padded decryption, which doFinal must see.
   */
  private int updateLength(int length) {
    int n = mBuffered + length;
    // Example with 8-byte blocks and nothing buffered. A 16-byte padded decryption gives keep = 8
    // and returns 8, holding back the last block. A 16-byte encryption returns 16, and a 13-byte
    // input returns 8 in either direction.
    int keep = n % mBuffer.length;
    if (keep == 0 && n > 0 && mPadding && !mEncrypt)
      keep = mBuffer.length;
    return n - keep;
  }

  /**
   * Transforms the buffered and given bytes up to updateLength and buffers the
   * rest. Returns the count of bytes written.
   */
  private int process(byte[] input, int offset, int length, byte[] output, int outOffset) {
    // When input and output are the same array, writing output blocks could overwrite input that
    // is still unread, so the input is copied first.
    if (input == output && length > 0) {
      input = Arrays.copyOfRange(input, offset, offset + length);
      offset = 0;
    }
    int n = updateLength(length);
    for (int done = 0; done < n; done += mBuffer.length) {
      // On the first pass this tops up a partially filled buffer; after that mBuffered is 0 and
      // each pass takes a full block.
      int take = mBuffer.length - mBuffered;
      System.arraycopy(input, offset, mBuffer, mBuffered, take);
      offset += take;
      length -= take;
      mBuffered = 0;
      transform(mBuffer, 0, output, outOffset + done);
    }
    // The remainder, always less than a block or exactly the held-back block, stays buffered for
    // the next call.
    if (length > 0)
      System.arraycopy(input, offset, mBuffer, mBuffered, length);
    mBuffered += length;
    return n;
  }

  private int finish(byte[] input, int offset, int length, byte[] output, int outOffset) throws IllegalBlockSizeException, BadPaddingException {
    try {
      int bs = mBuffer.length;
      // Padded encryption accepts any length. Every other case needs whole blocks, because
      // unpadded data must fill blocks and padded ciphertext always does.
      if (!(mEncrypt && mPadding) && (mBuffered + length) % bs != 0)
        throw new IllegalBlockSizeException("Input length must be a multiple of " + bs + " bytes");
      // In a padded decryption this leaves the final block in mBuffer, because updateLength holds
      // it back.
      int n = process(input, offset, length, output, outOffset);
      if (mEncrypt && mPadding) {
        // PKCS#5: with 8-byte blocks and 5 bytes left, three bytes of value 3 are appended. With 0
        // bytes left, a whole block of 8s is encrypted.
        Arrays.fill(mBuffer, mBuffered, bs, (byte) (bs - mBuffered));
        transform(mBuffer, 0, output, outOffset + n);
        n += bs;
      } else if (mBuffered > 0) {
        byte[] last = new byte[bs];
        transform(mBuffer, 0, last, 0);
        // With 8-byte blocks, a last byte of 3 requires bytes 5 to 7 to be 3, and 5 bytes are
        // output. A value of 0, or one above 8, is rejected.
        int pad = last[bs - 1] & 0xff;
        if (pad < 1 || pad > bs)
          throw new BadPaddingException("Given final block not properly padded");
        for (int i = bs - pad; i < bs; i++)
          if (last[i] != (byte) pad)
            throw new BadPaddingException("Given final block not properly padded");
        System.arraycopy(last, 0, output, outOffset + n, bs - pad);
        n += bs - pad;
      }
      return n;
    } finally {
      // Runs even when padding or length checks throw, so a failed doFinal also returns to the
      // state just after init.
      reset();
    }
  }

  /**
   * Transforms one block in the current mode and direction.
   */
  private void transform(byte[] in, int inOffset, byte[] out, int outOffset) {
    int bs = mBuffer.length;
    if (!mCBC)
      mPrimitive.processBlock(in, inOffset, out, outOffset);
    else if (mEncrypt) {
      // CBC encryption XORs the plaintext into mChain and encrypts that. The ciphertext then
      // becomes the chain for the next block.
      for (int i = 0; i < bs; i++)
        mChain[i] ^= in[inOffset + i];
      mPrimitive.processBlock(mChain, 0, out, outOffset);
      System.arraycopy(out, outOffset, mChain, 0, bs);
    } else {
      // CBC decryption XORs the decrypted block with the previous ciphertext. mChain is updated
      // only afterwards, because its old value is still needed for that XOR.
      mPrimitive.processBlock(in, inOffset, out, outOffset);
      for (int i = 0; i < bs; i++)
        out[outOffset + i] ^= mChain[i];
      System.arraycopy(in, inOffset, mChain, 0, bs);
    }
  }

  /**
   * Returns to the state just after init.
   */
  private void reset() {
    mBuffered = 0;
    mChain = mIV == null ? null : mIV.clone();
    mPrimitive.reset();
  }
}
