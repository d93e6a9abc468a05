/*
 * Decodes PKCS#7 SignedData messages from PEM test resources and checks the fields against what
 * the JDK's CertificateFactory reads from the same bytes. Every decode goes through one helper
 * that also re-encodes and requires byte equality with the input. One test verifies the signer's
 * RSA signature over the authenticated attributes, another covers a message with only certificates
 * and CRLs, and the last requires a content type mismatch to fail.
 */
package com.zentenex.provider.asn1.pkcs7;

import static org.junit.jupiter.api.Assertions.*;

import com.zentenex.provider.asn1.Any;
import com.zentenex.provider.asn1.DecodeException;
import com.zentenex.provider.asn1.OctetString;
import com.zentenex.provider.asn1.x501.Attribute;
import com.zentenex.provider.asn1.x509.TBSCertificate;
import com.zentenex.provider.pkcs7.EncryptedDataContentInfo;

import java.io.ByteArrayInputStream;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class SignedDataTest {
    /**
     * The regex strips any armor line of the form five dashes, text, five dashes; the MIME decoder
     * then skips the line breaks left in the Base64 body.
     */
    private static byte[] pem(String name) throws Exception {
        String text = new String(SignedDataTest.class.getResourceAsStream("/pkcs7/" + name).readAllBytes());
        return Base64.getMimeDecoder().decode(text.replaceAll("-----[^-]*-----", ""));
    }

    private static ContentInfo decode(byte[] der) throws Exception {
        ContentInfo contentInfo = new ContentInfo("contentInfo");
        // The mapper is set before decode so attribute values come back as typed objects; the
        // ContentType check below depends on it. Being an inner class, it needs an enclosing
        // EncryptedDataContentInfo instance, which is created only for that.
        contentInfo.setAuthenticatedTypeMapper(new EncryptedDataContentInfo().new AuthAttrTypeMapper());
        contentInfo.decode(der);
        // Each caller gets the round-trip check for free: the re-encoding must equal the input
        // exactly.
        assertArrayEquals(der, contentInfo.encode());
        return contentInfo;
    }

    @Test
    void decodesSignedMessage() throws Exception {
        byte[] der = pem("signed.pem");
        // CertificateFactory reads the same PKCS#7 bytes and returns the embedded certificate,
        // which serves as the reference for the decoded fields.
        X509Certificate cert = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(der)).iterator().next();
        SignedData sd = (SignedData)decode(der).getContent().getActual();

        assertEquals(1, sd.getVersion().getIntValue());
        assertEquals(com.zentenex.provider.asn1.pkcs1.Identifiers.id_SHA1, sd.getDigestAlgorithms().getDigestAlgorithmIdentifier(0).getAlgorithm());
        // The inner content decodes to an OctetString whose value holds the plain message bytes.
        assertEquals("Hello, PKCS#7", new String((byte[])((OctetString)sd.getContentInfo().getContent().getActual()).getValue()));

        TBSCertificate tbs = sd.getCertificates().getExtendedCertificateOrCertificate(0).getCertificate().getTbsCertificate();
        assertEquals(cert.getSerialNumber(), tbs.getSerialNumber().getValue());
        assertArrayEquals(cert.getIssuerX500Principal().getEncoded(), tbs.getIssuer().encode());
        // The decoded validity is read through its UTCTime form and must equal the JDK's Date.
        assertEquals(cert.getNotAfter(), tbs.getValidity().getNotAfter().getUTCTime().getValue());
        // The decoded SubjectPublicKeyInfo must re-encode to exactly the JDK key's X.509 encoding.
        assertArrayEquals(cert.getPublicKey().getEncoded(), tbs.getSubjectPublicKeyInfo().encode());
        assertEquals(0, sd.getCrlCount());

        SignerInfo signer = sd.getSignerInfo(0);
        // The signer is identified by issuer and serial number, and both must match the
        // certificate.
        assertArrayEquals(tbs.getIssuer().encode(), signer.getIssuerAndSerialNumber().getIssuer().encode());
        assertEquals(cert.getSerialNumber(), signer.getIssuerAndSerialNumber().getSerialNumber().getValue());
        assertEquals(com.zentenex.provider.asn1.pkcs1.Identifiers.id_SHA1, signer.getDigestAlgorithm().getAlgorithm());
        assertEquals(com.zentenex.provider.asn1.pkcs1.Identifiers.rsaEncryption, signer.getDigestEncryptionAlgorithm().getAlgorithm());

        Attributes attributes = signer.getAuthenticatedAttributes();
        Attribute contentType = attributes.getAttribute(0);
        assertEquals(com.zentenex.provider.asn1.pkcs9.Identifiers.contentType, contentType.getType());
        // Each attribute value is held in an Any, and getActual gives the object the mapper
        // decoded it into.
        Object value = ((Any)contentType.getValues().getComponent(0)).getActual();
        assertTrue(value instanceof ContentType);
        assertEquals(Identifiers.data, value);
        // The second attribute's value is expected to have no decoded form, so getActual is null
        // for it.
        assertNull(((Any)attributes.getAttribute(1).getValues().getComponent(0)).getActual());

        // The encrypted digest signs the authenticated attributes, encoded with the SET OF tag.
        byte[] signed = attributes.encode();
        // Only the first octet, the tag, is replaced with the universal SET tag 0x31. In the
        // message the attributes carry an implicit context tag, and the length and contents stay
        // the same.
        signed[0] = 0x31;
        Signature verifier = Signature.getInstance("SHA1withRSA", "SunRsaSign");
        verifier.initVerify(cert.getPublicKey());
        verifier.update(signed);
        // The encrypted digest field holds the raw RSA signature bytes that the JDK verifier
        // checks.
        assertTrue(verifier.verify((byte[])signer.getEncryptedDigest().getValue()));
    }

    @Test
    void decodesCertificatesAndCrlsWithoutSigners() throws Exception {
        byte[] der = pem("crl.pem");
        X509CRL crl = (X509CRL)CertificateFactory.getInstance("X.509").generateCRLs(new ByteArrayInputStream(der)).iterator().next();
        SignedData sd = (SignedData)decode(der).getContent().getActual();

        // With no signers the message lists no digest algorithms and has no inner content.
        assertEquals(0, sd.getDigestAlgorithms().getComponentCount());
        assertNull(sd.getContentInfo().getContent().getActual());
        assertEquals(1, sd.getCertificates().getComponentCount());
        assertEquals(0, sd.getSignerCount());
        assertEquals(1, sd.getCrlCount());
        // The embedded CRL must re-encode to exactly the JDK's encoding of it.
        assertArrayEquals(crl.getEncoded(), sd.getCrl(0).encode());
        assertEquals(com.zentenex.provider.asn1.pkcs1.Identifiers.sha1WithRSAEncryption, sd.getCrl(0).getSignatureAlgorithm().getAlgorithm());
    }

    @Test
    void contentOfAnotherTypeFailsToDecode() throws Exception {
        // The ContentInfo is labelled signedData but carries an OctetString, so its type and
        // content disagree.
        ContentInfo data = new ContentInfo("contentInfo");
        data.getContentType().copy(Identifiers.signedData);
        OctetString octets = new OctetString("data");
        octets.setValue(new byte[] {1, 2, 3});
        data.getContent().setActual(octets);

        // Decoding follows the content type, so the OctetString cannot be read as SignedData and
        // decode must throw DecodeException.
        assertThrows(DecodeException.class, () -> new ContentInfo().decode(data.encode()));
    }
}
