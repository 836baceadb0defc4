/*
 * A fresh DefaultHttpClient fetches the picture code, so its cookie store holds only the session
 * that picture belongs to. openStream and getCookieStore read the one entry of the returned map
 * back.
 */
package unnamed;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a picture code (captcha) in a session of its own. The picture and the session's cookies
 * travel together in a one-entry map, so that the later request that sends the typed code can
 * carry the same cookies.
 */
public class HttpSession {
	public static final String CAPTCHA_URL = "http://www.lender.example/pub/checkcode.aspx";

	/** Downloads a new picture code; the map holds its image stream and the session's cookies. */
	public Map<InputStream, CookieStore> getCookies() throws IOException {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(new HttpGet(CAPTCHA_URL));
		// The whole body is read into memory, so the stream handed back stays readable after the
		// connection is done.
		byte[] image = EntityUtils.toByteArray(response.getEntity());
		Map<InputStream, CookieStore> session = new HashMap<InputStream, CookieStore>();
		// The map holds exactly one entry, which the two readers below rely on; given an empty
		// map, their next() throws NoSuchElementException.
		session.put(new ByteArrayInputStream(image), client.getCookieStore());
		return session;
	}

	public InputStream openStream(Map<InputStream, CookieStore> session) {
		return session.keySet().iterator().next();
	}

	public CookieStore getCookieStore(Map<InputStream, CookieStore> session) {
		return session.values().iterator().next();
	}
}
