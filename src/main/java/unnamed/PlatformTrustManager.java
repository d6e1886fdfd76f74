/*
 * Validates certificates by passing each check to the first X509TrustManager from the default
 * TrustManagerFactory. A new factory is built and initialised on every call, so no trust state is
 * kept between checks.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Every check is delegated to the platform default trust manager.
 */
public final class PlatformTrustManager implements X509TrustManager {
   // Certificate checks are delegated to the platform's default trust manager.
   private static X509TrustManager platformTrustManager() throws CertificateException {
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory load the platform's default trust store.
         factory.init((KeyStore) null);
         for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
               return (X509TrustManager) manager;
            }
         }
      } catch (GeneralSecurityException e) {
         // Setup failures surface as CertificateException, the same type a rejected chain
         // produces.
         throw new CertificateException(e);
      }
      // Reached only when the factory offers no X509TrustManager at all.
      throw new CertificateException("No default X509TrustManager available");
   }

   public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      platformTrustManager().checkClientTrusted(chain, authType);
   }

   public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      platformTrustManager().checkServerTrusted(chain, authType);
   }

   public final X509Certificate[] getAcceptedIssuers() {
      return new X509Certificate[0];
   }
}
