/*
 * Opens the red-bag combine screen for a result and records an "accountRedBagCombine" event. The
 * intent is stored on the activity through setPendingIntent and then read back through
 * getPendingIntent to start it with request code 100.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.RedbagCombineActivity;
import com.daldevan.anxindainew.ui.MyRedBagActivity;

/**
 * 我的红包 - 红包合并点击监听器
 */
public class MyRedBagCombineClickListener implements View.OnClickListener {
    private final MyRedBagActivity activity;

    public MyRedBagCombineClickListener(MyRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent takes its context from the static MyRedBagActivity.currentActivity, not from
        // the activity field. The result of request 100 still goes back to the field's activity.
        MyRedBagActivity.setPendingIntent(activity, new Intent(MyRedBagActivity.currentActivity, RedbagCombineActivity.class));
        activity.startActivityForResult(MyRedBagActivity.getPendingIntent(activity), 100);
        EventTracker.onEvent(MyRedBagActivity.currentActivity, "accountRedBagCombine");
    }
}
