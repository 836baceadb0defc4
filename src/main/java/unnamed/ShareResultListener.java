/*
 * Handles the share library's result. On success it shows a toast and asks the adapter to record
 * the share for the topic, passing a PraisePostCallback that later updates the row's count. Errors
 * and cancellations are ignored.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.domain.BbsHomeData;
import com.umeng.socialize.UMShareListener;

class ShareResultListener implements UMShareListener {
    private final BbsHomeData data;
    private final BbsListAdapter.ViewHolder holder;
    final ShareConfirmListener parent;

    ShareResultListener(ShareConfirmListener parent, BbsHomeData data, BbsListAdapter.ViewHolder holder) {
        this.parent = parent;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public void onResult(ShareMedia shareMedia) {


        ExclamationToast successToast = new ExclamationToast(parent.clickListener.adapter.context, Gravity.BOTTOM,
                false, "分享成功");
        successToast.showShort();
        // The toast is shown before the server call, so it appears even when recording the share
        // later fails.
        parent.clickListener.adapter.postShareRecord(data.getTid(), new PraisePostCallback(this, holder));

    }

    @Override
    public void onError(ShareMedia shareMedia, Throwable throwable) {

    }

    @Override
    public void onCancel(ShareMedia shareMedia) {

    }
}
