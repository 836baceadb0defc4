/*
 * Shows the sign-in page's error text with a data-error message. MonthDataCallback posts it with
 * an 800 ms delay when the parsed response is null.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BbsSignInNewActivity;

class DataErrorRunnable implements Runnable{
	final MonthDataCallback outer;
	DataErrorRunnable(MonthDataCallback this_){
		outer = this_;
	}
	@Override
	public void run() {
		BbsSignInNewActivity.getErrorText(outer.activity).setText("数据错误，请稍后再试！");
		BbsSignInNewActivity.getErrorText(outer.activity).setVisibility(View.VISIBLE);
	}
}
