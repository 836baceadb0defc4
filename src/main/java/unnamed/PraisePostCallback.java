/*
 * Handles the server reply after a share is recorded. It parses the reply with BbsXmlParser and,
 * when the parsed status is "0", adds one to the share count shown in the holder it was given. A
 * reply with no result shows a no-network toast, reaching the context through the chain of
 * listeners that created this callback. Any exception is caught and printed.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;

import com.daldevan.anxindainew.domain.PostPraiseData;

class PraisePostCallback implements HttpClient2.SuccessCallback {
    private final BbsListAdapter.ViewHolder holder;
    final ShareResultListener parent;

    PraisePostCallback(ShareResultListener parent, BbsListAdapter.ViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String response, String extra) {
        try {
            BbsXmlParser paserTopicComment = new BbsXmlParser();
            PostPraiseData postPraiseData = paserTopicComment.parsePostPraise(response);
            if (postPraiseData.getResult() != null) {
                String status = postPraiseData.getStatus();
                if ("0".equals(status)) {
                    String num = holder.shareCountView.getText()
                            .toString();
                    // A count of "7" becomes "8". A text that is not a number makes parseInt
                    // throw, and the catch below leaves the count unchanged.
                    int tempNum = Integer.parseInt(num);
                    holder.shareCountView.setText(tempNum + 1 + "");
                }
                Intent intent = new Intent();
                intent.setAction("com.daldevan.anxindainew.bbslistview.refresh");
            } else {
                ExclamationToast exclamationToast = new ExclamationToast(parent.parent.clickListener.adapter.context, Gravity.BOTTOM,
                        false, "无网络连接，请稍后再试");
                exclamationToast.showShort();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
