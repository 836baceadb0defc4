/*
 * On tap, posts a like for the row's tid and pid through BBSPlateDetailsActivity.postLike. Success
 * goes to ProfileLikeCallback with the same data and holder, and failure goes to
 * ProfileLikeFailureCallback. An "indexAgree" event is then recorded at tap time, before any reply
 * arrives.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.domain.BbsHomeData;

class ProfileLikeClickListener implements View.OnClickListener {
    private final BbsListAdapter.ViewHolder holder;
    private final BbsHomeData data;
    final BbsListAdapter owner;

    ProfileLikeClickListener(BbsListAdapter outer, BbsHomeData bbsHomeData, BbsListAdapter.ViewHolder holder) {
        this.owner = outer;
        this.data = bbsHomeData;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BBSPlateDetailsActivity.postLike(this.owner.context, this.data.getTid(), this.data.getPid(), new ProfileLikeCallback(this,this.data, this.holder), new ProfileLikeFailureCallback(this));
        EventTracker.onEvent(this.owner.context, "indexAgree");
    }
}
