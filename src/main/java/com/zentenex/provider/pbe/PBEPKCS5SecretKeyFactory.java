package com.zentenex.provider.pbe;

/**
 * PBE keys for PKCS#5: the password is the low byte of each character.
 */
public class PBEPKCS5SecretKeyFactory extends PBESecretKeyFactory {
  protected byte[] generateBytes(char[] password) {
    // Only the low 8 bits of each char are kept. For example, U+0141 gives 0x41, the same byte as
    // 'A'.
    byte[] bytes = new byte[password.length];
    for (int i = 0; i < password.length; i++)
      bytes[i] = (byte) password[i];
    return bytes;
  }
}
