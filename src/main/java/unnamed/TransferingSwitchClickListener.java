/*
 * Click handler that switches the fragment from its no-data views to the loading view and list,
 * then loads data of type "type_normal".
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TransferingFragment;

public class TransferingSwitchClickListener    implements android.view.View.OnClickListener
{
    final TransferingFragment fragment;

    public TransferingSwitchClickListener(TransferingFragment transferingFragment1)
    {
          fragment = transferingFragment1;

    }

    @Override
    public void onClick(View v)
    {
        // Views change first so the loading state shows while data loads; this body matches the
        // alternate switch listener step for step.
        TransferingFragment.getNoDataHint(fragment).setVisibility(View.GONE);
        TransferingFragment.getNoNumImage(fragment).setVisibility(View.GONE);
        TransferingFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        TransferingFragment.getListView(fragment).setVisibility(View.VISIBLE);
        TransferingFragment.loadData(fragment, "type_normal");
    }
}
