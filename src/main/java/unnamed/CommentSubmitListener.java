/*
 * Click handler that submits a comment on the BBSDetailAboutTZListActivity screen. It first hides
 * the face panel and then picks one of three paths. A logged-out user gets a login prompt wired to
 * LoginRedirectListener2 and LoginCancelListener. Empty text gets a bottom toast. Otherwise it
 * builds RequestParams, shows the posting dialog and hands the params to postComment. Whether the
 * comment targets one floor depends on state left by ReplyItemClickListener.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;
import com.loopj.android.http.RequestParams;

public class CommentSubmitListener implements View.OnClickListener {
    final BBSDetailAboutTZListActivity activity;

    public CommentSubmitListener(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BBSDetailAboutTZListActivity.getFaceLayout(activity).hidePanel();
        String content = BBSDetailAboutTZListActivity.getCommentEdit(activity).getText().toString();
        // Login state is the stored "isdenglu" flag, which is treated as false when it was never
        // saved.
        boolean isLoggedIn = new AppPreferences(activity).getBoolean("isdenglu", false);

        if (!isLoggedIn) {
            LoginRedirectListener2 loginConfirm = new LoginRedirectListener2(this);
            LoginCancelListener loginCancel = new LoginCancelListener(this);
            new CustomAlertDialog(activity, loginConfirm, loginCancel,
                    "取消", "登录", "您还没有登录，请登录后回复").show();
        } else if (!content.equals("")) {
            AppPreferences prefs = new AppPreferences(activity);
            String userId = prefs.getString("userid", null);
            String userName = prefs.getString("username", null);
            String ip = BBSDetailAboutTZListActivity.getLocalIp(activity);
            RequestParams params = new RequestParams();
            params.put("uid", userId);
            params.put("uname", userName);
            params.put("topicid", BBSDetailAboutTZListActivity.getTopicId(activity));
            params.put("quote", 0);
            params.put("postreplynotice", true);
            params.put("content", content);
            params.put("pip", ip);
            params.put("sourcetype", 11);
            // ReplyItemClickListener turns load-more off when a comment is picked, and in that
            // case the chosen post id and floor are added. With load-more on, the comment is sent
            // for the topic alone.
            if (!BBSDetailAboutTZListActivity.isLoadMoreEnabled(activity)) {
                params.put("postid", BBSDetailAboutTZListActivity.getReplyUser(activity));
                params.put("floor", BBSDetailAboutTZListActivity.getReplyContent(activity));
            }
            BBSDetailAboutTZListActivity.showPostingDialog(activity);
            BBSDetailAboutTZListActivity.postComment(activity, params);
        } else {
            new ExclamationToast(activity, Gravity.BOTTOM, true, "评论不能为空").showShort();
        }
    }
}
