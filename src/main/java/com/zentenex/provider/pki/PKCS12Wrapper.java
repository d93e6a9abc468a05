package com.zentenex.provider.pki;

import com.zentenex.provider.asn1.AsnInteger;
import com.zentenex.provider.asn1.AsnObject;
import com.zentenex.provider.asn1.DecodeException;
import com.zentenex.provider.asn1.ObjectIdentifier;
import com.zentenex.provider.asn1.OctetString;
import com.zentenex.provider.asn1.pkcs12.AuthenticatedSafe;
import com.zentenex.provider.asn1.pkcs12.CertBag;
import com.zentenex.provider.asn1.pkcs12.Identifiers;
import com.zentenex.provider.asn1.pkcs12.MacData;
import com.zentenex.provider.asn1.pkcs12.PFX;
import com.zentenex.provider.asn1.pkcs12.SafeBag;
import com.zentenex.provider.asn1.pkcs12.SafeContents;
import com.zentenex.provider.asn1.pkcs7.ContentInfo;
import com.zentenex.provider.asn1.pkcs8.EncryptedPrivateKeyInfo;
import com.zentenex.provider.pkcs7.EncryptedDataContentInfo;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Reads a PKCS#12 PFX: checks its HMAC-SHA1 integrity MAC and gives its first private key
 * (from a pkcs8ShroudedKeyBag) and its first X.509 certificate (from a certBag). The
 * AuthenticatedSafe's elements may be data (SafeContents in clear) or password-encrypted
 * encryptedData; public-key-encrypted elements are skipped.
 */
public class PKCS12Wrapper
{
    /**
     * Both the key factory and the Mac are requested from this provider by name.
     */
    private static final String PROVIDER = "ZenteNex";
    private static final String MAC_ALGORITHM = "PBEWithHmacSHA1";

    private PFX mPFX;
    private byte[] mAuthSafeOctets;
    private AuthenticatedSafe mAuthenticatedSafe;

    /**
     * Decodes the PFX and its AuthenticatedSafe; encrypted SafeContents are opened only when a
     * password is given to a getter.
     */
    public PKCS12Wrapper(byte[] encoded)
        throws PKIException
    {
        try
        {
            mPFX = new PFX("pfx");
            mPFX.decode(encoded);

            ContentInfo authSafe = mPFX.getAuthSafe();
            // The MAC is computed over these content octets, so they are kept as read.
            mAuthSafeOctets = (byte[])((OctetString)authSafe.getContent().getActual()).getValue();

            mAuthenticatedSafe = new AuthenticatedSafe("authenticatedSafe");
            mAuthenticatedSafe.decode(mAuthSafeOctets);
        }
        catch(DecodeException e)
        {
            throw new PKIException("Unable to decode PKCS#12 PFX", e);
        }
        catch(RuntimeException e)
        {
            // Also catches ClassCastException, for example when the authSafe content is not an
            // OCTET STRING.
            throw new PKIException("Malformed PKCS#12 PFX", e);
        }
    }

    public boolean hasMAC()
    {
        // A PFX without MacData leaves macSalt without a value.
        return mPFX.getMacData().getMacSalt().getValue() != null;
    }

    /**
     * @return whether the MacData digest is the HMAC-SHA1 of the authSafe's content, keyed from
     *         the password, macSalt and iterations as PKCS#12 says
     */
    public boolean verifyMAC(char[] password)
        throws PKIException
    {
        // Meaningful only when hasMAC is true.
        MacData macData = mPFX.getMacData();
        AsnInteger iterations = macData.getIterations();
        // A missing iterations field counts as 1, the PKCS#12 DEFAULT.
        int iterationCount = iterations.getValue() == null ? 1 : iterations.getIntValue();
        try
        {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(MAC_ALGORITHM, PROVIDER);
            // The password is turned into key bytes by the PBEWithHmacSHA1 factory, together with
            // the salt and the iteration count given to init.
            SecretKey key = keyFactory.generateSecret(new PBEKeySpec(password));

            Mac mac = Mac.getInstance(MAC_ALGORITHM, PROVIDER);
            mac.init(key, new PBEParameterSpec((byte[])macData.getMacSalt().getValue(), iterationCount));
            byte[] computed = mac.doFinal(mAuthSafeOctets);

            // MessageDigest.isEqual also returns false when the lengths differ.
            return MessageDigest.isEqual(computed, (byte[])macData.getMac().getDigest().getValue());
        }
        catch(GeneralSecurityException e)
        {
            throw new PKIException("Unable to compute the PKCS#12 MAC", e);
        }
    }

