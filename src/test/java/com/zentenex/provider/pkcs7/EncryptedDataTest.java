/*
 * Checks EncryptedDataContentInfo: data encrypted under a password and encoded must decode in a
 * fresh object and decrypt back to the same bytes. Decoding with trace on prints the decoded tree
 * to System.out, and a message of another content type is rejected with a fixed message.
 */
package com.zentenex.provider.pkcs7;

import static org.junit.jupiter.api.Assertions.*;

import com.zentenex.provider.asn1.*;
import com.zentenex.provider.asn1.pkcs7.ContentInfo;
import com.zentenex.provider.asn1.pkcs7.Identifiers;
import com.zentenex.provider.jce.ZenteNexProvider;
import java.io.*;
import java.security.Security;
import org.junit.jupiter.api.*;

class EncryptedDataTest {
    static final char[] PW = "secret".toCharArray();
    static final byte[] DATA = "attack at dawn".getBytes();

    @BeforeAll static void provider() { Security.addProvider(new ZenteNexProvider()); }

    @Test
    void decryptsWhatItEncrypted() throws Exception {
        var out = new EncryptedDataContentInfo();
        out.setData(DATA, PW);
        byte[] der = out.encode();

        var in = new EncryptedDataContentInfo();
        in.decode(der);
        assertArrayEquals(DATA, in.getData(PW));

        PrintStream stdout = System.out;
        var trace = new ByteArrayOutputStream();
        // Standard output is swapped to capture the trace. The finally block restores it and
        // clears the static trace flag, so later decodes in the same JVM print nothing.
        System.setOut(new PrintStream(trace, true));
        try {
            new EncryptedDataContentInfo().decode(der, true);
        } finally {
            System.setOut(stdout);
            AbstractAsnObject.setTraceEnable(false);
        }
        String lines = trace.toString();
        assertTrue(lines.startsWith(" < contentInfo"), lines);
        // Each trace line names the field and its decoded value, here the content type identifier.
        assertTrue(lines.contains(" < contentType 1.2.840.113549.1.7.6"), lines);
    }

    @Test
    void rejectsOtherContentType() throws Exception {
        // A plain data ContentInfo wrapping an OctetString makes valid DER of the wrong type.
        var data = new ContentInfo();
        data.getContentType().copy(Identifiers.data);
        var content = new OctetString();
        content.setValue(DATA);
        data.getContent().setActual(content);
        byte[] der = data.encode();

        DecodeException e = assertThrows(DecodeException.class, () -> new EncryptedDataContentInfo().decode(der));
        assertEquals("contentType of decoded PKCS#7 message must be encryptedData", e.getMessage());
    }
}
