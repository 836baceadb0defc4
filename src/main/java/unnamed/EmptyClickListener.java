/*
 * Click listener whose onClick does nothing, so a view given it reacts to taps without any side
 * effect.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 空点击监听器（占位）
 */
public class EmptyClickListener implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public EmptyClickListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 占位方法，无实际功能
    }
}
