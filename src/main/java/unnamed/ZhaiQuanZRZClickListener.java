/*
 * Click handler for a ZhaiQuanZRZAdapter row. It reads the row's BID and getST value at click time
 * and passes them to InvesDetialNewActivity2 as the "id" and "invest_content_percent" extras, then
 * applies a custom transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity2;
import com.daldevan.anxindainew.R;

class ZhaiQuanZRZClickListener implements View.OnClickListener {
    final ZhaiQuanZRZAdapter adapter;
    private final int position;

    ZhaiQuanZRZClickListener(ZhaiQuanZRZAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, InvesDetialNewActivity2.class);
        intent.putExtra("id", adapter.zhaiQuanList.get(position).getBID());
        intent.putExtra("invest_content_percent", adapter.zhaiQuanList
                .get(position).getST());
        // The adapter's context must be an Activity, because the transition call casts it; any
        // other context throws ClassCastException.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.layout.main_in,
                R.layout.main_out);
    }
}
