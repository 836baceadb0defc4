/*
 * Start button on the last intro page: it opens MainTabFragmentActivity, stores false in
 * preferences under a key built from isyindao and the app channel, then finishes with the
 * main_in/main_out transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.FirstViewPagerTwoActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

/**
 * 介绍页开始按钮点击
 */
public class FirstPageStartClick implements View.OnClickListener {

	final FirstViewPagerTwoActivity activity;

	public FirstPageStartClick(FirstViewPagerTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, MainTabFragmentActivity.class);
		activity.startActivity(i);
		// 保存配置
		FirstViewPagerTwoActivity
				.getPrefs(activity)
				.putBoolean("isyindao"
						+ FirstViewPagerTwoActivity.getAppChannel(activity),
						false);
		activity.finish();
		activity.overridePendingTransition(R.layout.main_in,
				R.layout.main_out);
	}
}
