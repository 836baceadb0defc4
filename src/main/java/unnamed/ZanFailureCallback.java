/*
 * Failure callback for a like request. It calls scheduleLoad, then shows a short bottom toast
 * saying the network is poor.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

class ZanFailureCallback implements RetrofitUtils.FailureCallBack {
    final ZanClickListener2 parent;
    
ZanFailureCallback(ZanClickListener2 parent){this.parent = parent;}
@Override
public void onFaliure(String t) {
    BbsMoreReplayActivity.scheduleLoad(parent.activity);
    new ExclamationToast(BbsMoreReplayActivity.getContext(parent.activity),
			Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
}
}
