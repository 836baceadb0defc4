/*
 * Success handler for the forum user-info request: it parses the response into the activity's user
 * data, fills the prestige, gold, post-count, reply-count and username views, then calls
 * triggerSignIn. The parsed object is stored first and read back through getUserData for each
 * view, so those views show the same parsed result.
 */
package unnamed;

import android.text.Html;

import com.daldevan.anxindainew.ui.BbsAcctountActivity;

/**
 * 论坛用户信息成功回调
 */
public class BbsAccountInfoCallback implements HttpClient2.SuccessCallback {

	final BbsAcctountActivity activity;

	public BbsAccountInfoCallback(BbsAcctountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content, String url) {
		try {
			BbsAcctountActivity.setUserData(activity,
					activity.parseUserData(content));

			// 赋值
			BbsAcctountActivity.getPrestigeView(activity).setText(
					BbsAcctountActivity.getUserData(activity).getPrestige());

			// Each gold figure is wrapped in an orange font tag and joined with tab-separated
			// labels for yesterday's and today's income; Html.fromHtml then turns the tags into
			// styled text.
			String gold = "<font color=\"#ff9900\">"
					+ BbsAcctountActivity.getUserData(activity).getGold()
					+ "</font>";
			String gestodayGold = "<font color=\"#ff9900\">"
					+ BbsAcctountActivity.getUserData(activity)
							.getYestodayGold() + "</font>";
			String todayGold = "<font color=\"#ff9900\">"
					+ BbsAcctountActivity.getUserData(activity).getTodayGold()
					+ "</font>";

			String s = gold + "\t\t" + "昨日收入：" + gestodayGold + "\t" + "今日收入："
					+ todayGold;

			BbsAcctountActivity.getGoldView(activity).setText(
					Html.fromHtml(s));

			// The topic and post counts are stored in the activity's token and openId slots, then
			// read back from them to build the "my posts (n)" and "my replies (n)" labels.
			BbsAcctountActivity.setToken(activity,
					BbsAcctountActivity.getUserData(activity).getTopics());
			BbsAcctountActivity.setOpenId(activity,
					BbsAcctountActivity.getUserData(activity).getPosts());
			BbsAcctountActivity.getPostCountView(activity).setText(
					"我的发帖(" + BbsAcctountActivity.getToken(activity) + ")");
			BbsAcctountActivity.getReplyCountView(activity)
					.setText(
							"我的回帖("
									+ BbsAcctountActivity.getOpenId(activity)
									+ ")");
			BbsAcctountActivity.getUsernameView(activity).setText(
					BbsAcctountActivity.getUserName(activity));

			BbsAcctountActivity.triggerSignIn(activity);
		} catch (Exception e) {
			// An exception, for example from parsing, is only printed and skips every remaining
			// view update and the sign-in trigger.
			e.printStackTrace();
		}
	}

}
