/*
 * Opens HuoDongActivity with a fixed page address in "image_url" and a fixed title in
 * "title_name". The intent is started through TabInvestNewFragment's static startIntentFor helper,
 * not by this listener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.ui.fragment.TabInvestNewFragment;

public class NewUserGiftClickListener implements android.view.View.OnClickListener {

    final TabInvestNewFragment fragment;

    public NewUserGiftClickListener(TabInvestNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.hostActivity,
                HuoDongActivity.class);
        intent.putExtra("image_url", "http://m.finance.example/activity/money3");
        intent.putExtra("title_name", "新人礼包");
        TabInvestNewFragment.startIntentFor(fragment, intent);
    }
}
