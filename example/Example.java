/*
 * Registers a JCE provider, opens a PKCS#12 file with the password given as the second argument,
 * and then runs three round trips on one UTF-8 line through that provider. The first signs the
 * line with SHA1withRSA using the file's private key and verifies it with its certificate's public
 * key. The second encrypts with RSA under the public key and decrypts with the private key. The
 * third encrypts and decrypts with a triple-DES key derived from the password. Each outcome is
 * printed.
 */
import com.zentenex.provider.jce.ZenteNexProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Loads a PKCS#12 file through ZenteNexProvider, then signs, verifies, encrypts and decrypts a
 * line of text with its key and certificate, and with its password.
 *
 * Usage: java -cp CLASSPATH example/Example.java FILE.p12 PASSWORD
 */
public class Example {
    public static void main(String[] args) throws Exception {
        // The provider must be registered before any getInstance call names it, or those calls
        // throw NoSuchProviderException.
        Security.addProvider(new ZenteNexProvider());
        // One password unlocks the file, unlocks the private key and seeds the PBE key.
        char[] password = args[1].toCharArray();
        byte[] line = "A line of text".getBytes(StandardCharsets.UTF_8);

        KeyStore keyStore = KeyStore.getInstance("PKCS12", "ZenteNex");
        try (FileInputStream in = new FileInputStream(args[0])) {
            keyStore.load(in, password);
        } catch (IOException e) {
            // KeyStore.load reports both unreadable data and a wrong password as IOException, so
            // either one ends the run here with a message.
            System.out.println("Cannot load " + args[0] + ": " + e.getMessage());
            return;
        }
        // The key and the certificate are both looked up under the alias "default".
        PrivateKey privateKey = (PrivateKey)keyStore.getKey("default", password);
        PublicKey publicKey = keyStore.getCertificate("default").getPublicKey();

        Signature signature = Signature.getInstance("SHA1withRSA", "ZenteNex");
        signature.initSign(privateKey);
        signature.update(line);
        byte[] signed = signature.sign();
        // initVerify resets the Signature, so the line has to be fed in again before verify.
        signature.initVerify(publicKey);
        signature.update(line);
        System.out.println("SHA1withRSA signature verifies: " + signature.verify(signed));

        // "RSA" names no mode or padding, so both come from the provider's defaults.
        Cipher rsa = Cipher.getInstance("RSA", "ZenteNex");
        rsa.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encrypted = rsa.doFinal(line);
        rsa.init(Cipher.DECRYPT_MODE, privateKey);
        System.out.println("RSA decrypts to: " + new String(rsa.doFinal(encrypted), StandardCharsets.UTF_8));

        // The key comes from the password alone; the salt and the iteration count are passed
        // separately in the parameters.
        SecretKey pbeKey = SecretKeyFactory.getInstance("PBEWithSHA1AndTripleDES", "ZenteNex").generateSecret(new PBEKeySpec(password));
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);
        // Both init calls get the same salt and the count 2000, so decryption derives the same key
        // as encryption.
        PBEParameterSpec parameters = new PBEParameterSpec(salt, 2000);
        Cipher pbe = Cipher.getInstance("PBEWithSHA1AndTripleDES", "ZenteNex");
        pbe.init(Cipher.ENCRYPT_MODE, pbeKey, parameters);
        encrypted = pbe.doFinal(line);
        pbe.init(Cipher.DECRYPT_MODE, pbeKey, parameters);
        System.out.println("PBEWithSHA1AndTripleDES decrypts to: " + new String(pbe.doFinal(encrypted), StandardCharsets.UTF_8));
    }
}
