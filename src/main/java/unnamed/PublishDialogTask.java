/*
 * Waits two seconds off the UI thread, then dismisses the given dialog, clears the static draft
 * title and content of both publish screens, broadcasts a refresh action when a broadcast manager
 * exists, and finishes the hosting activity with a transition.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.daldevan.anxindainew.PublishActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

class PublishDialogTask extends AsyncTask<Void, Void, String[]> {
	private AlertDialog dialog;
	private Context context;

	@Override
	protected String[] doInBackground(Void... params) {
		return runDelay(params);
	}

	@Override
	protected void onPostExecute(String[] result) {
		finishPublishing(result);
	}

	public PublishDialogTask(Context context, AlertDialog dialog) {
		this.dialog = dialog;
		this.context = context;
	}

	// 显示两秒后刷新
	protected String[] runDelay(Void... params) {
		try {
			// An interrupt just ends the wait early; the null result is never read.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		return null;
	}

	protected void finishPublishing(String[] result) {

		// With a null dialog none of the cleanup runs; the context must be an Activity, since it
		// is cast to one.
		if (dialog != null) {
			dialog.dismiss();
			/**
			 * 清空这些东西
			 */
			PublishActivity.draftTitle = "";
			PublishActivity.draftContent = "";
			PublishOnlyOneActivity.draftTitle = "";
			PublishOnlyOneActivity.draftContent = "";

			// 刷新论坛主页
			if (PublishOnlyOneActivity.broadcastManager != null) {
				Intent intent = new Intent();
				intent.setAction("com.daldevan.anxindainew.bbs_listview_public_Refresh");
				PublishOnlyOneActivity.broadcastManager.sendBroadcast(intent);
			}
			((Activity) context).finish();
			((Activity) context).overridePendingTransition(R.layout.back_in,
					R.layout.back_out);
		}
		super.onPostExecute(result);
	}

}
