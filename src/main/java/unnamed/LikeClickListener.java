/*
 * Handles taps on a topic row's like control. It first hides the row's firstText view. A logged-in
 * user, judged by the "isdenglu" preference, either has the like recorded locally, after which the
 * adapter is refreshed, or has a praise request sent through the adapter. A user who is not logged
 * in gets a toast asking them to log in.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;

class LikeClickListener implements View.OnClickListener {
    final BbsTopicAdapter outer;
    private final BbsTopicAdapter.AdapterViewHolder holder;
    private final int position;

    LikeClickListener(BbsTopicAdapter bbsTopicAdapter, BbsTopicAdapter.AdapterViewHolder adapterViewHolder, int i) {
        this.outer = bbsTopicAdapter;
        this.holder = adapterViewHolder;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.holder.firstText.setVisibility(View.GONE);
        if (this.outer.prefs.getBoolean("isdenglu", false)) {
            String string = this.outer.prefs.getString("userid", "");
            String tid = this.outer.items.get(this.position).getTid();
            // The preference keyed by the user id holds a tid; when it equals this topic's tid,
            // the "praise"+tid flag is set, getView then draws the red icon from it, and no
            // request is sent.
            if (this.outer.prefs.getString(string, "").equals(tid)) {
                this.holder.likeIcon.setImageResource(R.drawable.bbsdetails_like_red);
                this.outer.prefs.saveBoolean("praise" + tid, true);
                this.outer.notifyDataSetChanged();
            } else {
                this.outer.sendPraise(this.outer.activity, tid, string, this.holder.likeIcon, this.holder.firstText);
            }
        } else {
            new ExclamationToast(this.outer.activity, Gravity.BOTTOM, false, "请登录后操作！").showShort();
        }
    }
}
