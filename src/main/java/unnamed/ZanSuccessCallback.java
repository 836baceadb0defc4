package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

/**
 * Applies the result of a like request to the page. A success marks the post as liked and stops
 * further likes; any other code shows the server message.
 */
class ZanSuccessCallback implements RetrofitUtils.SuccessCallBack {
    final ZanClickListener2 parent;
    
    private final ParserBody body;

    ZanSuccessCallback(ZanClickListener2 parent, ParserBody body) {
        this.parent = parent;
        this.body = body;
    }

    @Override
    public void onSuccess(ParserData data) {
        BbsMoreReplayActivity.scheduleLoad(parent.activity);
        if (data != null) {
            final String code = data.getCode();
            // A null or empty code returns early, so no refresh broadcast is sent.
            if (TextUtils.isEmpty(code)) {
                return;
            }
            if ("1".equals(code)) {
                BbsMoreReplayActivity.getZanButton(parent.activity).setBackgroundResource(
						R.drawable.bbs_detail_zanicon_ok);

				// Removing the click listener stops a second like from the same button.
				BbsMoreReplayActivity.getZanButton(parent.activity).setOnClickListener(null);

                EmptyLog.logMessage("data.getZan():" + body.getZan());
                body.setIszan("1");
                // The stored count becomes getZan() + 1 and is shown in the count view, so the
                // page matches the accepted like.
                body.setZan(body.getZan() + 1);
                BbsMoreReplayActivity.getZanCountView(parent.activity).setText(body.getZan() + "");
            } else {
                new ExclamationToast(
						BbsMoreReplayActivity.getContext(parent.activity),
						Gravity.BOTTOM, true, data.getMessage()).showShort();
            }
            // Both success and failure codes notify the bbslistview refresh listeners.
            Intent intent = new Intent();
            intent.setAction("com.daldevan.anxindainew.bbslistview.refresh");
            BbsMoreReplayActivity.getBroadcastManager(parent.activity).sendBroadcast(intent);
        }
    }
}
