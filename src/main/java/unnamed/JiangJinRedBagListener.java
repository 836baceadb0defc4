package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.JiangJinXiangQingActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyRedBagActivity;

/**
 * Click listener for the red-bag button on the jiang-jin detail page.
 * onClick: navigates to the "My Red Bag" page.
 */
public class JiangJinRedBagListener implements View.OnClickListener {

    final JiangJinXiangQingActivity activity;

    public JiangJinRedBagListener(JiangJinXiangQingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, MyRedBagActivity.class);
        activity.startActivity(intent);
        // The detail page finishes after starting the red-bag page, so back from there skips it.
        activity.finish();
        // main_in/main_out is the forward transition, unlike the back_in/back_out pair on the back
        // button.
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
