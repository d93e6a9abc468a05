package com.zentenex.provider.symmetric;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.RijndaelEngine;

/**
 * Rijndael with 128-, 192- or 256-bit blocks; with 128-bit blocks it is AES.
 */
public class Rijndael extends BlockPrimitive {
  public Rijndael(int blockBits) {
    // Only 128-bit blocks use the AES engine; keys are 16 to 32 bytes.
    super(blockBits == 128 ? AESEngine.newInstance() : new RijndaelEngine(blockBits), 16, 32);
  }
}
