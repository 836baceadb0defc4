/*
 * Click handler for one row: a progress of exactly 100 shows a short toast and returns. Any other
 * value starts InvestDetailKindActivity with invest_type "diya" through the adapter's
 * launchIntent, which also applies the transition animation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.daldevan.anxindainew.InvestDetailKindActivity;

class InvestDetailClickListener implements View.OnClickListener {
    private final int progress;
    /**
     * Gives access to the adapter's activity and to launchIntent.
     */
    final InvestDetailAdapter2 adapter;

    InvestDetailClickListener(InvestDetailAdapter2 adapter, int progress) {
        this.adapter = adapter;
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
        // Progress is fixed at bind time, so the check reflects the data the row was drawn with.
        if (progress == 100) {
            Toast.makeText(adapter.activity, "投满啦", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(adapter.activity, InvestDetailKindActivity.class);
        intent.putExtra("invest_type", "diya");
        adapter.launchIntent(intent);
    }
}
