/*
 * A click on the attached view asks the fragment to request its data again, using the
 * "type_normal" request kind.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.BaseInfoFragmentNew;

public class BaseInfoNormalClickListener implements View.OnClickListener {

    private final BaseInfoFragmentNew fragment;

    public BaseInfoNormalClickListener(BaseInfoFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.requestData("type_normal");
    }
}
