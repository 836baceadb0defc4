/*
 * When LoginChecker reports a login, the fragment starts MyIncomeRecordActivity with the main_in
 * and main_out animation. Otherwise the login screen is already open and nothing more happens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * The header button 金币, the gold coin history (MyIncomeRecordActivity), after the login check.
 */
public class MyGoldClickListener implements View.OnClickListener {
	final TabBBSFragmentNew fragment;

	public MyGoldClickListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onClick(View v) {
		if (new LoginChecker().checkLogin(fragment.activity, "0")) {
			fragment.startActivity(new Intent(fragment.activity, MyIncomeRecordActivity.class));
			fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		}
	}
}
