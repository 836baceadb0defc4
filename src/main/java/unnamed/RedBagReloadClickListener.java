/*
 * A tap calls the activity's handleBack, so this view acts as the back action and does not request
 * anything itself.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity;

/**
 * 红包页面返回点击监听器
 */
public class RedBagReloadClickListener implements View.OnClickListener {

    private final MyRedBagAboutInvestActivity activity;

    public RedBagReloadClickListener(MyRedBagAboutInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleBack();
    }
}