    /**
     * @return the key of the first pkcs8ShroudedKeyBag, in clear or encrypted SafeContents
     */
    public PrivateKey getPrivateKey(char[] password)
        throws PKIException
    {
        // The same password opens the encrypted SafeContents and then the EncryptedPrivateKeyInfo.
        SafeBag bag = findBag(Identifiers.pkcs8ShroudedKeyBag, password);
        if(bag == null)
            throw new PKIException("No pkcs8ShroudedKeyBag in the PFX");

        // The cast holds for a pkcs8ShroudedKeyBag, whose bagValue is an EncryptedPrivateKeyInfo.
        EncryptedPrivateKeyInfo epki = (EncryptedPrivateKeyInfo)bag.getBagValue().getActual();
        return new EncryptedPrivateKeyInfoWrapper(epki).getPrivateKey(password);
    }

    /**
     * @return the first X.509 certificate of the SafeContents in clear, or null when none holds one
     */
    public Certificate getCertificate()
        throws PKIException
    {
        return getCertificate(null);
    }

    /**
     * @return the first X.509 certificate, looking also in the SafeContents encrypted under the
     *         password (none when it is null), or null when there is none
     */
    public Certificate getCertificate(char[] password)
        throws PKIException
    {
        SafeBag bag = findBag(Identifiers.certBag, password);
        if(bag == null)
            return null;

        // findBag returns a certBag only when its certId is x509Certificate, so certValue holds
        // the DER of an X.509 certificate.
        OctetString certValue = (OctetString)((CertBag)bag.getBagValue().getActual()).getCertValue().getActual();
        try
        {
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream((byte[])certValue.getValue()));
        }
        catch(GeneralSecurityException e)
        {
            throw new PKIException("Unable to read the X.509 certificate", e);
        }
    }

    /**
     * The first bag of the type, looking in the SafeContents in clear first, then (with a
     * password) in the encrypted ones. A certBag counts only for an X.509 certificate.
     */
    private SafeBag findBag(ObjectIdentifier bagId, char[] password)
        throws PKIException
    {
        // Pass 0 reads only the data elements, and pass 1 only the encryptedData ones. Clear bags
        // therefore win over encrypted ones. With a null password there is a single pass and
        // nothing is decrypted.
        for(int pass = 0; pass < (password == null ? 1 : 2); pass++)
        {
            for(int i = 0; i < mAuthenticatedSafe.getComponentCount(); i++)
            {
                // getSafeContents returns null for an element of the wrong type for this pass, and
                // the inner loop then skips it.
                SafeContents safeContents = getSafeContents(mAuthenticatedSafe.getContentInfo(i), pass == 1 ? password : null);
                for(int j = 0; safeContents != null && j < safeContents.getComponentCount(); j++)
                {
                    SafeBag bag = safeContents.getSafeBag(j);
                    if(!bagId.equals(bag.getBagId()))
                        continue;
                    AsnObject value = bag.getBagValue().getActual();
                    // Certificates of any other certId type are passed over. Non-certificate bags
                    // are never filtered here.
                    if(value instanceof CertBag && !com.zentenex.provider.asn1.pkcs9.Identifiers.x509Certificate.equals(((CertBag)value).getCertId()))
                        continue;
                    return bag;
                }
            }
        }
        return null;
    }

    /**
     * Without a password, the SafeContents of a data element; with one, that of an encryptedData
     * element; otherwise null.
     */
    private SafeContents getSafeContents(ContentInfo contentInfo, char[] password)
        throws PKIException
    {
        try
        {
            byte[] encoded;
            // Any other content type is skipped, including envelopedData.
            if(password == null && com.zentenex.provider.asn1.pkcs7.Identifiers.data.equals(contentInfo.getContentType()))
                encoded = (byte[])((OctetString)contentInfo.getContent().getActual()).getValue();
            else if(password != null && com.zentenex.provider.asn1.pkcs7.Identifiers.encryptedData.equals(contentInfo.getContentType()))
                encoded = new EncryptedDataContentInfo(contentInfo).getData(password);
            else
                return null;

            SafeContents safeContents = new SafeContents("safeContents");
            safeContents.decode(encoded);
            return safeContents;
        }
        catch(DecodeException e)
        {
            // A wrong password yields bytes that do not decode as SafeContents, so the error
            // usually shows up here.
            throw new PKIException("Unable to decrypt or decode SafeContents, the password is most likely incorrect", e);
        }
        catch(RuntimeException e)
        {
            // Catches casts that fail on unexpected content, for example a data element whose
            // content is not an OCTET STRING.
            throw new PKIException("Malformed SafeContents", e);
        }
    }
}
