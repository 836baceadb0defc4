/*
 * Routes a tap on the publish control to either the posting screen or the login screen. The choice
 * depends on a boolean read from AppPreferences under "isdenglu", which counts as false when
 * absent. The posting intent carries the host's type under "bbs_type", and the login intent
 * carries "tabid" set to "shequ".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyListBbsActivity;
import com.daldevan.anxindainew.ui.PublishOnlyOneActivity;

/**
 * 帖子发布按钮点击监听器，未登录时跳转登录页
 */
public class BbsPublishClickListener implements View.OnClickListener {

    private final MyListBbsActivity activity;

    public BbsPublishClickListener(MyListBbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is read again on every click, so a login made after this listener was attached
        // takes effect on the next tap.
        boolean isLoggedIn = new AppPreferences(activity).getBoolean("isdenglu", false);

        if (isLoggedIn) {
            Intent intent = new Intent(activity, PublishOnlyOneActivity.class);
            intent.putExtra("bbs_type", MyListBbsActivity.getActivityType(activity));
            activity.startActivity(intent);
            // overridePendingTransition has to follow startActivity so the transition applies to
            // this launch. The login branch below does the same.
            activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("tabid", "shequ");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        }
    }
}
