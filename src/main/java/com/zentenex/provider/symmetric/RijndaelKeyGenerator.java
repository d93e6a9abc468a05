package com.zentenex.provider.symmetric;

/**
 * Generates Rijndael keys of 128, 192 or 256 bits, 128 by default.
 */
public class RijndaelKeyGenerator extends SymmetricKeyGenerator {
  public RijndaelKeyGenerator() {
    // Step 64 allows only 128, 192 and 256 bits, as (keySize - 128) % 64 must be 0.
    super("Rijndael", 128, 128, 256, 64);
  }
}
