/*
 * Failure handler for topic posting: it ignores the error text and shows a fixed busy-server toast
 * at the bottom of the screen.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.daldevan.anxindainew.retrofit.RetrofitUtils;

class PostFailureCallback implements RetrofitUtils.FailureCallBack {

    private final Context context;

    PostFailureCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onFaliure(String error) {
        new ExclamationToast(context, Gravity.BOTTOM, false, "服务器繁忙，请稍后重试").showShort();
    }

}
