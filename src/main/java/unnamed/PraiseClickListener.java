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
    private final CommentListAdapter.ViewHolder holder;

    /**
     * The holder belongs to a recycled row. When the reply arrives, that row may be showing
     * another post.
     */
    PraiseClickListener(CommentListAdapter adapter, BbsHomeData post, CommentListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.post = post;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        //根据服务器返回的信息去执行.
        BBSPlateDetailsActivity.postLike(adapter.context, post.getTid(), post.getPid(),

                new PraiseSuccessCallback(this, holder, post),
                new PraiseFailureCallback(this)
        );

    }


}
