/*
 * Wraps bcprov's RC4Engine in the one-byte BlockCipher interface that BlockPrimitive expects, so
 * SymmetricBlockCipher can drive the stream cipher one byte per "block", with keys of 1 to 256
 * bytes.
 */
package com.zentenex.provider.symmetric;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.RC4Engine;

/**
 * The RC4 stream cipher seen as a primitive of one-byte blocks; reset
 * restarts the keystream.
 */
public class ArcFour extends BlockPrimitive {
  public ArcFour() {
    super(new BlockCipher() {
      // Each ArcFour instance owns its own engine, so its keystream position is not shared with
      // any other instance.
      private RC4Engine mEngine = new RC4Engine();

      public void init(boolean encrypt, CipherParameters params) {
        mEngine.init(encrypt, params);
      }

      public String getAlgorithmName() {
        return mEngine.getAlgorithmName();
      }

      public int getBlockSize() {
        return 1;
      }

      public int processBlock(byte[] in, int inOffset, byte[] out, int outOffset) {
        // Exactly one byte is XORed with the next keystream byte, which advances the stream by one
        // position.
        return mEngine.processBytes(in, inOffset, 1, out, outOffset);
      }

      public void reset() {
        mEngine.reset();
      }
    }, 1, 256);
  }
}
