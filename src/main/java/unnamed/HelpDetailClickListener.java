/*
 * On tap, opens NewUserHelpDetailActivity from XinHuoQiActivity, passing a fixed article id and
 * product title as the "id" and "titlename" extras. It then applies the shared entry and exit
 * animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.NewUserHelpDetailActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinHuoQiActivity;

public class HelpDetailClickListener implements View.OnClickListener {
    final XinHuoQiActivity activity;

    public HelpDetailClickListener(XinHuoQiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, NewUserHelpDetailActivity.class);
        intent.putExtra("id", "312567");
        intent.putExtra("titlename", "稳盈宝(活期)");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
