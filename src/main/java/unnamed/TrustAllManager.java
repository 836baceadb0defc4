/*
 * Forwards every X509TrustManager call to the first X509 manager offered by a freshly initialized
 * default TrustManagerFactory, so certificate decisions follow the platform's trusted roots.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class TrustAllManager implements X509TrustManager {

    // Delegates certificate checks to the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // The factory is built and initialized on every call, so each check pays that cost. A
            // null KeyStore makes the default factory use the system's trusted certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Setup failures surface as CertificateException so the check methods can rethrow them
            // under their own signatures.
            throw new CertificateException(e);
        }
        // Reached when the factory offers no X509TrustManager.
        throw new CertificateException("No default X509TrustManager");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certificates, String s) throws CertificateException {
        platformTrustManager().checkClientTrusted(certificates, s);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certificates, String s) throws CertificateException {
        platformTrustManager().checkServerTrusted(certificates, s);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array when the default manager cannot be obtained, since this method
        // cannot throw a checked exception.
        try {
            return platformTrustManager().getAcceptedIssuers();
        } catch (CertificateException e) {
            return new X509Certificate[0];
        }
    }
}
