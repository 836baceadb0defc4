/*
 * A click on the attached view asks the fragment to request its records again, using the
 * fragment's normal request type.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.MyBBSTZDSFragment;

public class MyBBSTZDSClickListener implements View.OnClickListener {

    private final MyBBSTZDSFragment fragment;

    public MyBBSTZDSClickListener(MyBBSTZDSFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyBBSTZDSFragment.requestRecordsFor(fragment, MyBBSTZDSFragment.getNormalType(fragment));
    }
}
