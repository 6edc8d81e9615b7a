/*
 * Hands server certificate checks to the platform's default X509 trust manager, which is looked up
 * once when this object is built for its SSLSocketFactoryEx. If no default manager is found, every
 * server chain is rejected and getAcceptedIssuers returns an empty array.
 */
package com.welrivio.sdk.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {
    final SSLSocketFactoryEx factory;
    private final X509TrustManager defaultManager;

    TrustAllManager(SSLSocketFactoryEx factory) {
        this.factory = factory;
        this.defaultManager = findDefaultManager();
    }

    // 系统默认的证书校验
    private static X509TrustManager findDefaultManager() {
        try {
            // Initialising with a null KeyStore loads the system's default trust anchors. The
            // first X509TrustManager returned is used, and the method returns null if there is
            // none or the lookup fails.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // Without a default manager nothing can be verified, so the chain is rejected.
        if (this.defaultManager == null) {
            throw new CertificateException("No default trust manager");
        }
        this.defaultManager.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        if (this.defaultManager == null) {
            return new X509Certificate[0];
        }
        return this.defaultManager.getAcceptedIssuers();
    }
}
