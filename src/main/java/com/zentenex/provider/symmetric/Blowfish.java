package com.zentenex.provider.symmetric;

import org.bouncycastle.crypto.engines.BlowfishEngine;

/**
 * Blowfish: 8-byte blocks, 4- to 56-byte keys.
 */
public class Blowfish extends BlockPrimitive {
  public Blowfish() {
    // Key bounds in bytes: 4 to 56, that is 32 to 448 bits.
    super(new BlowfishEngine(), 4, 56);
  }
}
