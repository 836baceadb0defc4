/*
 * Switches from the red-bag screen to the hike-ticket screen. It builds an empty intent, stores it
 * through setPendingIntent, sets its target class, starts it, and then finishes the current
 * screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyHikeTicketActivity;
import com.daldevan.anxindainew.ui.MyRedBagActivity;

/**
 * 我的红包 - 加息券点击监听器
 */
public class MyRedBagHikeTicketClickListener implements View.OnClickListener {
    private final MyRedBagActivity activity;

    public MyRedBagHikeTicketClickListener(MyRedBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MyRedBagActivity.setPendingIntent(activity, new Intent());
        // The target class is set on the intent fetched back through getPendingIntent, and the
        // start below launches that fetched intent.
        MyRedBagActivity.getPendingIntent(activity).setClass(MyRedBagActivity.currentActivity, MyHikeTicketActivity.class);
        activity.startActivity(MyRedBagActivity.getPendingIntent(activity));
        // finish after startActivity takes the red-bag screen off the back stack, so going back
        // from the ticket screen does not land here.
        activity.finish();
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
