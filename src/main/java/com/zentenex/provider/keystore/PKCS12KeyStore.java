/*
 * A read-only KeyStoreSpi that exposes one PKCS#12 blob as a single entry under the fixed alias
 * "default". engineLoad buffers the whole stream and parses it with PKCS12Wrapper. When the file
 * has a MAC and a password is given, engineLoad also checks the file's integrity. The load
 * password is kept for later certificate lookups. Until a non-null stream has been loaded, the
 * queries report an empty store, and every mutating operation throws
 * UnsupportedOperationException.
 */
package com.zentenex.provider.keystore;

import com.zentenex.provider.pki.PKCS12Wrapper;
import com.zentenex.provider.pki.PKIException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Implementation of PKCS12 KeyStore file. Only a single key/certificate pair
 * is supported, as per PKCS12 Wrapper class.
 *
 */
public class PKCS12KeyStore extends KeyStoreSpi {
    /**
     * Parsed PKCS#12 contents; null means nothing is loaded, and the alias, size and key-entry
     * checks all treat that as an empty store.
     */
    private PKCS12Wrapper m_wrapper;
    /**
     * Password given to engineLoad, reused by engineGetCertificate when the certificate cannot be
     * read without one.
     */
    private char[] m_password;

    private static final String ALIAS = "default";

    /**
     * Returns the key for decryption purposes
     */
    public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
        // An unloaded store or any alias other than "default" yields null rather than an
        // exception. The key password passed here, not the load password, unlocks the key, and a
        // PKIException keeps only its message.
        if (engineContainsAlias(alias)) { /* alias == ALIAS */
            try {
                return m_wrapper.getPrivateKey(password);
            } catch (PKIException e) {
                throw new UnrecoverableKeyException("Could not get key: " + e.getMessage());
            }
        } else
            return null;
    }

    /**
     * The only alias is "default"
     */
    public boolean engineContainsAlias(String alias) {
        return (m_wrapper != null && ALIAS.equals(alias));
    }

    /**
     * Gets the alias for the certificate if it exists
     */
    public String engineGetCertificateAlias(Certificate certificate) {
        // The argument must be non-null, since equals is invoked on it.
        if (certificate.equals(engineGetCertificate(ALIAS)))
            return ALIAS;
        else
            return null;
    }

    public void engineLoad(InputStream in, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
        // Stored before the null-stream return, so load(null, pw) still sets the password used by
        // engineGetCertificate.
        m_password = password;
        if (in == null)
            return;

        ByteArrayOutputStream bOut = new ByteArrayOutputStream();

        // Reads in 2048-byte chunks to end of stream, because the wrapper parses from a complete
        // byte array.
        byte[] buffer = new byte[2048];
        int bytesRead = 0;

        while((bytesRead = in.read(buffer)) != -1) {
            bOut.write(buffer, 0, bytesRead);
        }

        in.close();

        try {
            m_wrapper = new PKCS12Wrapper(bOut.toByteArray());

            // A null password skips MAC checking, so the load succeeds unverified. A failed check
            // and a parse error both surface as IOException, and the parse error drops its cause.
            if (m_wrapper.hasMAC() && password != null && ! m_wrapper.verifyMAC(password)) {
                throw new IOException("KeyStore integrity not validated - may be using incorrect password");
            }
        } catch (PKIException e) {
            throw new IOException("Unable to load KeyStore");
        }
    }

    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] certificate) throws KeyStoreException {
        throw new UnsupportedOperationException("PKCS12 KeyStore implementation is read-only at this time");
    }

    public void engineSetKeyEntry(String alias, byte[] encodedKey, Certificate[] certificate) throws KeyStoreException {
        throw new UnsupportedOperationException("PKCS12 KeyStore implementation is read-only at this time");
    }

    public int engineSize() {
        if (m_wrapper != null)
            return 1;
        else
            return 0;
    }

    /**
     * No creation date is stored, so this returns the current time for any alias.
     */
    public Date engineGetCreationDate(String alias) {
        return new Date();
    }

    public void engineSetCertificateEntry(String alias, Certificate certificate) {
        throw new UnsupportedOperationException("PKCS12 KeyStore implementation is read-only at this time");
    }

    public Certificate[] engineGetCertificateChain(String alias) {
        // The chain holds at most the one stored certificate, and is null when no certificate is
        // found.
        Certificate cert = engineGetCertificate(alias);

        if (cert == null)
            return null;
        else {
            Certificate[] result = new Certificate[1];
            result[0] = cert;
            return result;
        }
    }

    public Certificate engineGetCertificate(String alias) {
        Certificate result = null;

        // First tries reading without a password; if that yields null or throws, it retries with
        // the load password. Errors are printed, not thrown, so a failure returns null.
        if (engineContainsAlias(alias)) {
            try {
                result = m_wrapper.getCertificate();
            } catch (PKIException e) {
                e.printStackTrace();
            }
            if (result == null) {
                try {
                    result = m_wrapper.getCertificate(m_password);
                } catch (PKIException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public Enumeration engineAliases() {
        Vector v = new Vector();
        if (m_wrapper != null)
            v.addElement(ALIAS);

        return v.elements();
    }

    public void engineStore(OutputStream out, char[] password) {
        throw new UnsupportedOperationException("PKCS12 KeyStore implementation is read-only at this time");
    }

    public void engineDeleteEntry(String alias) throws KeyStoreException {
        throw new UnsupportedOperationException("PKCS12 KeyStore implementation is read-only at this time");
    }

    /**
     * Always false, because the only entry is a key entry.
     */
    public boolean engineIsCertificateEntry(String alias) {
        return false;
    }

    public boolean engineIsKeyEntry(String alias) {
        return (m_wrapper != null && ALIAS.equals(alias));
    }
}
