/*
 * Compares ZenteNex HMAC, password-based ciphers, a PBE MAC and two key derivations with SunJCE or
 * with digests computed by hand. All tests share one password, salt, plaintext and a parameter
 * spec of 1000 iterations, and the provider is added once before any test.
 */
package com.zentenex.provider.pbe;

import static javax.crypto.Cipher.DECRYPT_MODE;
import static javax.crypto.Cipher.ENCRYPT_MODE;
import static org.junit.jupiter.api.Assertions.*;

import com.zentenex.provider.jce.ZenteNexProvider;
import com.zentenex.provider.mac.HMac;
import java.security.*;
import java.util.Arrays;
import javax.crypto.*;
import javax.crypto.spec.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class PBETest {
  static final String Z = "ZenteNex", S = "SunJCE";
  static final char[] PW = "pass word".toCharArray();
  static final byte[] SALT = "NaClSalt".getBytes(), DATA = "Some text to hide from view".getBytes();
  static final PBEParameterSpec P = new PBEParameterSpec(SALT, 1000);

  @BeforeAll
  static void install() {
    Security.addProvider(new ZenteNexProvider());
  }

  @ParameterizedTest
  @CsvSource({"HmacSHA1,", "HmacMD5,", "HmacSHA512,SHA-512"})
  void hmacMatchesSunJCE(String alg, String digest) throws Exception {
    SecretKeySpec key = new SecretKeySpec(SALT, alg);
    // An empty second CSV column arrives as null and selects the provider lookup. For SHA-512 the
    // HMac is wrapped straight into an anonymous Mac subclass, since Mac's constructor is
    // protected.
    Mac z = digest == null ? Mac.getInstance(alg, Z) : new Mac(new HMac(digest), null, alg) {};
    Mac s = Mac.getInstance(alg, S);
    z.init(key);
    s.init(key);
    assertArrayEquals(s.doFinal(DATA), z.doFinal(DATA));
    // The second doFinal checks that the first one reset both MACs.
    assertArrayEquals(s.doFinal(SALT), z.doFinal(SALT));
  }

  @ParameterizedTest
  @CsvSource({"PBEWithMD5AndDES,PBEWithMD5AndDES", "PBEWithSHA1AndTripleDES,PBEWithSHA1AndDESede",
      "PBEWithSHA1And40BitRC2,PBEWithSHA1AndRC2_40", "PBEWithSHA1AndDES,"})
  void pbeCipherMatchesSunJCE(String alg, String sun) throws Exception {
    // The key holds only the password; salt and iteration count come in through P at init.
    SecretKey key = SecretKeyFactory.getInstance(alg, Z).generateSecret(new PBEKeySpec(PW));
    Cipher z = Cipher.getInstance(alg, Z);
    z.init(ENCRYPT_MODE, key, P);
    byte[] ct = z.doFinal(DATA);
    if (sun != null) {
      Cipher s = Cipher.getInstance(sun, S);
      s.init(ENCRYPT_MODE, SecretKeyFactory.getInstance(sun, S).generateSecret(new PBEKeySpec(PW)), P);
      assertArrayEquals(s.doFinal(DATA), ct);
    }
    z.init(DECRYPT_MODE, key, P);
    assertArrayEquals(DATA, z.doFinal(ct));
  }

  @Test
  void pbeMacMatchesSunJCE() throws Exception {
    Mac z = Mac.getInstance("PBEWithHmacSHA1", Z), s = Mac.getInstance("HmacPBESHA1", S);
    z.init(SecretKeyFactory.getInstance("PBEWithHmacSHA1", Z).generateSecret(new PBEKeySpec(PW)), P);
    // SunJCE is given the password as raw bytes under "PBE", with the same salt and count.
    s.init(new SecretKeySpec(new String(PW).getBytes(), "PBE"), P);
    assertArrayEquals(s.doFinal(DATA), z.doFinal(DATA));
  }

  @Test
  void pbkdf2MatchesSunJCE() throws Exception {
    byte[] want = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1", S)
        .generateSecret(new PBEKeySpec(PW, SALT, 1000, 256)).getEncoded();
    // 256 bits from SunJCE equal the 32 bytes asked of PBKeyDerivation2.
    assertArrayEquals(want, new PBKeyDerivation2().generateKey(new String(PW).getBytes(), SALT, 1000, 32));
  }

  @Test
  void pkcs5v2ConvertorChainsEachRound() throws Exception {
    // The expected value uses plain SHA-1, not HMAC: U1 = SHA1(pw, salt, block index 1), then each
    // round U = SHA1(pw, previous U), and all rounds are XORed; with count 3 the loop adds rounds
    // 2 and 3.
    byte[] pw = new String(PW).getBytes();
    MessageDigest md = MessageDigest.getInstance("SHA1");
    md.update(pw);
    md.update(SALT);
    // digest appends the 4-byte big-endian block number and resets the digest, so each round below
    // starts fresh.
    byte[] u = md.digest(new byte[] {0, 0, 0, 1}), want = u.clone();
    for (int i = 1; i < 3; i++) {
      md.update(pw);
      u = md.digest(u);
      for (int j = 0; j < want.length; j++)
        want[j] ^= u[j];
    }
    assertArrayEquals(want, new PKCS5_2KeyConvertor("SHA1", 20)
        .getKeyBytes(new SecretKeySpec(pw, "PBE"), new PBEParameterSpec(SALT, 3)));
  }

  @Test
  void pbkdf1MatchesHandComputation() throws Exception {
    // Expected PBKDF1 with count 3: T = SHA-1(pw, salt), rehashed twice, then cut to the first 16
    // bytes.
    MessageDigest md = MessageDigest.getInstance("SHA-1");
    md.update(new String(PW).getBytes());
    byte[] t = md.digest(SALT);
    for (int i = 1; i < 3; i++)
      t = md.digest(t);
    assertArrayEquals(Arrays.copyOf(t, 16),
        new PBKeyDerivation1("SHA-1").generateKey(new String(PW).getBytes(), SALT, 3, 16));
  }
}
