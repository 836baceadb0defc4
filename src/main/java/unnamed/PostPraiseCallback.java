/*
 * Handles the server answer after BbsShareListener reports a share. The response is parsed with
 * BbsXmlParser into PostPraiseData. A missing result shows a no-network toast, and status "0"
 * broadcasts a list refresh through the activity's broadcast manager.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.domain.PostPraiseData;

class PostPraiseCallback implements HttpClient2.SuccessCallback {

    final BbsShareListener owner;

    PostPraiseCallback(BbsShareListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response1, String param) {

        // Any failure in parsing or in the steps below, including a null postPraiseData, is caught
        // and only printed; param is not read.
        try {
            PostPraiseData postPraiseData =
                    new BbsXmlParser().parsePostPraise(response1);
            if (postPraiseData.getResult() == null) {
                ExclamationToast ext = new ExclamationToast(owner.activity.context,
                        Gravity.BOTTOM, false, "无网络连接，请稍后再试");
                ext.showShort();
            } else {
                // Putting the constant first keeps a null status from throwing. Any status other
                // than "0" does nothing.
                if ("0".equals(postPraiseData.getStatus())) {
                    Intent intent = new Intent();
                    intent.setAction("com.daldevan.anxindainew.bbslistview.refresh");
                    BBSPlateDetailsActivity.getBroadcastManager(owner.activity).sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
