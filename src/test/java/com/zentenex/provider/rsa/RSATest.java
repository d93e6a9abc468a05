/*
 * Cross-checks ZenteNex RSA signatures, PKCS#1 encryption and key factories with the JDK
 * providers. Two key pairs are made once before all tests: one by ZenteNex at its default size and
 * one by SunRsaSign at 1024 bits. Signing and verifying always use the ZenteNex pair, and
 * encryption uses the JDK pair. Each helper takes a provider name, so the same call path runs on
 * either side.
 */
package com.zentenex.provider.rsa;

import static javax.crypto.Cipher.DECRYPT_MODE;
import static javax.crypto.Cipher.ENCRYPT_MODE;
import static org.junit.jupiter.api.Assertions.*;

import com.zentenex.provider.jce.ZenteNexProvider;
import java.security.*;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.*;
import javax.crypto.*;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RSATest {
    static final String Z = "ZenteNex", SUN = "SunRsaSign";
    static final byte[] TEXT = "attack at dawn".getBytes();
    static KeyPair ours, jdk;

    @BeforeAll
    static void setUp() throws Exception {
        Security.addProvider(new ZenteNexProvider());
        // No initialize call, so the default size is used; a later test expects it to be 1024
        // bits.
        ours = KeyPairGenerator.getInstance("RSA", Z).generateKeyPair();
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA", SUN);
        g.initialize(1024);
        jdk = g.generateKeyPair();
    }

    static byte[] sign(String alg, String provider) throws Exception {
        Signature s = Signature.getInstance(alg, provider);
        s.initSign(ours.getPrivate());
        s.update(TEXT);
        return s.sign();
    }

    static boolean verify(String alg, String provider, byte[] text, byte[] sig) throws Exception {
        Signature s = Signature.getInstance(alg, provider);
        s.initVerify(ours.getPublic());
        s.update(text);
        return s.verify(sig);
    }

    static byte[] crypt(String provider, int mode, Key key, byte[] in) throws Exception {
        // The transformation name differs by provider: ZenteNex takes bare "RSA", and the other
        // side gets the full mode and padding.
        Cipher c = Cipher.getInstance(Z.equals(provider) ? "RSA" : "RSA/ECB/PKCS1Padding", provider);
        c.init(mode, key);
        return c.doFinal(in);
    }

    @Test
    void signaturesInteroperateWithSunRsaSign() throws Exception {
        for (String alg : new String[] {"SHA1withRSA", "MD5withRSA"}) {
            byte[] sig = sign(alg, Z), jdkSig = sign(alg, SUN);
            // PKCS#1 v1.5 signatures have no randomness, so both providers must produce identical
            // bytes.
            assertArrayEquals(jdkSig, sig);
            assertTrue(verify(alg, SUN, TEXT, sig));
            assertTrue(verify(alg, Z, TEXT, jdkSig));
            // Changing the message must make verification fail.
            assertFalse(verify(alg, Z, "attack at dusk".getBytes(), jdkSig));
        }
    }

    @Test
    void encryptionInteroperatesWithSunJCE() throws Exception {
        // The second row swaps the roles, so each direction is also tried with the private key
        // encrypting and the public key decrypting.
        Key[][] keys = {{jdk.getPublic(), jdk.getPrivate()}, {jdk.getPrivate(), jdk.getPublic()}};
        for (Key[] k : keys) {
            assertArrayEquals(TEXT, crypt("SunJCE", DECRYPT_MODE, k[1], crypt(Z, ENCRYPT_MODE, k[0], TEXT)));
            assertArrayEquals(TEXT, crypt(Z, DECRYPT_MODE, k[1], crypt("SunJCE", ENCRYPT_MODE, k[0], TEXT)));
        }
    }

    @Test
    void decryptingWithAnotherKeyFails() throws Exception {
        byte[] ciphertext = crypt(Z, ENCRYPT_MODE, jdk.getPublic(), TEXT);
        // The private key belongs to another pair, so the recovered block fails the padding check.
        assertThrows(BadPaddingException.class, () -> crypt(Z, DECRYPT_MODE, ours.getPrivate(), ciphertext));
    }

    @Test
    void inputLongerThanTheModulusAllowsFails() {
        // A 1024-bit modulus gives 128-byte blocks, and PKCS#1 v1.5 padding takes at least 11
        // bytes, so 117 is the limit and 118 bytes is one too many.
        assertThrows(IllegalBlockSizeException.class, () -> crypt(Z, ENCRYPT_MODE, jdk.getPublic(), new byte[128 - 10]));
    }

    @Test
    void generatedKeysRebuildInSunRsaSign() throws Exception {
        KeyFactory f = KeyFactory.getInstance("RSA", SUN);
        byte[] pub = ours.getPublic().getEncoded(), priv = ours.getPrivate().getEncoded();
        assertEquals(1024, ((RSAPublicKey)ours.getPublic()).getModulus().bitLength());
        assertArrayEquals(pub, f.generatePublic(new X509EncodedKeySpec(pub)).getEncoded());
        assertArrayEquals(priv, f.generatePrivate(new PKCS8EncodedKeySpec(priv)).getEncoded());
    }

    @Test
    void jdkKeysRebuildHere() throws Exception {
        KeyFactory f = KeyFactory.getInstance("RSA", Z);
        PublicKey pub = jdk.getPublic();
        PrivateKey priv = jdk.getPrivate();
        assertArrayEquals(pub.getEncoded(), f.generatePublic(new X509EncodedKeySpec(pub.getEncoded())).getEncoded());
        assertArrayEquals(priv.getEncoded(), f.generatePrivate(new PKCS8EncodedKeySpec(priv.getEncoded())).getEncoded());
        // getKeySpec breaks each key into its numeric components, and rebuilding from them must
        // give the same encoding.
        assertArrayEquals(pub.getEncoded(), f.generatePublic(f.getKeySpec(pub, RSAPublicKeySpec.class)).getEncoded());
        assertArrayEquals(priv.getEncoded(), f.generatePrivate(f.getKeySpec(priv, RSAPrivateCrtKeySpec.class)).getEncoded());
    }
}
