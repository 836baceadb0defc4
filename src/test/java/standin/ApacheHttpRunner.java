package standin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Host setting for screens that call DefaultHttpClient over https (the old ForgetPasswordActivity):
 * Robolectric takes a class from android-all before the class path, and android-all holds a few
 * classes of Android's own Apache HTTP client (org.apache.http.conn.ssl.SSLSocketFactory among them)
 * that don't fit httpclient 4.x's connection code (IncompatibleClassChangeError on the https scheme).
 * This runner lets org.apache.http come whole from the class path, where httpclient 4.x stands
 * before android-all. Use: @RunWith(ApacheHttpRunner.class).
 */
public class ApacheHttpRunner extends RobolectricTestRunner {
    public ApacheHttpRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.").build();
    }
}
