package com.zentenex.provider.symmetric;

import org.bouncycastle.crypto.engines.DESedeEngine;

/**
 * Triple DES (EDE): 8-byte blocks, 16- or 24-byte keys.
 */
public class DESede extends BlockPrimitive {
  public DESede() {
    // A 16-byte key is two-key triple DES, a 24-byte key three-key.
    super(new DESedeEngine(), 16, 24);
  }
}
