package com.zentenex.provider.symmetric;

/**
 * Generates Blowfish keys of 32 to 448 bits, 128 by default.
 */
public class BlowfishKeyGenerator extends SymmetricKeyGenerator {
  public BlowfishKeyGenerator() {
    // Sizes in bits, in 8-bit steps: 448 bits is the 56-byte maximum.
    super("Blowfish", 128, 32, 448, 8);
  }
}
