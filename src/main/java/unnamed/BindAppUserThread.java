/*
 * Runs on its own thread to register the pairing of uid and rid with the server, signing the
 * request with MD5 over uid, rid and a fixed suffix. The isUpload preference is set to true only
 * when the server answers 200 with the exact body OK. Every other outcome, thrown exceptions
 * included, leaves preferences untouched.
 */
package unnamed;

import com.daldevan.anxindainew.SplashActivity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.InputStream;
import java.net.URLEncoder;

/**
 * 绑定用户和机器
 *
 */
public class BindAppUserThread extends Thread {
	
	final SplashActivity activity;
	private final String uid;
	private final String rid;
	private final AppPreferences prefs;
	
	public BindAppUserThread(SplashActivity splashActivity, String uid2,
			String rid2, AppPreferences appPreferences) {
		this.activity = splashActivity;
		uid = uid2;
		rid = rid2;
		prefs = appPreferences;
	}

	@Override
	public void run() {
		try {
			HttpClient httpClient = new DefaultHttpClient();
			// The signed string is the plain concatenation of uid, rid and the suffix, so
			// reordering these parts changes the sign parameter.
			String signString = uid + rid + "SIGN_SALT_PLACEHOLDER";
			// The values are URL-encoded as UTF-8 so that special characters in uid or rid stay
			// inside their own parameter.
			String url = "http://www.company.example/pub/bind_app_user.aspx" + "?uid=" + URLEncoder.encode(uid, "UTF-8") + "&rid="
					+ URLEncoder.encode(rid, "UTF-8") + "&sign="
					+ URLEncoder.encode(Md5Algorithm.getInstance().sign(signString), "UTF-8");
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK) {
				InputStream content = httpResponse.getEntity().getContent();
				// The body must equal OK exactly, with no surrounding whitespace, or the flag is
				// not written.
				String result = StreamUtils.readAsString(content);
				if(result.equals("OK")){
					prefs.saveBoolean("isUpload", true);
				}
			}
		} catch (Exception e) {
			// Any failure is caught and printed, and the caller gets no signal beyond isUpload
			// remaining unset.
			e.printStackTrace();
		}
	}

}
