/*
 * When the tip is tapped on the claim transfer screen, this opens a web page screen showing the
 * transfer rules under a tip title. It plays the forward animations and records a transferTip
 * event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ClaimTransferActivity;
import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.R;

public class TransferTipClickListener implements View.OnClickListener {
    final ClaimTransferActivity activity;

    public TransferTipClickListener(ClaimTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Built with the application context; the page address and the title are passed under the
        // image_url and title_name keys.
        Intent intent = new Intent(ClaimTransferActivity.getAppContext(this.activity), HuoDongActivity.class);
        intent.putExtra("image_url", "http://m.lending-platform.example/usercenter/borrow/TransferRule.html");
        intent.putExtra("title_name", "温馨提示");
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        // The event is tracked after the launch, using the same application context.
        EventTracker.trackEvent(ClaimTransferActivity.getAppContext(this.activity), "transferTip");
    }
}
