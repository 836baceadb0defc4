/*
 * Click handler that opens HuoDongActivity on the service agreement page. It passes the page
 * address and a title as the image_url and title_name extras, then applies the main_in/main_out
 * transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterNewPhoneActivity;

public class RegisterNewPhoneAgreementClickListener implements View.OnClickListener {
	final RegisterNewPhoneActivity activity;

	public RegisterNewPhoneAgreementClickListener(final RegisterNewPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent fwxyIntent = new Intent(activity, HuoDongActivity.class);
		fwxyIntent.putExtra("image_url", "http://static.lender.example/m/html/rule.htm");
		fwxyIntent.putExtra("title_name", "示例服务协议");
		activity.startActivity(fwxyIntent);
		// Called right after startActivity so that the enter and exit animation applies to this
		// launch.
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
