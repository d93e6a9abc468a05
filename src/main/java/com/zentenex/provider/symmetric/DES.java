package com.zentenex.provider.symmetric;

import org.bouncycastle.crypto.engines.DESEngine;

/**
 * DES: 8-byte blocks and 8-byte keys.
 */
public class DES extends BlockPrimitive {
  public DES() {
    // Minimum and maximum are both 8, so only 8-byte keys pass init.
    super(new DESEngine(), 8, 8);
  }
}
