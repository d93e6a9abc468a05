/*
 * Compares ZenteNex block and stream ciphers with SunJCE using repeatable key, IV and input bytes,
 * and feeds data in two pieces to exercise buffering between update and doFinal. It also checks
 * wide-block Rijndael round trips, that generated keys are accepted, DES key specs, and the
 * exceptions raised for bad keys, parameters, padding and lengths.
 */
package com.zentenex.provider.symmetric;

import static javax.crypto.Cipher.DECRYPT_MODE;
import static javax.crypto.Cipher.ENCRYPT_MODE;
import static org.junit.jupiter.api.Assertions.*;

import com.zentenex.provider.jce.ZenteNexProvider;
import java.security.*;
import java.util.Arrays;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class SymmetricTest {
  static final String Z = "ZenteNex";

  @BeforeAll
  static void install() {
    Security.addProvider(new ZenteNexProvider());
  }

  /**
   * Each byte is i*37 + n cut to 8 bits, so arrays of different lengths differ; bytes(3) is 3, 40,
   * 77.
   */
  static byte[] bytes(int n) {
    byte[] b = new byte[n];
    for (int i = 0; i < n; i++)
      b[i] = (byte) (i * 37 + n);
    return b;
  }

  /** Runs c over in with an update of 11 bytes, then doFinal. */
  static byte[] split(Cipher c, byte[] in) throws Exception {
    // Input must be at least 11 bytes. 11 is not a multiple of any block size used here (8, 16,
    // 24, 32), so update leaves a partial block buffered for doFinal.
    byte[] a = c.update(in, 0, 11), b = c.doFinal(in, 11, in.length - 11);
    byte[] r = Arrays.copyOf(a, a.length + b.length);
    System.arraycopy(b, 0, r, a.length, b.length);
    return r;
  }

  @ParameterizedTest
  @CsvSource({"DES,DES,8", "DESede,DESede,24", "Blowfish,Blowfish,16", "RC2,RC2,10", "AES,AES,16", "AES,AES,32"})
  void matchesSunJCE(String alg, String sun, int keyLen) throws Exception {
    SecretKeySpec key = new SecretKeySpec(bytes(keyLen), sun);
    for (String t : new String[] {"/ECB/PKCS5Padding", "/CBC/PKCS5Padding", "/ECB/NoPadding", "/CBC/NoPadding"}) {
      Cipher z = Cipher.getInstance(alg + t, Z), s = Cipher.getInstance(sun + t, "SunJCE");
      // The ZenteNex block size drives the IV and input lengths for both providers.
      int bs = z.getBlockSize();
      // ECB gets a null spec because it takes no IV.
      IvParameterSpec iv = t.contains("CBC") ? new IvParameterSpec(bytes(bs)) : null;
      // NoPadding needs whole blocks, so it gets exactly 4. Padded modes get 3 blocks plus 5
      // bytes, for DES 29 bytes padded to 32.
      byte[] in = bytes(t.contains("No") ? 4 * bs : 3 * bs + 5);
      z.init(ENCRYPT_MODE, key, iv);
      s.init(ENCRYPT_MODE, key, iv);
      byte[] ct = split(z, in);
      assertArrayEquals(s.doFinal(in), ct, alg + t);
      // Decryption reuses the same IV and goes through split as well.
      z.init(DECRYPT_MODE, key, iv);
      assertArrayEquals(in, split(z, ct), alg + t);
    }
  }

  @Test
  void arcFourMatchesSunJCE() throws Exception {
    SecretKeySpec key = new SecretKeySpec(bytes(16), "ARCFOUR");
    Cipher z = Cipher.getInstance("RC4", Z), s = Cipher.getInstance("ARCFOUR", "SunJCE");
    z.init(ENCRYPT_MODE, key);
    s.init(ENCRYPT_MODE, key);
    byte[] in = bytes(40), ct = s.doFinal(in);
    assertArrayEquals(ct, split(z, in));
    // doFinal returns the cipher to its state right after init, so the RC4 key stream restarts and
    // the same ciphertext comes out again.
    assertArrayEquals(ct, z.doFinal(in));
  }

  @ParameterizedTest
  @CsvSource({"Rijndael192,24", "Rijndael256,32"})
  void wideRijndaelRoundTrips(String alg, int bs) throws Exception {
    SecretKeySpec key = new SecretKeySpec(bytes(32), "Rijndael");
    Cipher c = Cipher.getInstance(alg + "/CBC/PKCS5Padding", Z);
    // With no IV given in CBC encrypt mode the cipher makes one, which getIV returns for the
    // decrypt side.
    c.init(ENCRYPT_MODE, key);
    byte[] in = bytes(50), ct = c.doFinal(in);
    // Padding always adds at least one byte: 50 bytes become 3*24 = 72 with 24-byte blocks and
    // 2*32 = 64 with 32-byte blocks.
    assertEquals((50 / bs + 1) * bs, ct.length);
    c.init(DECRYPT_MODE, key, new IvParameterSpec(c.getIV()));
    assertArrayEquals(in, split(c, ct));
  }

  @ParameterizedTest
  @CsvSource({"DES", "DESede", "Blowfish", "RC2", "ArcFour", "Rijndael"})
  void generatedKeysFitTheirCipher(String alg) throws Exception {
    // The test passes if a key from each generator is accepted by init under the bare algorithm
    // name.
    Cipher.getInstance(alg, Z).init(ENCRYPT_MODE, KeyGenerator.getInstance(alg, Z).generateKey());
  }

  @Test
  void desKeySpecGivesDESKey() throws Exception {
    SecretKey key = SecretKeyFactory.getInstance("DES", Z).generateSecret(new DESKeySpec(bytes(8)));
    Cipher c = Cipher.getInstance("DES", Z);
    c.init(ENCRYPT_MODE, key);
    // Three input bytes come out as one padded 8-byte block.
    assertEquals(8, c.doFinal(bytes(3)).length);
  }

  @Test
  void errors() throws Exception {
    Cipher pbe = Cipher.getInstance("PBEWithMD5AndDES", Z);
    SecretKey password = new SecretKeySpec(bytes(6), "PBE");
    // A PBE cipher given only a password key, or an IV spec in place of PBE parameters, must be
    // refused at init.
    assertThrows(InvalidKeyException.class, () -> pbe.init(ENCRYPT_MODE, password));
    assertThrows(InvalidAlgorithmParameterException.class,
        () -> pbe.init(ENCRYPT_MODE, password, new IvParameterSpec(bytes(8))));
    Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding", Z);
    // Seven bytes are one short of a DES key.
    assertThrows(InvalidKeyException.class, () -> des.init(ENCRYPT_MODE, new SecretKeySpec(bytes(7), "DES")));
    des.init(DECRYPT_MODE, new SecretKeySpec(bytes(8), "DES"));
    // The fixed input decrypts to a last block that does not end in valid padding.
    assertThrows(BadPaddingException.class, () -> des.doFinal(bytes(16)));
    Cipher raw = Cipher.getInstance("DES/CBC/NoPadding", Z);
    raw.init(ENCRYPT_MODE, new SecretKeySpec(bytes(8), "DES"));
    // 12 bytes is not a whole number of 8-byte blocks, and NoPadding cannot fill the gap.
    assertThrows(IllegalBlockSizeException.class, () -> raw.doFinal(bytes(12)));
    // An unsupported mode or padding is refused already at getInstance, each with its own
    // exception type.
    assertThrows(NoSuchAlgorithmException.class, () -> Cipher.getInstance("DES/OFB/NoPadding", Z));
    assertThrows(NoSuchPaddingException.class, () -> Cipher.getInstance("DES/ECB/ISO10126Padding", Z));
  }
}
