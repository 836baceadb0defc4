/*
 * Handles the server's answer to a praise request for one post. Code "1" marks the post as
 * praised, raises its count by one and rebinds the list through the adapter reached via the
 * listener. Any other non-empty code shows the server's message in a toast, and a null result or
 * empty code changes nothing.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

class PraiseSuccessCallback implements RetrofitUtils.SuccessCallBack {

    final PraiseClickListener parent;
    private final BbsHomeData post;

    PraiseSuccessCallback(PraiseClickListener parent, BbsHomeData post) {
        this.parent = parent;
        this.post = post;
    }

    @Override
    public void onSuccess(ParserData result) {
        if (result != null) {
            String code = result.getCode();
            if (!TextUtils.isEmpty(code)) {

                if ("1".equals(code)) {

                    post.setIszan("1");
                    if (!TextUtils.isEmpty(post.getZan())) {
                        // The count is kept as a string; for example, "7" becomes "8", and an
                        // empty count is left as it is.
                        post.setZan((Integer.parseInt(post.getZan()) + 1) + "");
                    }
                    // The rows are bound again, so the praised state shows on whichever row holds
                    // this post now.
                    parent.adapter.notifyDataSetChanged();
                } else {
                    new ExclamationToast(parent.adapter.context, Gravity.BOTTOM, true,
                            result.getMessage()).showShort();
                }
                Intent bbsRefreshIntent = new Intent();
                bbsRefreshIntent.setAction("com.daldevan.anxindainew.bbslistview.refresh");
            }


        }
    }
}
