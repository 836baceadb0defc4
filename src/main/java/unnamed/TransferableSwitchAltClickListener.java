/*
 * Click handler that swaps the fragment's empty-state views for the loading indicator and the
 * list, then asks the fragment for data of type "type_normal".
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TransferableFragment;

public class TransferableSwitchAltClickListener
   implements android.view.View.OnClickListener
{
    final TransferableFragment fragment;
    public TransferableSwitchAltClickListener(TransferableFragment transferableFragment1)
    {
       fragment = transferableFragment1;
    }

    @Override
    public void onClick(View v)
    {
        // The empty text and image are hidden before the loading view and list are shown, so the
        // two states are not visible together; the request is sent last, once the views are set.
        TransferableFragment.getEmptyText(fragment).setVisibility(View.GONE);
        TransferableFragment.getEmptyImage(fragment).setVisibility(View.GONE);
        TransferableFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        TransferableFragment.getListView(fragment).setVisibility(View.VISIBLE);
        TransferableFragment.requestWithType(fragment, "type_normal");
    }
}
