/*
 * Resets the recharge screen after a successful payment so another amount can be entered. It shows
 * the recharge scroll view again, hides the success layout and clears the amount field.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ChongZhiActivity;

class RechargeAgainClickListener implements View.OnClickListener {
	final RechargePayResultHandler parent;

	RechargeAgainClickListener(final RechargePayResultHandler parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(final View v) {
		ChongZhiActivity.getRechargeScroll(this.parent.activity).setVisibility(View.VISIBLE);
		ChongZhiActivity.getSuccessLayout(this.parent.activity).setVisibility(View.GONE);
		ChongZhiActivity.getAmountEdit(this.parent.activity).setText("");
	}
}
