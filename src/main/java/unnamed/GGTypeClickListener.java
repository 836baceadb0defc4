/*
 * Any click on the attached view asks the fragment to request its list in the type_normal mode.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BaseGGFragment;

public class GGTypeClickListener implements View.OnClickListener {

    final BaseGGFragment fragment;

    public GGTypeClickListener(BaseGGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestList("type_normal");
    }
}
