/*
 * Submits a post in two background steps. First, the form fields go to the upload address, and the
 * ct1 to ct3 values it returns are added to the same map. Then PublishResultTask sends that map to
 * the report address and shows the server's message and any gold reward. A progress dialog created
 * in the constructor stays open across both steps. progressDialog and messageView are static, so
 * the newest task's dialog replaces any earlier one.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.TextView;

import com.daldevan.anxindainew.PublishActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.ModData;
import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

import java.io.IOException;
import java.util.Map;

class ImageUploadTask extends AsyncTask<Map<String, String>, Void, ModData> {
	private String uploadUrl;
	private ModData uploadResult;
	private SoundPool soundPool = new SoundPool(10,
			AudioManager.STREAM_SYSTEM, 5);
	public static AlertDialog progressDialog;
	private Window dialogWindow;
	public static TextView messageView;
	private TextView hintView;
	private TextView goldView;
	private int soundId;
	private String reportUrl;
	Context context;
	Map<String, String> params;

	@Override
	protected ModData doInBackground(Map<String, String>... params) {
		return requestUpload(params);
	}

	@Override
	protected void onPostExecute(ModData result) {
		ModData result2 = result;


		showUploadResult(result2);
	}

	public ImageUploadTask(Context context, Map<String, String> params,
			String reportUrl) {
		soundId = soundPool.load(context, R.raw.diaoluo_da, 1);
		this.context = context;
		this.params = params;
		this.reportUrl = reportUrl;

		// The dialog is shown before its content view is set, so the custom layout's views can be
		// looked up from its window. The gold line stays hidden until a score arrives.
		progressDialog = new AlertDialog.Builder(context).create();
		progressDialog.show();
		dialogWindow = progressDialog.getWindow();
		dialogWindow.setContentView(R.layout.alert_addgold);
		messageView = (TextView) dialogWindow.findViewById(R.id.dialog_message);

		messageView.setText("正在提交数据,请稍后...");
		goldView = (TextView) dialogWindow.findViewById(R.id.dialog_gold);
		goldView.setVisibility(View.GONE);

	}

	protected ModData requestUpload(Map<String, String>... params) {
		uploadUrl = "http://www.lender.example/pub/moblieUploadImg.aspx";
		Map<String, String> mParams = params[0];

		try {
			// On IOException the result stays null, which showUploadResult treats as a failed
			// upload.
			uploadResult = MultipartUploader.postForm(uploadUrl, mParams);

		} catch (IOException e) {
			e.printStackTrace();
		}

		return uploadResult;
	}

	protected void showUploadResult(ModData result) {
		if (result != null) {
			// Only non-empty values are copied, so keys the caller already set are not overwritten
			// with blanks.
			if(!result.getCt1().equals("")){
			params.put("ct1", result.getCt1());
			}
			if(!result.getCt2().equals("")){
				params.put("ct2", result.getCt2());
				}
			if(!result.getCt3().equals("")){
				params.put("ct3", result.getCt3());
				}
			new PublishResultTask(context, reportUrl)
					.execute(params);
		} else {
			progressDialog.dismiss();
			PublishActivity.isPosting = false;
			PublishOnlyOneActivity.isSubmitting = false;
			new ExclamationToast(context, Gravity.BOTTOM, false, "服务器繁忙，请重试")
					.showShort();
		}
	}

	// 数据提交上传
	class PublishResultTask extends AsyncTask<Map<String, String>, Void, ModData> {
		private ModData reportResult;
		private String reportUrl;
		Context context;
		private Animation animation;

		@Override
		protected ModData doInBackground(Map<String, String>... params) {
			return postReport(params);
		}

		@Override
		protected void onPostExecute(ModData result) {
			showScores(result);
		}

		public PublishResultTask(Context context, String reportUrl) {
			this.context = context;
			this.reportUrl = reportUrl;
		}

		protected ModData postReport(Map<String, String>... params) {
			Map<String, String> mParams = params[0];


			try {
				// The report goes out as a form with no files, using the map that already carries
				// the upload results.
				reportResult = MultipartUploader.postFormWithFiles(reportUrl,
						mParams, null);
			} catch (IOException e) {
				e.printStackTrace();
			}

			return reportResult;
		}

		protected void showScores(ModData result) {

			// Both flags are cleared before the result is inspected, so a new post can start
			// whatever the server replied.
			PublishActivity.isPosting = false;
			PublishOnlyOneActivity.isSubmitting = false;
			if (result != null) {
				String resultmessage = result.getResult();
				String scores = result.getScores();

				// messageView is the static field, so the text lands in the dialog of the most
				// recently built task.
				messageView.setText(resultmessage);

				scores = result.getScores();


				// A non-empty score keeps the dialog open with the gold line and passes it to
				// PublishDialogTask. The sound plays only for a score other than "0", and only
				// when the issound preference is on (it defaults to true). An empty score closes
				// the dialog and shows the server's message instead.
				if (scores != null && !scores.equals("")) {
					if (scores.equals("0")) {
						goldView.setVisibility(View.VISIBLE);
						String colorHtml = "<font color=\"" + "##FFB90F\">"
								+ "金币+" + scores + "</font>"
								+ "<font color=\"" + "#8B0A50\">" + ""
								+ "</font>";
						goldView.setText(Html.fromHtml(colorHtml));
						new PublishDialogTask(context, progressDialog).execute();
					} else {
						boolean isSound = new AppPreferences(context).getBoolean("issound", true);
						if (isSound) {
							if (soundPool != null) {
								soundPool.play(soundId, 1, 1, 0, 0, 1);
							}
						}

						goldView.setVisibility(View.VISIBLE);
						String colorHtml = "<font color=\"" + "##FFB90F\">"
								+ "金币+" + scores + "</font>"
								+ "<font color=\"" + "#8B0A50\">" + ""
								+ "</font>";
						goldView.setText(Html.fromHtml(colorHtml));
						new PublishDialogTask(context, progressDialog).execute();
					}

				} else {
					progressDialog.dismiss();
					new ExclamationToast(context, Gravity.BOTTOM, false, resultmessage)
							.showShort();
				}

			} else {
				progressDialog.dismiss();
				new ExclamationToast(context, Gravity.BOTTOM, false, "服务器繁忙，请重试")
						.showShort();
			}
		}
	}

	private String buildImageTag(String imageUrl) {
		if (!imageUrl.equals("")) {
			return "<br/><img src=\"" + imageUrl + "\"/>";
		} else {
			return "";
		}
	}
}
