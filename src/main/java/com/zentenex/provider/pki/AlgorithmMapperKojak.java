/*
 * Translates between the algorithm names that JCA services accept and the ASN.1 ObjectIdentifiers
 * for them, using two tables filled once by the static block through addMapping. A lookup by
 * identifier returns the name exactly as registered, while a lookup by name ignores case. Combined
 * "XwithY" names are split at the literal "with" or joined around it. Every miss ends in
 * NoSuchAlgorithmException rather than a null.
 */
package com.zentenex.provider.pki;

import com.zentenex.provider.asn1.ObjectIdentifier;
import com.zentenex.provider.asn1.pkcs1.Identifiers;
import com.zentenex.provider.asn1.x509.AlgorithmIdentifier;

import java.security.NoSuchAlgorithmException;
import java.util.Hashtable;

/**
 *  Maps names from the {@linkplain java.security.Signature Signature} services to ASN.1 {@linkplain com.zentenex.provider.asn1.x509.AlgorithmIdentifier AlgorithmIdentifier}s,
 *  and back again.
 */
public class AlgorithmMapperKojak
{
    /**
     * Keyed by identifier, so when two names share one identifier the later addMapping call wins:
     * des_ede3_cbc maps back to "DESede", not "TripleDES".
     */
    private static Hashtable ID_TO_STRING = new Hashtable();
    /**
     * Keyed by the upper-cased name, so "desede" and "DESede" find the same entry.
     */
    private static Hashtable STRING_TO_ID = new Hashtable();

    /**
     * Static initialisers run in textual order, so this block runs after both tables exist; moved
     * above the field declarations, it would put into null tables.
     */
    static
    {
        addMapping("SHA1",                                      Identifiers.id_SHA1);
        addMapping("MD2",                                       Identifiers.md2);
        addMapping("MD5",                                       Identifiers.md5);
        addMapping("SHA1withRSA",                               Identifiers.sha1WithRSAEncryption);
        addMapping("MD2withRSA",                                Identifiers.md2WithRSAEncryption);
        addMapping("MD5withRSA",                                Identifiers.md5WithRSAEncryption);

        addMapping("RSA",                                       Identifiers.rsaEncryption);

        addMapping("TripleDES",                                 com.zentenex.provider.asn1.cms.Identifiers.des_ede3_cbc);
        addMapping("DESede",                                    com.zentenex.provider.asn1.cms.Identifiers.des_ede3_cbc);
        addMapping("DSA",                                       com.zentenex.provider.asn1.cms.Identifiers.dsa);
        addMapping("DSAwithSHA1",                               com.zentenex.provider.asn1.cms.Identifiers.id_dsa_with_sha1);
        addMapping("RC2",                                       com.zentenex.provider.asn1.cms.Identifiers.rc2_cbc);

        addMapping("DES",                                       com.zentenex.provider.asn1.pkcs7.Identifiers.desCBC);

        addMapping("PBEWithSHA1AndTripleDES",                   com.zentenex.provider.asn1.pkcs12.Identifiers.pbeWithSHAAnd3_KeyTripleDES_CBC);
        addMapping("PBEWithSHA1And40BitRC2",                    com.zentenex.provider.asn1.pkcs12.Identifiers.pbewithSHAAnd40BitRC2_CBC);
    }

    private static void addMapping(String javaName, ObjectIdentifier oid)
    {
        ID_TO_STRING.put(oid,                   javaName);

        STRING_TO_ID.put(javaName.toUpperCase(),  oid);
    }

    private AlgorithmMapperKojak()
    {
    }

    /**
     * Joins two single lookups, so a SHA1 digest identifier and an rsaEncryption identifier give
     * "SHA1withRSA"; a miss on either part throws before anything is joined.
     */
    public static String getJavaAlgorithm(AlgorithmIdentifier digest, AlgorithmIdentifier signature)
        throws NoSuchAlgorithmException
    {
        return getJavaAlgorithm(digest) + "with" + getJavaAlgorithm(signature);
    }

    public static String getJavaAlgorithm(AlgorithmIdentifier algid)
        throws NoSuchAlgorithmException
    {
        return getJavaAlgorithm(algid.getAlgorithm());
    }

    /**
    Maps an {@linkplain com.zentenex.provider.asn1.ObjectIdentifier ObjectIdentifier} to the Java algorithm name used in the
     JCA and JCE classes such as {@linkplain java.security.MessageDigest MessageDigest},
     {@linkplain javax.crypto.Cipher Cipher}, and {@linkplain java.security.Signature Signature}.

    */
    public static String getJavaAlgorithm(ObjectIdentifier oid)
        throws NoSuchAlgorithmException
    {
        String result = (String)ID_TO_STRING.get(oid);
        if(result != null)
            return result;

        // The message carries both the identifier's toString form and its getIdentifier value.
        throw new NoSuchAlgorithmException(oid.toString() + "(" + oid.getIdentifier() + ")");
    }

    public static ObjectIdentifier getDigestAlgorithmId(String algorithm)
        throws NoSuchAlgorithmException
    {
        try
        {
            // For "MD5withRSA" indexOf gives 3, leaving "MD5". The search is case-sensitive, so
            // for "MD5WITHRSA" it gives -1, substring(0, -1) throws
            // StringIndexOutOfBoundsException, and the catch below handles it as an
            // IndexOutOfBoundsException.
            return getAlgorithmId(algorithm.substring(0, algorithm.indexOf("with")));
        }
        catch(IndexOutOfBoundsException e)
        {
            throw new NoSuchAlgorithmException("Can't find digest algorithm for " + algorithm);
        }
    }

    public static ObjectIdentifier getEncryptionAlgorithmId(String algorithm)
        throws NoSuchAlgorithmException
    {
        try
        {
            // For "SHA1withRSA" the first substring keeps "withRSA" and the second drops its four
            // letters, leaving "RSA". Without "with", indexOf is -1 and substring(-1) throws,
            // which the catch turns into NoSuchAlgorithmException.
            return getAlgorithmId(algorithm.substring(algorithm.indexOf("with")).substring("with".length()));
        }
        catch(IndexOutOfBoundsException e)
        {
            throw new NoSuchAlgorithmException("Can't find encryption algorithm for " + algorithm);
        }
    }

    public static ObjectIdentifier getAlgorithmId(String algorithm)
        throws NoSuchAlgorithmException
    {
        // Upper-casing the query matches the upper-cased keys stored by addMapping, which is what
        // makes name lookups ignore case.
        ObjectIdentifier oid = (ObjectIdentifier)STRING_TO_ID.get(algorithm.toUpperCase());
        if(oid != null)
            return oid;

        throw new NoSuchAlgorithmException(algorithm);
    }
}
