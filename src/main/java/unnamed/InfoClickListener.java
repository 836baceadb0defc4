package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoClickListener implements View.OnClickListener {

    final BaseInfoFragment fragment;

    public InfoClickListener(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any click on the hint loads the header again.
        BaseInfoFragment.rebuildHeader(fragment);
    }
}
