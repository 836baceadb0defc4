package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.domain.BbsHomeData;

/*
 * 点击"赞"图标 的监听事件.
 */
class PraiseClickListener implements View.OnClickListener {

    final CommentListAdapter adapter;

    private final BbsHomeData post;

    /**
     * The holder is not kept: it belongs to a recycled row, which may show another post when the
     * reply arrives, so the reply updates the post and the adapter binds the rows again.
     */
    PraiseClickListener(CommentListAdapter adapter, BbsHomeData post, CommentListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        //根据服务器返回的信息去执行.
        BBSPlateDetailsActivity.postLike(adapter.context, post.getTid(), post.getPid(),

                new PraiseSuccessCallback(this, post),
                new PraiseFailureCallback(this)
        );

    }


}
