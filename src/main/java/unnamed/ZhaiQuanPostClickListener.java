/*
 * Click handler for a transferable-debt row's transfer button. It reads the principal, interest,
 * loan id and isOldLoan value from the adapter's list at click time. It passes them to
 * ZhaiQuanPostActivity as the "jine", "lixi", "lid" and "isOldLoan" extras, then applies a custom
 * transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ZhaiQuanPostActivity;

class ZhaiQuanPostClickListener implements View.OnClickListener {
    final ZhaiQuanKeZhuanRangAdapter adapter;
    private final int position;

    ZhaiQuanPostClickListener(ZhaiQuanKeZhuanRangAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // The element at the stored position is read four times at click time, so the list must
        // not shrink below that index while the row is visible.
        Intent intent = new Intent(adapter.context, ZhaiQuanPostActivity.class);
        intent.putExtra("jine", adapter.zhaiQuanList.get(position)
                .getPrincipal());
        intent.putExtra("lixi", adapter.zhaiQuanList.get(position)
                .getInterest());
        intent.putExtra("lid", adapter.zhaiQuanList.get(position)
                .getLoanId());
        intent.putExtra("isOldLoan", adapter.zhaiQuanList.get(position)
                .getIsOldLoan());
        // The adapter's context must be an Activity, because the transition call casts it; any
        // other context throws ClassCastException.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.layout.main_in,
                R.layout.main_out);
    }
}
