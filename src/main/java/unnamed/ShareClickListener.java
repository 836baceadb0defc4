/*
 * Starts the share flow for a row. It records a tracking event and shows a toast when the required
 * package is missing; otherwise it asks for confirmation through IosDialog and hands the row's
 * title, data and holder on to ShareConfirmListener.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.domain.BbsHomeData;

class ShareClickListener implements View.OnClickListener {
    private final String title;
    private final BbsHomeData data;
    private final BbsListAdapter.ViewHolder holder;
    final BbsListAdapter adapter;

    ShareClickListener(BbsListAdapter adapter, String title, BbsHomeData data, BbsListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.title = title;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackEvent(adapter.context,"indexShare");
        // isWeixinInstalled scans every installed package on each tap.
        if (!BbsListAdapter.isWeixinInstalled(adapter.context)) {
            new ExclamationToast(adapter.context, Gravity.BOTTOM, false, "您未安装微信客户端").showShort();
        } else {
            EmptyLog.logMessage("bbs_list_item_share is be clicked");
            IosDialog.show(adapter.context, "提示", "确定分享到微信朋友圈？", new ShareConfirmListener(this, title, data, holder));
        }
    }
}
