/*
 * Failure callback for the reward request: whatever the result text, it shows a short bottom toast
 * saying there is no network connection and to try again later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BbsRewardActivity;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class RewardFailureCallback implements RetrofitUtils.FailureCallBack {
    final BbsRewardActivity owner;

    public RewardFailureCallback(BbsRewardActivity activity) {
        owner = activity;
    }

    @Override
    public void onFaliure(String result) {
        new ExclamationToast(BbsRewardActivity.getContext(owner), Gravity.BOTTOM, false, "无网络连接，请稍后再试")
                .showShort();
    }
}
