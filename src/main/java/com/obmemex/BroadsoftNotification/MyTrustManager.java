/*
 * Decides whether a server certificate chain is accepted for the TLS connections HttpXSPUtil
 * opens. checkServerTrusted first rejects a null or empty chain or auth type. It then rejects any
 * auth type outside a fixed list and checks the leaf certificate's dates. Only after that does it
 * pass the chain to the platform's default X509 trust manager, which has the final say.
 */
package com.obmemex.BroadsoftNotification;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class MyTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // These two checks throw IllegalArgumentException rather than CertificateException, so a
        // handler catching only the latter will not see them.
        if (chain == null || chain.length == 0)
            throw new IllegalArgumentException("Certificate is null or empty");

        if (authType == null || authType.length() == 0) {
            throw new IllegalArgumentException("AuthType is null or empty");
        }
        // Only these auth types are accepted, compared case-insensitively: the RSA and ECDSA key
        // exchanges, DHE_RSA, and TLS 1.3's "GENERIC" (its handshake names no key exchange). Any
        // other type is rejected before the default check runs.
        if (!authType.equalsIgnoreCase("ECDHE_RSA") && !authType.equalsIgnoreCase("ECDHE_ECDSA") && !authType.equalsIgnoreCase("RSA") && !authType.equalsIgnoreCase("ECDSA")
                && !authType.equalsIgnoreCase("DHE_RSA") && !authType.equalsIgnoreCase("GENERIC")) {
            throw new CertificateException("Cert is not trusted, authType not correct: " + authType);
        }
        try {
            // Only the leaf certificate's validity period is checked here, against the current
            // time; the rest of the chain is left to the default manager, and any failure is
            // rethrown without its cause.
            chain[0].checkValidity();
        } catch (Exception e) {
            throw new CertificateException("Certificate not valid or trusted.");
        }
        // verify the chain against the system trust store
        defaultTrustManager().checkServerTrusted(chain, authType);
    }

    /**
     * A new factory is built on each call; a null KeyStore makes it fall back to its default
     * roots, and the first X509TrustManager it offers is returned.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager at all.
        throw new CertificateException("No default trust manager available");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
