package com.zentenex.provider.symmetric;

/**
 * Generates 8-byte DES keys.
 */
public class DESKeyGenerator extends SymmetricKeyGenerator {
  public DESKeyGenerator() {
    // Default, minimum and maximum are all 64, so init accepts 64 bits only.
    super("DES", 64, 64, 64, 8);
  }
}
