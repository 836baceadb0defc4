/*
 * Handles the reward request's reply. Code "1" shows a success toast, sets result 222 and finishes
 * the activity; any other code shows the body's description text.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;

import com.daldevan.anxindainew.BbsRewardActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class RewardSuccessCallback implements RetrofitUtils.SuccessCallBack {
    final BbsRewardActivity owner;

    public RewardSuccessCallback(BbsRewardActivity activity) {
        owner = activity;
    }

    @Override
    public void onSuccess(ParserData obj) {
        // A null reply or a null body does nothing at all, so no toast appears.
        if (obj != null) {
            if (obj.getBody() != null) {
                ParserBody body = obj.getBody();
                if (body != null) {
                    // Any code other than "1", e.g. "0", keeps the activity open and shows the
                    // server's description text.
                    if (obj.getCode().equals("1")) {
                        new ExclamationToast(BbsRewardActivity.getContext(owner), Gravity.BOTTOM, false, "打赏成功")
                            .showShort();
                        // 222 is the result code the launching screen receives when the reward
                        // succeeded.
                        owner.setResult(222);
                        owner.finish();
                    } else {
                        new ExclamationToast(BbsRewardActivity.getContext(owner), Gravity.BOTTOM, false, body.getDesc())
                            .showShort();
                    }
                    Intent i = new Intent();
                    i.setAction("com.daldevan.anxindainew.bbslistview.refresh");
                } else {
                    new ExclamationToast(BbsRewardActivity.getContext(owner), Gravity.BOTTOM, false, obj.getMessage())
                        .showShort();
                }
            }
        }
    }
}
