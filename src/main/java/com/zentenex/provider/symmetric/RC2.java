package com.zentenex.provider.symmetric;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.engines.RC2Engine;
import org.bouncycastle.crypto.params.RC2Parameters;

/**
 * RC2: 8-byte blocks, 1- to 128-byte keys.
 */
public class RC2 extends BlockPrimitive {
  private int mEffectiveKeyBits;

  /**
   * @param effectiveKeyBits effective key bits, or 0 for the key's own length
   */
  public RC2(int effectiveKeyBits) {
    super(new RC2Engine(), 1, 128);
    mEffectiveKeyBits = effectiveKeyBits;
  }

  protected CipherParameters getParameters(byte[] key) {
    // 0 means the key's own length: a 16-byte key gets 128 effective bits, a 5-byte key 40.
    return new RC2Parameters(key, mEffectiveKeyBits == 0 ? key.length * 8 : mEffectiveKeyBits);
  }
}
