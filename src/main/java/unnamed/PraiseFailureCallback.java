package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.retrofit.RetrofitUtils;

/**
 * Runs when the praise request fails.
 */
class PraiseFailureCallback implements RetrofitUtils.FailureCallBack {

    final PraiseClickListener parent;

    PraiseFailureCallback(PraiseClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFaliure(String message) {
        // Shows a fixed toast at the bottom. The message argument is not displayed.
        new ExclamationToast(parent.adapter.context, Gravity.BOTTOM, true,
                "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01")
                .showShort();
    }
}
