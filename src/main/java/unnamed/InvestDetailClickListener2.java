/*
 * Click handler for a row's project number in ZhaiQuanKeZhuanRangAdapter. When clicked, it reads
 * that row's borrow id and interest rate from the adapter's list and starts
 * InvesDetialNewActivity5 with them as the "id" and "invest_content_percent" extras. It then
 * applies a custom transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity5;
import com.daldevan.anxindainew.R;

class InvestDetailClickListener2 implements View.OnClickListener {
    final ZhaiQuanKeZhuanRangAdapter adapter;
    private final int position;

    InvestDetailClickListener2(ZhaiQuanKeZhuanRangAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The position is fixed when the listener is built, but the list is read at click time, so
        // the extras come from whatever element sits at that index when the user taps.
        Intent intent = new Intent(adapter.context, InvesDetialNewActivity5.class);
        intent.putExtra("id", adapter.zhaiQuanList.get(position).getBorrowId());
        intent.putExtra("invest_content_percent", adapter.zhaiQuanList
                .get(position).getBorrowInterestRate());
        // The adapter's context must be an Activity, because the transition call below casts it;
        // any other context throws ClassCastException.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.layout.main_in,
                R.layout.main_out);
    }
}
