/*
 * Opens the info detail screen for one banner entry on a single touch, passing that entry's id and
 * the fragment's channelType; offline, it shows a short no-network toast instead.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;

import com.daldevan.anxindainew.InfoDetailActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.InfoData;
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;
import com.daldevan.anxindainew.widget.InvestViewPager;

import java.util.List;

public class InfoBannerClickListener implements InvestViewPager.OnSingleTouchListener {

    final BaseInfoFragment fragment;
    /**
     * A raw list whose elements are cast to InfoData on touch, so any other element type fails
     * with a ClassCastException.
     */
    private final List data;
    /**
     * An index into data chosen at construction; it must stay in range for as long as this
     * listener is attached.
     */
    private final int position;

    public InfoBannerClickListener(BaseInfoFragment fragment, List data, int position) {
        this.fragment = fragment;
        this.data = data;
        this.position = position;
    }


    @Override
    public void onSingleTouch() {
        if (MyNetworkBroadcastReceiver.isNetworkAvailable(fragment.activity)) {
            Intent intent = new Intent(fragment.activity, InfoDetailActivity.class);
            intent.putExtra("id", ((InfoData) data.get(position)).getId());
            intent.putExtra("type", fragment.channelType);
            fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
            fragment.startActivity(intent);
            fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        } else {
            new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "无网络连接，请检查网络！").showShort();
        }
    }
}
