/*
 * Opens the investment detail screen for an in-progress transfer row. It reads the borrow id and
 * interest rate from the adapter's items at the position captured when the row was bound. The
 * adapter's context is cast to Activity to apply the main_in/main_out transition, so that context
 * must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;
import com.daldevan.anxindainew.R;

class TransferringItemClickListener implements View.OnClickListener {

	private final int position;
	final TransferringBorrowAdapter adapter;

	TransferringItemClickListener(TransferringBorrowAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
			Intent intent = new Intent(adapter.context, InvesDetialNewActivity5.class);
			intent.putExtra("id", adapter.items.get(position).getBorrowId());
			intent.putExtra("invest_content_percent", adapter.items.get(position).getBorrowInterestRate());
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
