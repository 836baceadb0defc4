/*
 * Keeps Robolectric's default instrumentation and adds a single rule, so org.apache.http classes
 * load as plain class-path classes.
 */
package standin;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Host setting for every run of the app (Robolectric finds it through
 * META-INF/services/org.robolectric.config.AndroidConfigurer, so the start command and every test
 * get it): Robolectric takes a class from android-all before the class path, and android-all holds
 * a few classes of Android's own Apache HTTP client (org.apache.http.conn.ssl.SSLSocketFactory
 * among them) that don't fit httpclient 4.x's connection code (IncompatibleClassChangeError on the
 * https scheme of DefaultHttpClient, as the old ForgetPasswordActivity uses it). This lets
 * org.apache.http come whole from the class path, where httpclient 4.x stands before android-all.
 */
public class ApacheHttpConfigurer extends AndroidConfigurer {
    public ApacheHttpConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        // The defaults go in first; this configurer only adds to them.
        super.configure(builder, interceptors);
        // The rule matches by name prefix; the trailing dot keeps it to org.apache.http and its
        // subpackages, such as org.apache.http.conn.ssl, and away from a package like
        // org.apache.httpx.
        builder.doNotAcquirePackage("org.apache.http.");
    }
}
