/*
 * Tapping the image opens HuoDongActivity with the fragment slide's link URL and title as extras,
 * then applies the app's custom enter and exit animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.HuoDongActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.InvestNewImageFragment;

public class InvestImageClickListener implements View.OnClickListener {

    private final InvestNewImageFragment fragment;

    public InvestImageClickListener(InvestNewImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.activity, HuoDongActivity.class);
        intent.putExtra("image_url", InvestNewImageFragment.getSlide(fragment).getLinkUrl());
        intent.putExtra("title_name", InvestNewImageFragment.getSlide(fragment).getTitle());
        fragment.activity.startActivity(intent);
        // This must follow startActivity to apply to the transition just started.
        fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
