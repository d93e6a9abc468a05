/*
 * Implements the JCE Cipher SPI for RSA with PKCS#1 v1.5 padding on top of the lightweight Bouncy
 * Castle engine. engineInit builds the engine through newCipher and empties the buffer;
 * engineUpdate only appends to the buffer; engineDoFinal hands the whole buffer to the engine as a
 * single block and empties it again. engineGetOutputSize and engineDoFinal need engineInit first,
 * since mCipher is null until then.
 */
package com.zentenex.provider.rsa;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * RSA in mode ECB with PKCS1Padding (PKCS#1 v1.5): a public key encrypts with block type 2, a
 * private key with block type 1, and decryption expects the type that matches its key. The input
 * is collected until doFinal, which processes it as one block.
 */
public class RSACipher extends CipherSpi {
    /**
     * Replaced by each engineInit, so one instance serves one key and one direction at a time.
     */
    private AsymmetricBlockCipher mCipher;
    private ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();

    /**
     * A PKCS#1 v1.5 RSA block cipher initialized with an RSA key of any provider.
     */
    static AsymmetricBlockCipher newCipher(boolean forEncryption, Key key, SecureRandom random) throws InvalidKeyException {
        CipherParameters params;
        try {
            // RSAPrivateCrtKey extends RSAPrivateKey, so it must be tested first, or CRT keys
            // would be built from the modulus and private exponent only.
            if (key instanceof RSAPrivateCrtKey) {
                RSAPrivateCrtKey k = (RSAPrivateCrtKey)key;
                params = new RSAPrivateCrtKeyParameters(k.getModulus(), k.getPublicExponent(), k.getPrivateExponent(),
                    k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(), k.getPrimeExponentQ(), k.getCrtCoefficient());
            } else if (key instanceof RSAPrivateKey)
                params = new RSAKeyParameters(true, ((RSAPrivateKey)key).getModulus(), ((RSAPrivateKey)key).getPrivateExponent());
            else if (key instanceof RSAPublicKey)
                params = new RSAKeyParameters(false, ((RSAPublicKey)key).getModulus(), ((RSAPublicKey)key).getPublicExponent());
            else
                throw new InvalidKeyException("Not an RSA key: " + key);
        } catch (IllegalArgumentException e) {
            // A failing parameter constructor is reported as the checked InvalidKeyException that
            // the SPI declares.
            throw new InvalidKeyException(e.getMessage(), e);
        }
        AsymmetricBlockCipher cipher = new PKCS1Encoding(new RSAEngine());
        // With no SecureRandom the bare parameters go to init; with one, they are wrapped so the
        // padding step can draw from it.
        cipher.init(forEncryption, random == null ? params : new ParametersWithRandom(params, random));
        return cipher;
    }

    protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
        if (!mode.equalsIgnoreCase("ECB"))
            throw new NoSuchAlgorithmException("Unsupported mode: " + mode);
    }

    protected void engineSetPadding(String padding) throws NoSuchPaddingException {
        if (!padding.equalsIgnoreCase("PKCS1Padding"))
            throw new NoSuchPaddingException("Unsupported padding: " + padding);
    }

    protected int engineGetBlockSize() {
        // 0 marks this as a cipher without a block size in the JCE sense.
        return 0;
    }

    protected int engineGetOutputSize(int inputLen) {
        // inputLen is ignored because doFinal yields at most one block; a 1024-bit key used for
        // encryption gives 128.
        return mCipher.getOutputBlockSize();
    }

    protected byte[] engineGetIV() {
        return null;
    }

    protected AlgorithmParameters engineGetParameters() {
        return null;
    }

    protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
        // Wrap and unwrap modes get the unchecked InvalidParameterException, since this overload
        // declares only InvalidKeyException.
        if (opmode != Cipher.ENCRYPT_MODE && opmode != Cipher.DECRYPT_MODE)
            throw new InvalidParameterException("Only ENCRYPT_MODE and DECRYPT_MODE are supported");
        mCipher = newCipher(opmode == Cipher.ENCRYPT_MODE, key, random);
        // Discards input buffered by an earlier operation that was never finished.
        mBuffer.reset();
    }

    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // Any non-null spec is refused, since the padding takes no parameters; null is passed on
        // as a plain init.
        if (params != null)
            throw new InvalidAlgorithmParameterException("RSA takes no parameters");
        engineInit(opmode, key, random);
    }

    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (params != null)
            throw new InvalidAlgorithmParameterException("RSA takes no parameters");
        engineInit(opmode, key, random);
    }

    protected byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        // A null input adds nothing, so update and doFinal may be called without data.
        if (input != null)
            mBuffer.write(input, inputOffset, inputLen);
        // Output comes only from doFinal, so update always returns an empty array, and the other
        // overload reports 0 bytes written.
        return new byte[0];
    }

    protected int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        engineUpdate(input, inputOffset, inputLen);
        return 0;
    }

    /**
     * @throws IllegalBlockSizeException when the input is longer than the key allows
     * @throws BadPaddingException when the decrypted block is not padded for this key
     */
    protected byte[] engineDoFinal(byte[] input, int inputOffset, int inputLen)
            throws IllegalBlockSizeException, BadPaddingException {
        engineUpdate(input, inputOffset, inputLen);
        byte[] data = mBuffer.toByteArray();
        // The buffer is emptied before the checks below, so a failed doFinal still leaves the
        // cipher ready for new input.
        mBuffer.reset();
        // For a 1024-bit key used for encryption, the input block size is 128 - 11 = 117 bytes, so
        // 118 bytes fail here before the engine runs.
        if (data.length > mCipher.getInputBlockSize())
            throw new IllegalBlockSizeException("RSA input of " + data.length + " bytes is longer than " + mCipher.getInputBlockSize());
        try {
            return mCipher.processBlock(data, 0, data.length);
        } catch (InvalidCipherTextException | DataLengthException e) {
            throw new BadPaddingException(e.getMessage());
        }
    }

    protected int engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset)
            throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
        // The result is computed first, so the space check uses its exact length.
        byte[] result = engineDoFinal(input, inputOffset, inputLen);
        if (output.length - outputOffset < result.length)
            throw new ShortBufferException("RSA output needs " + result.length + " bytes");
        System.arraycopy(result, 0, output, outputOffset, result.length);
        return result.length;
    }
}
