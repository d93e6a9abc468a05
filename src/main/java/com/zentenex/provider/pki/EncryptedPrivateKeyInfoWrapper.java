/*
 * Encrypts and decrypts private keys under a password with password-based encryption, holding the
 * result in one EncryptedPrivateKeyInfo. The key-and-password constructor encrypts the key's
 * PrivateKeyInfo encoding under a fresh random salt and records salt, iteration count and
 * algorithm identifier beside the ciphertext. getPrivateKey reads those three fields back to
 * rebuild the same cipher and decrypt. Names and identifiers pass through AlgorithmMapperKojak in
 * both directions, and every checked failure is rethrown as PKIException with its cause.
 */
package com.zentenex.provider.pki;

import com.zentenex.provider.asn1.AsnInteger;
import com.zentenex.provider.asn1.DecodeException;
import com.zentenex.provider.asn1.EncodeException;
import com.zentenex.provider.asn1.pkcs12.PKCS12PBEParams;
import com.zentenex.provider.asn1.pkcs8.EncryptedPrivateKeyInfo;
import com.zentenex.provider.asn1.pkcs8.PrivateKeyInfo;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class EncryptedPrivateKeyInfoWrapper
{
    /**
     * The first constructor takes this structure as given, the second fills it, and
     * getEncryptedPrivateKeyInfo returns this same object.
     */
    private EncryptedPrivateKeyInfo mEPKI;

    private static final int DEFAULT_ITERATION_COUNT = 2000;
    /**
     * Serves both as the JCA name for SecretKeyFactory and Cipher and as the lookup key for the
     * identifier written into the structure, so it must stay registered in AlgorithmMapperKojak.
     */
    private static final String DEFAULT_PBE_ALGORITHM = "PBEWithSHA1AndTripleDES";

    public EncryptedPrivateKeyInfoWrapper(EncryptedPrivateKeyInfo epki)
    {
        mEPKI = epki;
    }

    public EncryptedPrivateKeyInfoWrapper(PrivateKey privateKey, char[] password)
        throws PKIException
    {
        mEPKI = new EncryptedPrivateKeyInfo("encryptedPrivateKeyInfo");
        // A non-RSA key throws IllegalArgumentException, which is unchecked and so is not turned
        // into a PKIException.
        if(!privateKey.getAlgorithm().equals("RSA"))
            throw new IllegalArgumentException("Only RSA keys are currently supported");

        try
        {
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(DEFAULT_PBE_ALGORITHM);
            // Only the password goes into the key spec; salt and iteration count reach the cipher
            // separately through paramSpec.
            SecretKey secretKey = secretKeyFactory.generateSecret(new PBEKeySpec(password));
            SecureRandom random = new SecureRandom();
            // Eight random salt bytes per call, so encrypting the same key twice with one password
            // gives different ciphertexts.
            byte[] saltBytes = new byte[8];
            random.nextBytes(saltBytes);
            PBEParameterSpec paramSpec = new PBEParameterSpec(saltBytes, DEFAULT_ITERATION_COUNT);
            Cipher cipher = Cipher.getInstance(DEFAULT_PBE_ALGORITHM + "/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);

            PrivateKeyInfo pki = new PrivateKeyInfo("privateKeyInfo");
            // Decoding the key's own encoding and encoding it again yields the PrivateKeyInfo
            // bytes that are encrypted; a DecodeException here means those bytes do not parse as a
            // PrivateKeyInfo.
            pki.decode(privateKey.getEncoded());

            byte[] plaintext = pki.encode();
            byte[] ciphertext = cipher.doFinal(plaintext);

            PKCS12PBEParams params = new PKCS12PBEParams("pkcs12PBEParams");
            params.getSalt().setValue(saltBytes);
            params.getIterations().setValue(AsnInteger.makeValue(DEFAULT_ITERATION_COUNT));

            // These three writes fill exactly what getPrivateKey reads back: params for salt and
            // iterations, the identifier to choose the cipher, and the ciphertext.
            mEPKI.getEncryptionAlgorithm().getParameters().setActual(params);
            // The identifier comes from the same name used for the cipher, and it maps back only
            // to "PBEWithSHA1AndTripleDES", so decryption opens the same cipher.
            mEPKI.getEncryptionAlgorithm().getAlgorithm().copy(AlgorithmMapperKojak.getAlgorithmId(DEFAULT_PBE_ALGORITHM));
            mEPKI.getEncryptedData().setValue(ciphertext);
        }
        catch(NoSuchAlgorithmException e)
        {
            throw new PKIException("Can't find PBE algorithm", e);
        }
        catch(InvalidKeySpecException e)
        {
            throw new PKIException("SecretKeyFactory doesn't like the PBEKeySpec", e);
        }
        catch(InvalidKeyException e)
        {
            throw new PKIException("Cipher doesn't like the key from the SecretKeyFactory", e);
        }
        catch(IllegalBlockSizeException e)
        {
            throw new PKIException("Wrong block size", e);
        }
        catch(NoSuchPaddingException e)
        {
            throw new PKIException("Can't find PKCS5Padding", e);
        }
        catch(InvalidAlgorithmParameterException e)
        {
            throw new PKIException("Cipher doesn't like PBEParameterSpec", e);
        }
        catch(BadPaddingException e)
        {
            throw new PKIException("Problem with padding, this shouldn't be happening on encrypt", e);
        }
        catch(DecodeException e)
        {
            throw new PKIException("Can't decode encoded bytes of PrivateKey", e);
        }
        catch(EncodeException e)
        {
            throw new PKIException("Can't encode PrivateKeyInfo", e);
        }
    }

    /**
    This handles the PBE decryption and decoding of the EncryptedPrivateKeyInfo as specified in PKCS#8.

    @param   password    The password to use when decrypting the key bytes
    @return  The private key decrypted from the encrypted key bytes using the given password
    */
    public PrivateKey getPrivateKey(char[] password)
        throws PKIException
    {
        try
        {
            String algorithm = AlgorithmMapperKojak.getJavaAlgorithm(mEPKI.getEncryptionAlgorithm());

            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance(algorithm);
            SecretKey secretKey = secretKeyFactory.generateSecret(new PBEKeySpec(password));

            // The cast expects PKCS#12-style parameters holding salt and iteration count; any
            // other parameter type raises ClassCastException, which none of the catches below
            // handle.
            PKCS12PBEParams params = (PKCS12PBEParams) mEPKI.getEncryptionAlgorithm().getParameters().getActual();
            PBEParameterSpec paramSpec = new PBEParameterSpec((byte[])params.getSalt().getValue(), params.getIterations().getIntValue());

            Cipher cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec);


            // A wrong password gives wrong plaintext, reported here as BadPaddingException when
            // the padding check fails, or by the decode below as DecodeException.
            byte[] plaintext = cipher.doFinal((byte[])mEPKI.getEncryptedData().getValue());
            PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo("privateKeyInfo");
            // The decode is done only to learn the key algorithm; the KeyFactory is then given the
            // raw plaintext bytes.
            privateKeyInfo.decode(plaintext);

            // rsaEncryption maps to "RSA", giving an RSA KeyFactory; an unmapped key algorithm
            // throws NoSuchAlgorithmException.
            KeyFactory keyFactory = KeyFactory.getInstance(AlgorithmMapperKojak.getJavaAlgorithm(privateKeyInfo.getPrivateKeyAlgorithm()));
            EncodedKeySpec encodedKeySpec = new PKCS8EncodedKeySpec(plaintext);
            return keyFactory.generatePrivate(encodedKeySpec);
        }
        catch(NoSuchAlgorithmException e)
        {
            throw new PKIException("Unable to find algorithm", e);
        }
        catch(InvalidKeySpecException e)
        {
            throw new PKIException("KeySpec invalid", e);
        }
        catch(NoSuchPaddingException e)
        {
            throw new PKIException("Can't find PKCS5Padding", e);
        }
        catch(InvalidKeyException e)
        {
            throw new PKIException("Cipher not happy with PBE key", e);
        }
        catch(IllegalBlockSizeException e)
        {
            throw new PKIException("Encrypted data not of multiple of block length", e);
        }
        catch(InvalidAlgorithmParameterException e)
        {
            throw new PKIException("Cipher not happy with PBEParameterSpec", e);
        }
        catch(BadPaddingException e)
        {
            throw new PKIException("Encrypted data not padded correctly, the password is most likely incorrect", e);
        }
        catch(DecodeException e)
        {
            throw new PKIException("Unable to ASN.1 decode plaintext, the password is most likely incorrect", e);
        }
    }

    public EncryptedPrivateKeyInfo getEncryptedPrivateKeyInfo()
    {
        return mEPKI;
    }
}
