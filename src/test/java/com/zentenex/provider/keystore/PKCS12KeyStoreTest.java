/*
 * Reads PKCS#12 files through the ZenteNex KeyStore and compares each entry with what the JDK's
 * SUN provider loads from the same bytes. There are two inputs: a file made at run time by the JDK
 * keytool in legacy mode inside a shared JUnit temp directory, and an OpenSSL export kept as a
 * Base64 resource. The provider is registered once before all tests. A second test round-trips a
 * password-encrypted PKCS#8 key through EncryptedPrivateKeyInfoWrapper.
 */
package com.zentenex.provider.keystore;

import static org.junit.jupiter.api.Assertions.*;

import com.zentenex.provider.asn1.pkcs8.EncryptedPrivateKeyInfo;
import com.zentenex.provider.jce.ZenteNexProvider;
import com.zentenex.provider.pki.*;
import java.io.*;
import java.nio.file.*;
import java.security.*;
import java.security.cert.Certificate;
import java.util.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class PKCS12KeyStoreTest {
    static final char[] PW = "changeit".toCharArray();
    /**
     * The directory is static, so both parameter runs share it; the legacy file is deleted before
     * being made again because keytool refuses to add an alias that already exists.
     */
    @TempDir static Path dir;

    @BeforeAll static void provider() { Security.addProvider(new ZenteNexProvider()); }

    // Legacy JDK file: key in a 3DES shrouded bag, certificate in RC2-40 encryptedData.
    // The other: openssl pkcs12 -export -certpbe NONE -keypbe PBE-SHA1-3DES -macalg sha1.
    static byte[] file(boolean legacy) throws Exception {
        if (!legacy)
            return Base64.getMimeDecoder().decode(PKCS12KeyStoreTest.class.getResourceAsStream("openssl.p12.b64").readAllBytes());
        Path f = dir.resolve("legacy.p12");
        Files.deleteIfExists(f);
        // keytool comes from the running JDK's java.home, and -J passes the legacy system property
        // to keytool's own JVM. Its output is discarded, so only the exit code reports failure.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
            "-J-Dkeystore.pkcs12.legacy", "-genkeypair", "-keyalg", "RSA", "-keysize", "1024", "-alias", "x",
            "-dname", "CN=Test", "-storetype", "PKCS12", "-keystore", f.toString(), "-storepass", "changeit")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, p.waitFor());
        return Files.readAllBytes(f);
    }

    static KeyStore load(byte[] p12, char[] password, String provider) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12", provider);
        ks.load(new ByteArrayInputStream(p12), password);
        return ks;
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void readsKeyAndCertificate(boolean legacy) throws Exception {
        byte[] p12 = file(legacy);
        // The SUN provider reads the same bytes and serves as the reference for every entry.
        KeyStore ks = load(p12, PW, "ZenteNex"), jdk = load(p12, PW, "SUN");
        String alias = jdk.aliases().nextElement();
        Certificate cert = jdk.getCertificate(alias);

        // ZenteNex exposes exactly one entry under "default", even though keytool stored it as
        // "x".
        assertEquals(List.of("default"), Collections.list(ks.aliases()));
        assertEquals(1, ks.size());
        assertTrue(ks.isKeyEntry("default"));
        assertArrayEquals(jdk.getKey(alias, PW).getEncoded(), ks.getKey("default", PW).getEncoded());
        assertEquals(cert, ks.getCertificate("default"));
        assertArrayEquals(new Certificate[] {cert}, ks.getCertificateChain("default"));
        assertEquals("default", ks.getCertificateAlias(cert));
        // The legacy certificate is encrypted, so it is found only with the password.
        assertEquals(legacy, new PKCS12Wrapper(p12).getCertificate() == null);

        // A wrong key password fails only on getKey, while a wrong store password already fails at
        // load with the JDK's wording for a failed integrity check.
        assertThrows(UnrecoverableKeyException.class, () -> ks.getKey("default", "wrong".toCharArray()));
        IOException e = assertThrows(IOException.class, () -> load(p12, "wrong".toCharArray(), "ZenteNex"));
        assertEquals("KeyStore integrity not validated - may be using incorrect password", e.getMessage());
        assertThrows(UnsupportedOperationException.class, () -> ks.deleteEntry("default"));
    }

    @Test
    void encryptsPrivateKey() throws Exception {
        var generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        PrivateKey key = generator.generateKeyPair().getPrivate();
        var epki = new EncryptedPrivateKeyInfo();
        // The encrypted key is encoded and decoded into a fresh object first, so decryption works
        // from the DER bytes alone and not from the first wrapper's state.
        epki.decode(new EncryptedPrivateKeyInfoWrapper(key, PW).getEncryptedPrivateKeyInfo().encode());
        var wrapper = new EncryptedPrivateKeyInfoWrapper(epki);

        assertArrayEquals(key.getEncoded(), wrapper.getPrivateKey(PW).getEncoded());
        // A wrong password must throw PKIException instead of returning a garbage key.
        assertThrows(PKIException.class, () -> wrapper.getPrivateKey("wrong".toCharArray()));
    }
}
