/*
 * Handles the server reply to a like posted from a BbsListAdapter row. A "1" code adds one to the
 * item's zan count, shows the new count, sets iszan to "1", recolours the count and swaps its left
 * drawable. Any other non-empty code shows the server message in a toast, and a null reply or
 * empty code does nothing.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

class ProfileLikeCallback implements RetrofitUtils.SuccessCallBack {
    private final BbsHomeData data;
    private final BbsListAdapter.ViewHolder holder;
    final ProfileLikeClickListener listener;

    ProfileLikeCallback(ProfileLikeClickListener listener, BbsHomeData bbsHomeData, BbsListAdapter.ViewHolder holder) {
        this.listener = listener;
        this.data = bbsHomeData;
        this.holder = holder;
    }

    @Override
    public void onSuccess(ParserData parserData) {
        if (parserData != null) {
            String code = parserData.getCode();
            if (!TextUtils.isEmpty(code)) {
                if ("1".equals(code)) {
                    // zan must parse as an int; "4" becomes "5", and a non-numeric value throws
                    // NumberFormatException.
                    this.data.setZan((Integer.parseInt(this.data.getZan()) + 1) + "");
                    this.holder.likeCountView.setText(this.data.getZan());
                    this.data.setIszan("1");
                    this.holder.likeCountView.setTextColor(-3604223);
                    this.listener.owner.setDrawableLeft(this.holder.likeCountView, R.drawable.bbs_zan_new_yes);
                } else {
                    new ExclamationToast(this.listener.owner.context, Gravity.BOTTOM, true, parserData.getMessage()).showShort();
                }
                new Intent().setAction("com.daldevan.anxindainew.bbslistview.refresh");
            }
        }
    }
}
