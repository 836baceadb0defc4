/*
 * Closes the owning activity when clicked and then sets the back_in and back_out transition for
 * that close.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

/**
 * 基础退出按钮点击监听器
 */
public class BaseBackClickListener implements View.OnClickListener {
    final BaseOnClickFragmentActivity activity;

    public BaseBackClickListener(BaseOnClickFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // Called right after finish so this pair replaces the default exit animation of the
        // closing activity.
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
