/*
 * Confirm callback for the login prompt that PraiseClickListener2 shows. It starts LoginActivity
 * from the adapter's context with a tabid extra of invest, then applies the custom transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;

class LoginRedirectListener implements CustomAlertDialog.ConfirmCallback {
	final PraiseClickListener2 parentClick;

	LoginRedirectListener(PraiseClickListener2 parentClick) {
		this.parentClick = parentClick;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(parentClick.adapter.context,
				LoginActivity.class);
		intent.putExtra("tabid", "invest");
		parentClick.adapter.context.startActivity(intent);
		((Activity) parentClick.adapter.context).overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
