/*
 * Checks for a newer app version and, if there is one, downloads and installs it. Calling
 * execute(url) runs checkVersion in the background: it waits retryDelay ms, reads release notes
 * from a fixed address (decoded as GBK), and parses the XML at the given url, taking the text of
 * the root's "version" child. onCheckResult then runs on the UI thread. It dismisses the optional
 * loading dialog and saves a preference keyed by the current version name. If the remote version
 * is higher it shows the notes in a confirm dialog and sends a local broadcast; otherwise it shows
 * a toast, but only when sourceTag is "versioninfo". Confirming hands over to
 * DownloadStartListener, DownloadThread, downloadApk and installApk, with the static downloading
 * flag shared between them as the cancel signal.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.util.ByteArrayBuffer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UpdateChecker extends AsyncTask<Object, Object, Object> {

	private AppPreferences prefs;
	private LocalBroadcastManager broadcastManager;
	private String sourceTag;
	private String versionInfoTag = "versioninfo";
	private LoadingDialog dialog;
	/**
	 * This is the delay in milliseconds before the check starts, 1 ms unless the three-argument
	 * constructor sets it.
	 */
	private int retryDelay = 1;

	/**
	 * Set on confirm and cleared by the cancel button. The read loop in downloadApk stops as soon
	 * as it sees false.
	 */
	static boolean downloading;
	/**
	 * A Handler created with no looper argument binds to the thread that builds this object, so
	 * installApk's error messages, sent from the download thread, run on that thread.
	 */
	private Handler handler = new UpdateHandler(this);
	private String latestVersion;
	private String currentVersion;
	private String remoteContent;
	Context context;

	@Override
	protected Object doInBackground(Object... param) {
		return this.checkVersion((String) param[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		onCheckResult((String) result);
	}

	public UpdateChecker(Context c, String tag) {
		context = c;
		prefs = new AppPreferences(c);
		broadcastManager = LocalBroadcastManager.getInstance(context);
		sourceTag = tag;
	}

	public UpdateChecker(Context c, String tag, int delay) {
		context = c;
		prefs = new AppPreferences(c);
		broadcastManager = LocalBroadcastManager.getInstance(context);
		sourceTag = tag;
		retryDelay = delay;
	}

	public UpdateChecker(Context c, String tag, LoadingDialog progressDialog) {
		context = c;
		prefs = new AppPreferences(c);
		broadcastManager = LocalBroadcastManager.getInstance(context);
		sourceTag = tag;
		dialog = progressDialog;
	}

	private void showUpdateDialog(String resu) {
		// The notes mark line breaks with "//", which become CRLF for display.
		final String message = resu.replace("//", "\r\n");

		AppVersionReader versionReader = new AppVersionReader(context);
		try {
			currentVersion = versionReader.getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}

		final String outString = "当前版本" + currentVersion + "，最新版本"
				+ latestVersion + "\r\n" + message;
		CustomAlertDialog.ConfirmCallback callback = new DownloadStartListener(this);
		try {
			CustomAlertDialog updateAlert = new CustomAlertDialog(context,
					callback, null, "取消", "确定", outString);
			updateAlert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isApkDownloaded() {
		// This is the same file that downloadApk writes, so the result reflects whether any
		// previous download left a file, complete or not.
		String sTemp = Environment.getExternalStorageDirectory() + "/lender"
				+ ".apk";
		File fl = new File(sTemp);
		if (fl.exists()) {
			return true;
		} else {
			return false;
		}
	}

	protected void installApk(File file, ProgressDialog dialog) {
		// The install runs only if the file is as long as the announced content length, which
		// downloadApk stored as the dialog's maximum. A cancelled download leaves a shorter file.
		if (file != null && dialog != null && file.length() == dialog.getMax()) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		} else {
			// A null file means external storage was not mounted; message 0 shows the storage
			// alert and message 1 shows the interrupted-download alert.
			if (file == null) {
				handler.sendEmptyMessage(0);
			} else {
				handler.sendEmptyMessage(1);
			}
		}

	}

	@SuppressLint("NewApi")
	public static File downloadApk(String url, ProgressDialog dialog)
			throws Exception {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			URL getUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) getUrl
					.openConnection();
			// 设置超时间为5秒
			conn.setConnectTimeout(5 * 1000);
			// The progress maximum comes from the response's content length, and installApk later
			// uses it as the expected file size.
			dialog.setMax(conn.getContentLength());
			InputStream is = conn.getInputStream();
			File file = new File(Environment.getExternalStorageDirectory(),
					"lender.apk");
			if (file.exists()) {
				file.delete();
			}
			FileOutputStream fos = new FileOutputStream(file);
			BufferedInputStream bis = new BufferedInputStream(is);
			int m = 0;
			float mb;
			int pro = 0;
			byte[] buffer = new byte[1024];
			// The loop ends either at end of stream or once cancel has cleared downloading. In
			// both cases the file written so far is returned.
			while ((m = bis.read(buffer)) != -1 && downloading) {
				fos.write(buffer, 0, m);
				pro += m;
				dialog.setProgress(pro);
				// For example, a content length of 3,145,728 bytes with 1,572,864 bytes read shows
				// "1.5M/3.0M".
				mb = conn.getContentLength() / (1024 * 1024f);
				dialog.setProgressNumberFormat(String.format("%.1fM/%.1fM",
						pro / (1024 * 1024f), mb));
			}
			fos.close();
			bis.close();
			is.close();
			return file;
		} else {
			return null;
		}

	}

	protected String checkVersion(String... tempString) {
		try {
			// An interrupt during the sleep is ignored and the check goes on.
			Thread.sleep(retryDelay);
		} catch (InterruptedException e) {
		}
		String urlString = tempString[0];
		try {
			// 网络上的apk信息
			URL url = new URL(urlString);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			int responseCode = con.getResponseCode();
			// 远程获取更新说明
			URL remoteUrl = new URL("http://m.lender.example/down/update.txt");

			// The notes are fetched before the version response code is checked. Any failure here
			// jumps to the outer catch, leaving latestVersion null, so the result is "noupdate".
			InputStream inputStream = remoteUrl.openConnection().getInputStream();
			BufferedInputStream bufferedInputStr = new BufferedInputStream(inputStream);
			ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(50);
			int currentByte;
			while ((currentByte = bufferedInputStr.read()) != -1) {
				byteArrayBuffer.append((byte) currentByte);
			}
			remoteContent = new String(byteArrayBuffer.toByteArray(),
					"GBK");
			// If the response is not 200, latestVersion and currentVersion stay unset by this
			// call, and the result is "noupdate".
			if (responseCode == 200) {
				InputStream is = con.getInputStream();
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				DocumentBuilder builder = dbf.newDocumentBuilder();
				Document document = builder.parse(is);
				Element element = document.getDocumentElement();
				NodeList items = element.getChildNodes();
				for (int i = 0; i < items.getLength(); i++) {

					Node item = items.item(i);
					String nodeName = item.getNodeName();
					String nodeValue = "";
					if (item.getFirstChild() != null) {
						nodeValue = item.getFirstChild().getNodeValue();
					}
					// Only direct children of the root are examined; if several are named
					// "version", the last one wins.
					if (nodeName.equals("version")) {
						latestVersion = nodeValue;
					}
				}
				AppVersionReader versionReader = new AppVersionReader(context);
				try {
					currentVersion = versionReader.getVersionName();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 判断是否需要升级
		if (latestVersion != null && currentVersion != null
				&& compareVersions(latestVersion, currentVersion) > 0) {
			return remoteContent;
		} else {
			return "noupdate";
		}
	}

	protected void onCheckResult(String result) {
		super.onPostExecute(result);
		try {
			if (dialog != null) {
				dialog.dismiss();
			}
			if (result == null || result.equals("noupdate")) {
				// 无更新时提示已是最新版本
				if (sourceTag.equals(versionInfoTag)) {
					// The preference records whether an update was available for the installed
					// version, false here and true below.
					prefs.saveBoolean(currentVersion, false);
					ExclamationToast exclamationToast = new ExclamationToast(
							context, Gravity.BOTTOM, false, "已经是最新版本");
					exclamationToast.showShort();
				}
			} else {
				prefs.saveBoolean(currentVersion, true);
				if (result != null) {
					showUpdateDialog(result);
					Intent intent = new Intent();
					intent.setAction("com.daldevan.anxindainew.update_sethint");
					broadcastManager.sendBroadcast(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int compareVersions(String thisVersion, String thatVersion) {
		// Versions are split on dots and compared part by part. The first differing part is
		// compared as an integer, which throws if it is not numeric.
		String[] thisParts = thisVersion.split("\\.");
		String[] thatParts = thatVersion.split("\\.");

		int count = 0;
		for (; count < thisParts.length && count < thatParts.length; count++) {
			if (!thisParts[count].equals(thatParts[count])) {
				break;
			}
		}
		// For example, "1.2.10" against "1.2.9" stops at index 2, and 10 > 9 gives 1.
		if (count < thisParts.length && count < thatParts.length) {
			int diff = Integer.valueOf(thisParts[count]).compareTo(
					Integer.valueOf(thatParts[count]));
			return Integer.signum(diff);
		}

		// If one version is a prefix of the other, the longer one counts as higher: "1.2" against
		// "1.2.0" gives -1.
		return Integer.signum(thisParts.length - thatParts.length);
	}

}
