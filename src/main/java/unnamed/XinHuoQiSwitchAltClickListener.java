/*
 * Click handler that hides the fragment's no-data hint and image, shows the loading view and list,
 * then requests data using the type value the fragment reports as normal.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.XinHuoQi_MingXIFragment;

public class XinHuoQiSwitchAltClickListener
   implements android.view.View.OnClickListener
{
    final XinHuoQi_MingXIFragment fragment;
    public XinHuoQiSwitchAltClickListener(XinHuoQi_MingXIFragment xinHuoQi_MingXIFragment1)
    {
        fragment = xinHuoQi_MingXIFragment1;

    }

    @Override
    public void onClick(View v)
    {
        // Views are switched before the request so the loading state is visible while it runs;
        // unlike the other fragments, the type comes from the fragment rather than a fixed string.
        XinHuoQi_MingXIFragment.getNoDataHint(fragment).setVisibility(View.GONE);
        XinHuoQi_MingXIFragment.getNoNumImage(fragment).setVisibility(View.GONE);
        XinHuoQi_MingXIFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
        XinHuoQi_MingXIFragment.getListView(fragment).setVisibility(View.VISIBLE);
        fragment.requestData(XinHuoQi_MingXIFragment.getNormalType(fragment));
    }
}
