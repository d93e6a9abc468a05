package com.zentenex.provider.symmetric;

/**
 * Generates RC2 keys of 40 to 1024 bits, 128 by default.
 */
public class RC2KeyGenerator extends SymmetricKeyGenerator {
  public RC2KeyGenerator() {
    // 40 to 1024 bits in 8-bit steps is 5 to 128 bytes, within RC2's key range.
    super("RC2", 128, 40, 1024, 8);
  }
}
