/*
 * Does by hand the one navigation the bank's H5 page makes: a plain HTTP fetch of the WebView's
 * last loaded URL, a regex for the target of its redirect, and a call into the screen's
 * WebViewClient.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test support for the custody bank's H5 pages (AccountModule): Robolectric's WebView loads
 * nothing, so follow(webView) fetches the page the WebView was sent to from the stand-in and hands
 * the page it leads on to (the bank's result page) to the WebView's client, as a WebView does when
 * the page navigates. The bank answers unpaid unless the test called AccountModule.bankPays(true).
 */
public final class BankPage {
    private static final Pattern NEXT = Pattern.compile("url=([^\"]+)\"");

    private BankPage() {
    }

    /** Returns the URL the page led on to. */
    public static String follow(WebView webView) throws Exception {
        // If the WebView loaded nothing, the URL is null and new URL throws.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        String html;
        try (InputStream in = c.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher m = NEXT.matcher(html);
        if (!m.find()) {
            throw new AssertionError("the bank page leads nowhere: " + html);
        }
        String next = m.group(1);
        // Only onPageStarted is called, with a null favicon, so the screen's client has to act on
        // the URL there.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, next, null);
        return next;
    }
}
