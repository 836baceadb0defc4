/*
 * Hands each hostname check to the default verifier HttpsURLConnection holds at call time, so
 * later changes to that default apply.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String s, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, session);
    }
}
