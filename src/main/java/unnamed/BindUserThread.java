/*
 * Runs on a background thread to bind the stored user id to the device's push registration id with
 * one signed HTTP GET, and records success in the owning LoginManager's preferences.
 * LoginManager.uploadRegistrationId creates and starts it only when "isUpload" is still false and
 * both ids are non-empty. The response is read fully on this thread; nothing is handed back to the
 * UI thread.
 */
package unnamed;

import com.daldevan.anxindainew.lianlian.Md5Algorithm;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.InputStream;

class BindUserThread extends Thread {
    /**
     * Only its preferences are used, to set "isUpload" once the server accepts the bind.
     */
    final LoginManager owner;
	private final String userId;
	private final String registrationId;

	BindUserThread(LoginManager owner, String userId, String registrationId) {
		this.owner = owner;
		this.userId = userId;
		this.registrationId = registrationId;
	}

	@Override
	public void run() {
		try {
			HttpClient client = new DefaultHttpClient(); // 定义HTTP请求的client端
			// The signed text is the uid, then the rid, then a fixed suffix, which are the same
			// two values sent as the uid and rid query parameters.
			String strCode = String.valueOf(userId)
					+ registrationId
					+ "SIGN_SALT_PLACEHOLDER";
			String path = "http://www.lender.example/pub/bind_app_user.aspx"
					+ "?uid="
					+ userId
					+ "&rid="
					+ registrationId
					+ "&sign=" + Md5Algorithm.getInstance().sign(strCode);
			System.out.println("path===" + path);
			HttpGet get = new HttpGet(path);// 定义请求方法
			HttpResponse res = client.execute(get);
			int code = res.getStatusLine().getStatusCode(); // 获取返回码
			System.out.println("code===" + code);
			// A non-200 status ends the run with nothing stored.
			if (code == HttpStatus.SC_OK) { // 验证是否成功
				InputStream is = res.getEntity().getContent(); // 定义输入流
				String result = StreamUtils.readAsString(is);
				System.out.println("result===" + result);
				// Only a body exactly equal to "OK" sets "isUpload"; any other reply or an
				// exception leaves it false, so a later successful login starts another bind
				// attempt.
				if (result.equals("OK")) {
					owner.preferences.saveBoolean("isUpload", true);
				}
			}
		} catch (Exception e) {
			// Network and stream errors are only printed; nothing is retried here.
			e.printStackTrace();
		}
	}
}
