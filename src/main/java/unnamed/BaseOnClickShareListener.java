/*
 * Implements UMShareListener with empty bodies for result, error and cancel, so any share outcome
 * reported to it leaves the activity unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.umeng.socialize.UMShareListener;

public class BaseOnClickShareListener implements UMShareListener {
    final BaseOnClickFragmentActivity activity;

    public BaseOnClickShareListener(BaseOnClickFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ShareMedia share_media) {

    }

    /**
     * The throwable is dropped, so a share failure produces no message.
     */
    @Override
    public void onError(ShareMedia share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(ShareMedia share_media) {

    }
}
