/*
 * Checks the ASN.1 layer with four independent tests: name and identifier lookups in the algorithm
 * mapper, X.520 attribute abbreviations, a DER round trip of a PKCS#8 private key produced by
 * SunRsaSign, and object identifier encoding. The tests share no state, and every decode goes into
 * a freshly constructed object.
 */
package com.zentenex.provider.asn1;

import static org.junit.jupiter.api.Assertions.*;

import com.zentenex.provider.asn1.pkcs8.PrivateKeyInfo;
import com.zentenex.provider.pki.AlgorithmMapperKojak;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class Asn1Test {
    @Test
    void algorithmMapperMapsNamesAndIdentifiers() throws Exception {
        // The lookup uses the lowercase "sha1withrsa", yet the reverse lookup below must return
        // "SHA1withRSA", so names are matched regardless of case while one canonical spelling
        // comes back.
        ObjectIdentifier oid = AlgorithmMapperKojak.getAlgorithmId("sha1withrsa");
        assertEquals("1.2.840.113549.1.1.5", oid.toString());
        assertEquals("SHA1withRSA", AlgorithmMapperKojak.getJavaAlgorithm(oid));
        // A signature name is split into its digest identifier and its encryption identifier.
        assertEquals("1.3.14.3.2.26", AlgorithmMapperKojak.getDigestAlgorithmId("SHA1withRSA").toString());
        assertEquals("1.2.840.113549.1.1.1", AlgorithmMapperKojak.getEncryptionAlgorithmId("SHA1withRSA").toString());

        // The constructor string only names the object; the identifier value comes from setValue.
        ObjectIdentifier unknown = new ObjectIdentifier("unknown");
        unknown.setValue("1.2.3.4");
        // Each unmapped case must throw NoSuchAlgorithmException: an unknown identifier, an
        // unknown cipher name, and a name with no digest part.
        assertThrows(NoSuchAlgorithmException.class, () -> AlgorithmMapperKojak.getJavaAlgorithm(unknown));
        assertThrows(NoSuchAlgorithmException.class, () -> AlgorithmMapperKojak.getAlgorithmId("Serpent"));
        assertThrows(NoSuchAlgorithmException.class, () -> AlgorithmMapperKojak.getDigestAlgorithmId("RSA"));
    }

    @Test
    void x520AbbreviationsResolveBothWays() {
        ObjectIdentifier cn = com.zentenex.provider.asn1.x520.Identifiers.getIdentifier("CN");
        assertEquals("2.5.4.3", cn.toString());
        ObjectIdentifier decoded = new ObjectIdentifier();
        decoded.setValue("2.5.4.8");
        assertEquals("ST", com.zentenex.provider.asn1.x520.Identifiers.getAbbreviation(decoded));
    }

    @Test
    void pkcs8PrivateKeyInfoRoundTripsAndTruncationFails() throws Exception {
        // The key comes from SunRsaSign, so the decoder is checked against an encoding it did not
        // produce.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
        generator.initialize(1024);
        byte[] encoded = generator.generateKeyPair().getPrivate().getEncoded();

        PrivateKeyInfo info = new PrivateKeyInfo("privateKeyInfo");
        info.decode(encoded);
        assertEquals("1.2.840.113549.1.1.1", info.getPrivateKeyAlgorithm().getAlgorithm().toString());
        // Re-encoding must give the input back byte for byte, so decoding must keep every field.
        assertArrayEquals(encoded, info.encode());

        // Without its last byte the outer length points past the end, and decode must throw
        // DecodeException rather than return a partial result.
        assertThrows(DecodeException.class, () -> new PrivateKeyInfo().decode(Arrays.copyOf(encoded, encoded.length - 1)));
    }

    @Test
    void objectIdentifierEncodesLargeArcs() throws Exception {
        ObjectIdentifier oid = new ObjectIdentifier();
        // 2147483648 is Integer.MAX_VALUE + 1, so arcs cannot be held in an int, and under DER the
        // first two arcs combine to 2*40+999 = 1079, which needs more than one byte.
        oid.setValue("2.999.1.2147483648");
        byte[] encoded = oid.encode();
        ObjectIdentifier decoded = new ObjectIdentifier();
        decoded.decode(encoded);
        // hashCode is compared too, so a decoded identifier can stand in for the original as a map
        // key.
        assertEquals(oid, decoded);
        assertEquals(oid.hashCode(), decoded.hashCode());
    }
}
