/*
 * Reports a failed praise request with a toast at the bottom of the screen. Each constructor fills
 * only the fields its own path reads. The listener constructor serves onFaliure, which takes the
 * context from the listener's adapter. The photo-adapter constructor serves onError, which first
 * hides that adapter's loading indicator and then uses the stored context.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.daldevan.anxindainew.retrofit.RetrofitUtils;

/**
 * Runs when the praise request fails: a topic's like (PraiseClickListener) or a contest photo's
 * vote (SpringPhotoAdapter).
 */
class PraiseFailureCallback implements RetrofitUtils.FailureCallBack, HttpClient2.ErrorCallback {

    final PraiseClickListener parent;
    final SpringPhotoAdapter adapter;
    private final Context context;

    PraiseFailureCallback(PraiseClickListener parent) {
        this.parent = parent;
        this.adapter = null;
        this.context = null;
    }

    PraiseFailureCallback(SpringPhotoAdapter adapter, Context context) {
        this.parent = null;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onFaliure(String message) {
        new ExclamationToast(parent.adapter.context, Gravity.BOTTOM, true,
                "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01")
                .showShort();
    }

    @Override
    public void onError(String tag) {
        adapter.hideLoading();
        new ExclamationToast(context, Gravity.BOTTOM, false, "网络错误，请重试！").showShort();
    }
}
