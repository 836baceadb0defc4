/*
 * Failure path for a like posted by ProfileLikeClickListener: whatever the error text, it shows a
 * bottom toast with a fixed retry-later message in the owning adapter's context.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.retrofit.RetrofitUtils;

class ProfileLikeFailureCallback implements RetrofitUtils.FailureCallBack {
    final ProfileLikeClickListener listener;

    ProfileLikeFailureCallback(ProfileLikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFaliure(String error) {
        new ExclamationToast(this.listener.owner.context, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
    }
}
