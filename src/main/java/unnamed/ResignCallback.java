/*
 * Handles the reply to a retroactive sign-in. It hides the loading view and builds a month/day
 * result line. A reply of "0" also reloads the month data. The line is shown in a dialog that
 * DismissDialogListener2 closes.
 */
package unnamed;

import com.daldevan.anxindainew.BbsSignInNewActivity;

/**
 * 补签回调。
 */
public class ResignCallback implements HttpClient2.SuccessCallback {

	final BbsSignInNewActivity activity;
	
	private final String date;
	
	public ResignCallback(BbsSignInNewActivity activity, String date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public void onSuccess(String content, String tag) {
		LogUtils.info("sen2BuQian:" + content);
		activity.dismissLoading();
		StringBuilder sb = new StringBuilder();
		// The day is the last two characters of date. Month 5 with a date ending in "12" gives
		// "5月12日补签". A date shorter than two characters throws here.
		sb.append(new StringBuilder(String.valueOf(BbsSignInNewActivity.getMonthNum(activity))).append("月").append(date.substring(date.length()-2)).append("日补签").toString());
		
		// Any reply other than exactly "0" counts as failure and skips the reload.
		if (content.equals("0")) {
			sb.append("成功");
			BbsSignInNewActivity.callLoadMonthInfo(activity);
		} else {
			sb.append("失败");
		}
		
		IosDialog.showWithFlag(BbsSignInNewActivity.getContext(activity), "提示", sb.toString(), new DismissDialogListener2(this), true);
	}
}
