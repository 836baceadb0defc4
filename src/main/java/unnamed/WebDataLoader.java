/*
 * Holds one request's settings until start. start fills in the stored credentials and the fixed pl
 * value, optionally shows a dialog, then sends through the shared serial client. Internal
 * callbacks close the dialog before handing the answer on to the optional outer callbacks.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.RequestParams;

/**
 * Calls one command of the module API (Api.aspx?action=module&cmd=cmd) with the stored user's uid
 * and password MD5 and pl=2 added, optionally behind a loading dialog. The answer comes back with
 * the tag on the main thread, in the order the requests were sent.
 */
public class WebDataLoader {
	private Context context;
	private HttpClient2.SuccessCallback success;
	private HttpClient2.ErrorCallback error;
	private RequestParams params;
	private String tag;
	private String module;
	private String cmd;
	private boolean showLoading;
	private LoadingDialog loadingDialog;

	public WebDataLoader(Context context, HttpClient2.SuccessCallback success, HttpClient2.ErrorCallback error,
			RequestParams params, String tag, String module, String cmd) {
		this.context = context;
		this.success = success;
		this.error = error;
		// A null params value becomes an empty set, so start can always add to it.
		this.params = params == null ? new RequestParams() : params;
		this.tag = tag;
		this.module = module;
		this.cmd = cmd;
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public void start() {
		AppPreferences prefs = new AppPreferences(context);
		// Values the caller already supplied are kept; stored values fill only the missing ones,
		// and an empty string is used when nothing is stored.
		if (!params.has("uid")) {
			params.put("uid", prefs.getString(AppPreferences.KEY_USER_ID, ""));
		}
		if (!params.has("pwd")) {
			params.put("pwd", prefs.getString(AppPreferences.KEY_USER_PWD, ""));
		}
		// pl is always overwritten with "2", even if the caller set it.
		params.put("pl", "2");
		if (showLoading) {
			loadingDialog = LoadingDialog.create(context);
			loadingDialog.show();
		}
		String url = ApiUrls.PUB_API_ASPX_URL + "?action=" + module + "&cmd=" + cmd;
		HttpClient2 http = new HttpClient2(url, context, params);
		// The static serial client is the same object for every WebDataLoader.
		http.httpClient = HttpClient2.serialClient;
		http.request(tag, new HttpClient2.SuccessCallback() {
			@Override
			public void onSuccess(String response, String tag) {
				// The dialog is closed before the outer callback runs, so that callback finds no
				// dialog from this request.
				dismissLoading();
				if (success != null) {
					success.onSuccess(response, tag);
				}
			}
		}, new HttpClient2.ErrorCallback() {
			@Override
			public void onError(String tag) {
				dismissLoading();
				if (error != null) {
					error.onError(tag);
				}
			}
		});
	}

	/**
	 * Setting the field to null makes a second call do nothing.
	 */
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
