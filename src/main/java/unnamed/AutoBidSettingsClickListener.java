/*
 * Click listener that opens SetZiDongTouBiaoActivity from the auto-bid list screen with a plain
 * intent that carries no extras; the current activity is not finished.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ui.SetZiDongTouBiaoActivity;
import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

public class AutoBidSettingsClickListener implements View.OnClickListener {
    final ZiDongTouBiaoActivity activity;

    public AutoBidSettingsClickListener(ZiDongTouBiaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SetZiDongTouBiaoActivity.class);
        activity.startActivity(intent);
    }
}
