/*
 * Background thread that reports a uid/rid pair to the server with a signed GET request. On a 200
 * reply whose body is exactly "OK", it records in the fragment's preferences that the upload
 * happened. The network work stays off the UI thread. Any failure is printed and swallowed, so the
 * flag stays unset and nothing is retried here.
 */
package unnamed;

import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class BindAppUserThread2 extends Thread {
    final TabAcctountOrLoginFragmentNew fragment;
    private final String uid;
    private final String rid;

    public BindAppUserThread2(TabAcctountOrLoginFragmentNew fragment, String uid, String rid) {
        this.fragment = fragment;
        this.uid = uid;
        this.rid = rid;
    }

    @Override
    public void run() {
        try {
            HttpClient mHttpClient = new DefaultHttpClient();
            // The signature input is uid, then rid, then the salt, concatenated in that order, and
            // the server must build the same string. String.valueOf turns a null uid into "null".
            String sign = new StringBuilder(String.valueOf(this.uid)).append(this.rid).append("YOUR_BIND_SIGN_SALT").toString();
            String url = "http://www.lending-platform.example/pub/bind_app_user.aspx?uid=" + this.uid + "&rid=" + this.rid + "&sign=" + Md5Algorithm.getInstance().sign(sign);
            HttpResponse mHttpResponse = mHttpClient.execute(new HttpGet(url));
            // Both checks must pass. A 200 status with any other body, such as an error text,
            // leaves the flag untouched.
            if (mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK && StreamUtils.readAsString(mHttpResponse.getEntity().getContent()).equals("OK")) {
                TabAcctountOrLoginFragmentNew.getPrefs(this.fragment).putBoolean("isUpload", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
