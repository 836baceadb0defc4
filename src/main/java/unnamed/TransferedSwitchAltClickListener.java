/*
 * Click handler that hides the fragment's no-data hint and image, shows the loading view and the
 * list, then has the fragment load data of type "type_normal".
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TransferedFragment;

public class TransferedSwitchAltClickListener implements android.view.View.OnClickListener
{
    final TransferedFragment fragment;
    public TransferedSwitchAltClickListener(TransferedFragment transferedFragment1)
    {
        fragment = transferedFragment1;

    }

    @Override
    public void onClick(View v)
    {
        // Hiding the no-data views before showing the loading view keeps the two states from
        // showing together; loadData is called only after the views are switched.
        TransferedFragment.getNoDataHint(fragment).setVisibility(View.GONE);
        TransferedFragment.getNoNumImage(fragment).setVisibility(View.GONE);
        TransferedFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        TransferedFragment.getListView(fragment).setVisibility(View.VISIBLE);
        TransferedFragment.loadData(fragment, "type_normal");
    }
}
