package com.zentenex.provider.symmetric;

/**
 * Generates 24-byte triple DES keys.
 */
public class DESedeKeyGenerator extends SymmetricKeyGenerator {
  public DESedeKeyGenerator() {
    // Only 192 bits is accepted, so generated keys are always 24-byte three-key.
    super("DESede", 192, 192, 192, 8);
  }
}
