/*
 * Opens the investment detail screen for the clicked row of a YiRengouAdapter. It passes the row's
 * borrow id and interest rate as extras and applies the main_in/main_out transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;
import com.daldevan.anxindainew.R;

class BorrowItemClickListener implements View.OnClickListener {

	private final int position;
	final YiRengouAdapter adapter;

	BorrowItemClickListener(YiRengouAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Both branches run the same steps, so the outcome is the same whether or not the type is
		// "BorrowingTransfer".
		if(adapter.type.equals("BorrowingTransfer")){
			// adapter.context must be an Activity. It is cast so that overridePendingTransition
			// can run straight after startActivity, where it sets the animation for this launch.
			Intent intent = new Intent(adapter.context, InvesDetialNewActivity5.class);
			intent.putExtra("id", adapter.rengouList.get(position).getBorrowId());
			intent.putExtra("invest_content_percent", adapter.rengouList.get(position).getBorrowInterestRate());
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(R.layout.main_in, R.layout.main_out);

		}else{
			Intent intent = new Intent(adapter.context, InvesDetialNewActivity5.class);
			intent.putExtra("id", adapter.rengouList.get(position).getBorrowId());
			intent.putExtra("invest_content_percent", adapter.rengouList.get(position).getBorrowInterestRate());
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(R.layout.main_in, R.layout.main_out);
		}
	}
}
