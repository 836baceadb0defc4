/*
 * Runs the about screen: it reads the installed version name, shows it with a marker, and sends
 * taps on each row to the browser, the dialer or a version check. The marker is shown only when a
 * stored boolean, keyed by that version name, is true. There are two version-check paths. Tapping
 * the version text starts VersionCheckTask, which downloads a text file off the main thread and
 * then shows it in a dialog. Tapping the version row passes the same loading dialog to
 * UpdateChecker. Both paths share one loadingDialog field, which is created when first shown and
 * cleared when dismissed.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import org.apache.http.util.ByteArrayBuffer;

import unnamed.AppPreferences;
import unnamed.AppVersionReader;
import unnamed.BackClickListener;
import unnamed.CustomAlertDialog;
import unnamed.EventTracker;
import unnamed.LoadingDialog;
import unnamed.LogoClickListener;
import unnamed.UpdateChecker;

public class OurVersionInfoActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {

	RelativeLayout computerButton, mobileButton, hotlineButton, weiboButton,
			weixinButton, versionButton;
	ImageButton backButton;
	String tempText = "";
	Handler handlerA, handlerB, updateHandler;
	public long startTime;
	String latestVersionUrl = "http://m.lender.example/down/downsetting.aspx?cmd=latestversion&pl=2";
	ProgressDialog progressDialog;
	private String currentVersion;
	private PopupWindow popupWindow;
	private Map<String, Object> extraData;

	/**
	 * Created lazily by showLoadingDialog and set back to null by dismissLoadingDialog, so each
	 * check after a dismissal gets a fresh dialog.
	 */
	private LoadingDialog loadingDialog;
	private Context context;

	/**
	 * Time of the previous tap, in milliseconds, compared against the next tap by
	 * isEasterEggTriggered.
	 */
	private long lastClickTime;
	private int clickCount = 0;

	// Accessors for the click counter, used by listeners outside this class
	public static int getClickCount(OurVersionInfoActivity activity) {
		return activity.clickCount;
	}

	public static void setClickCount(OurVersionInfoActivity activity, int clickCount) {
		activity.clickCount = clickCount;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myversioninfo);
		this.setTitleText("关于我们");
		context = this;
		hideMenu();

		((ImageView) findViewById(R.id.imageview_logo)).setOnClickListener(new LogoClickListener(this));

		TextView versiontext;
		versiontext = (TextView) findViewById(R.id.versiontext);
		ImageView dian = (ImageView) findViewById(R.id.dian);
		AppPreferences pref = new AppPreferences(this);
		AppVersionReader reader = new AppVersionReader(this);
		// If the version name cannot be read, the failure is only logged and currentVersion keeps
		// its prior value.
		try {
			currentVersion = reader.getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		versiontext.setText(currentVersion + "版本");
		dian.setVisibility((pref.getBoolean(currentVersion, false))? View.VISIBLE : View.GONE);
		computerButton = (RelativeLayout) findViewById(R.id.btndiannao);
		mobileButton = (RelativeLayout) findViewById(R.id.btnshouji);
		hotlineButton = (RelativeLayout) findViewById(R.id.btndianhua);
		weiboButton = (RelativeLayout) findViewById(R.id.btnweibo);
		versionButton = (RelativeLayout) findViewById(R.id.btnbanben);
		weixinButton = (RelativeLayout) findViewById(R.id.btnweixin);

		// Connectivity is checked once, here. With no active network, getActiveNetworkInfo returns
		// null and no row gets a listener, so the rows stay inert even if a network appears later.
		ConnectivityManager netManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo NetInfo = netManager.getActiveNetworkInfo();
		if (NetInfo != null) {

			versiontext.setOnClickListener(this);
			computerButton.setOnClickListener(this);
			mobileButton.setOnClickListener(this);
			hotlineButton.setOnClickListener(this);
			weiboButton.setOnClickListener(this);
			versionButton.setOnClickListener(this);
			weixinButton.setOnClickListener(this);
		}
		((RelativeLayout) findViewById(R.id.rela_back))
				.setOnClickListener(new BackClickListener(this));
	}

	// Counts taps made less than two seconds apart; true once the count reaches ten
	private boolean isEasterEggTriggered() {
		// Example: the first tap only records its time. Each following tap within 2000 ms adds
		// one, so the 11th quick tap brings clickCount to 10 and the 12th returns true and resets
		// it. A slow tap does not reset the count. The early return also skips updating
		// lastClickTime.
		boolean isTriggered = false;
		long clickTime = System.currentTimeMillis();
		if (clickTime - lastClickTime < 2000) {
			if (clickCount == 10) {
				clickCount = 0;
				return true;
			} else {
				clickCount++;
			}
		}
		lastClickTime = clickTime;
		return isTriggered;
	}

	private void showLoadingDialog() {
		// Reuses a dialog that is still showing rather than stacking a second one.
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
			loadingDialog.setMessage("正在获取最新版本信息...");
		}
		loadingDialog.show();
	}

	protected void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void checkLatestVersion() {
		// The dialog is shown before the task starts, because the task's onPostExecute dismisses
		// it on the main thread.
		showLoadingDialog();
		new VersionCheckTask().execute();
	}

	@Override
	@SuppressLint("NewApi")
	public void onClick(View v) {
		// One Intent is shared by every browser row; each case sets its own action and data before
		// starting it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.versiontext:
			checkLatestVersion();
			EventTracker.track(context, "aboutVersionUpgrade");
			break;

		case R.id.btndiannao:
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://www.lender.example/"));
			startActivity(intent);
			EventTracker.track(context, "aboutComputer");
			break;

		case R.id.btnshouji:
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://m.lender.example/"));
			startActivity(intent);
			EventTracker.track(context, "aboutMobilePhone");
			break;

		case R.id.btndianhua:
			// ACTION_CALL places the call directly instead of opening the dialer, which Android
			// allows only with the call-phone permission.
			Intent it = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:4000123456"));
			startActivity(it);
			EventTracker.track(context, "aboutCustomerHotline");
			break;

		case R.id.btnweibo:
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://weibo.com/example-lender"));
			startActivity(intent);
			EventTracker.track(context, "aboutWeibo");
			break;

		case R.id.btnweixin:
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://bbs.lender.example/showtopic-12794.html"));
			startActivity(intent);
			EventTracker.track(context, "aboutWeixin");
			break;

		case R.id.btnbanben:
			showLoadingDialog();
			// The checker is built only while the activity is not finishing. It receives the
			// loadingDialog that was just shown.
			if (!this.isFinishing()) {
				UpdateChecker checker = new UpdateChecker(this, "versioninfo", loadingDialog);
				// From Honeycomb on, plain execute runs tasks one at a time on a single thread;
				// the thread pool lets this check run alongside other tasks.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					checker.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
							"http://m.lender.example/down/downsetting.aspx?cmd=latestversion&pl=2");
				} else {
					checker.execute("http://m.lender.example/down/downsetting.aspx?cmd=latestversion&pl=2");
				}
			}
			break;
		}

	}

	/**
	 * Downloads a text file off the main thread and shows its decoded contents in a dialog on the
	 * main thread. The string argument is not used for the address.
	 */
	class VersionCheckTask extends AsyncTask<String, Void, String> {

		protected String fetchVersionInfo(String... params) {
			String fileUrl = "http://m.lender.example/down/update.txt";
			try {
				URL url = new URL(fileUrl);
				URLConnection conn = url.openConnection();
				InputStream is = conn.getInputStream();

				BufferedInputStream bis = new BufferedInputStream(is);
				// The buffer starts at 50 bytes and grows as bytes are appended one at a time from
				// the buffered stream until read returns -1.
				ByteArrayBuffer baf = new ByteArrayBuffer(50);
				int current = 0;
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}
				// The whole body is decoded as GBK and stored in the result field, which is also
				// the return value.
				result = new String(baf.toByteArray(), "GBK");
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		@Override
		protected String doInBackground(String... params) {
			return fetchVersionInfo(params);
		}

		protected void onVersionFetched(String versionInfo) {
			dismissLoadingDialog();
			CustomAlertDialog dialog = new CustomAlertDialog(
					OurVersionInfoActivity.this, "关闭", result);
			dialog.show();
			// The base AsyncTask onPostExecute is empty, so this call has no effect.
			super.onPostExecute(versionInfo);
		}

		@Override
		protected void onPostExecute(String result) {
			onVersionFetched(result);
		}

		/**
		 * Written on the background thread and read in onPostExecute; AsyncTask makes writes in
		 * doInBackground visible to onPostExecute.
		 */
		private String result;

	}
}
