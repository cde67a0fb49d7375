package com.android.netgeargenie.utils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SSLConnection {

    /**
     * Trust managers that check SSL connections against the platform's trusted certificates.
     */
    private static TrustManager[] trustManagers;

    /**
     * Captured during class initialisation, before allowAllSSL installs its own verifier; if it
     * were read after that swap, verifyHost would call itself and recurse without end.
     */
    private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();


    public static void allowAllSSL() {
        // Set before the socket factory, so if creating the SSLContext fails below, the new
        // hostname rule is still in force while the previous socket factory stays in place.
        HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> verifyHost(hostname,session));

        // Built once and kept in the static field, so repeated calls share one trust manager;
        // constructing it throws IllegalStateException, which is not caught here, when the
        // platform offers no X509 trust manager.
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new fakex509TrustManager()};
        }

        SSLContext context = null;

        try {
            context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = context.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        } catch (NoSuchAlgorithmException e) {
            NetgearUtils.showErrorLog("allowAllSSL", e.toString());
        } catch (KeyManagementException e) {
            NetgearUtils.showErrorLog("allowAllSSL", e.toString());
        }
    }

    private static boolean verifyHost(String hostname, SSLSession session) {
        boolean isValid = !hostname.equals("0.0.0.0") && platformHostnameVerifier.verify(hostname, session);
        return isValid;
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first X509TrustManager in the factory's list; the exception below is
            // reached only when none is present.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Forwards each client and server check, and the accepted-issuer list, to the platform trust
     * manager obtained when the instance is created, so it accepts and rejects exactly what that
     * manager does.
     */
    public static class fakex509TrustManager implements X509TrustManager {
        private final X509TrustManager delegate = platformTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

}
