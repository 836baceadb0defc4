/*
 * Back-button handler for the system-message screen that finishes the activity and swaps in the
 * back_in and back_out transition.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;

/**
 * 系统消息页面返回监听器
 * 处理点击返回按钮时的返回动画效果
 */
public class SystemMessageBackListener implements View.OnClickListener {
    final SetXiTongXiaoXiActivity activity;

    public SystemMessageBackListener(SetXiTongXiaoXiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // This call comes after finish() so the back animations replace the default exit
        // animation.
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
