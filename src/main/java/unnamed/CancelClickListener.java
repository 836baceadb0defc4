/*
 * Click handler for one withdrawal row's cancel link; a click passes the stored withdrawId to the
 * adapter's confirmCancel.
 */
package unnamed;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final WithdrawDetailAdapter adapter;
	private final String withdrawId;

	CancelClickListener(WithdrawDetailAdapter adapter, String withdrawId) {
		this.adapter = adapter;
		this.withdrawId = withdrawId;
	}

	@Override
	public void onClick(View v) {
		adapter.confirmCancel(withdrawId);
	}
}
