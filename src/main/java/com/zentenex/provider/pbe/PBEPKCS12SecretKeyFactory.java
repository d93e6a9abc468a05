package com.zentenex.provider.pbe;

/**
 * PBE keys for PKCS#12: the password is a big-endian BMPString ending in two
 * zero bytes (RFC 7292, appendix B.1).
 */
public class PBEPKCS12SecretKeyFactory extends PBESecretKeyFactory {
  protected byte[] generateBytes(char[] password) {
    // The array holds two bytes per char plus two for the terminator. The terminator bytes stay
    // zero because Java zero-fills new arrays. For example, "ab" gives 00 61 00 62 00 00, and an
    // empty password gives 00 00.
    byte[] bytes = new byte[password.length * 2 + 2];
    for (int i = 0; i < password.length; i++) {
      bytes[2 * i] = (byte) (password[i] >>> 8);
      bytes[2 * i + 1] = (byte) password[i];
    }
    return bytes;
  }
}
