/*
 * Failure callback for loading the reply list. It calls scheduleLoad, then shows a short bottom
 * toast asking the user to try again later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class ReplyListFailureCallback implements RetrofitUtils.FailureCallBack {
   final BbsMoreReplayActivity activity;
   
   public ReplyListFailureCallback(BbsMoreReplayActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFaliure(String t) {
      // The error text t plays no part; the toast text is always the same.
      BbsMoreReplayActivity.scheduleLoad(activity);
      new ExclamationToast(BbsMoreReplayActivity.getContext(activity), Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
   }
}
