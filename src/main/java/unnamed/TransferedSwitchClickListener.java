package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TransferedFragment;

public class TransferedSwitchClickListener implements android.view.View.OnClickListener
{
    final TransferedFragment fragment;
    public TransferedSwitchClickListener(TransferedFragment transferedFragment1)
    {
        fragment = transferedFragment1;

    }

    @Override
    public void onClick(View v)
    {
        // 8 is View.GONE and 0 is View.VISIBLE. Empty-state views are hidden and the loading view
        // and list shown before the load.
        TransferedFragment.getNoDataHint(fragment).setVisibility(8);
        TransferedFragment.getNoNumImage(fragment).setVisibility(8);
        TransferedFragment.getLoadingView(fragment).setVisibility(0);
        TransferedFragment.getListView(fragment).setVisibility(0);
        TransferedFragment.loadData(fragment, "type_normal");
    }
}
