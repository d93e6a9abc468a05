package com.zentenex.provider.symmetric;

/**
 * Generates ArcFour keys of 40 to 1024 bits, 128 by default.
 */
public class ArcFourKeyGenerator extends SymmetricKeyGenerator {
  public ArcFourKeyGenerator() {
    // Steps of 8 bits keep sizes whole bytes: 40 bits gives a 5-byte key.
    super("ArcFour", 128, 40, 1024, 8);
  }
}
