/*
 * Submits the typed comment: after hiding the face panel it checks the isdenglu login flag, and
 * when logged in with non-empty text it builds the request parameters and asks the activity to
 * post them behind a progress dialog. An empty comment gets a toast, and a logged-out user gets a
 * dialog whose confirm opens the login screen through LoginRedirectListener3.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.BBSDetailListActivity;
import com.loopj.android.http.RequestParams;

/**
 * 提交评论按钮点击事件
 */
public class SubmitCommentClickListener implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public SubmitCommentClickListener(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BBSDetailListActivity.getFaceLayout(activity).hidePanel();
        String commentText = BBSDetailListActivity.getCommentEdit(activity).getText().toString();
        boolean isLoggedIn = new AppPreferences(activity).getBoolean("isdenglu", false);

        if (isLoggedIn) {
            // Only the exact empty string is rejected; text made only of whitespace is sent.
            if (!commentText.equals("")) {
                AppPreferences prefs = new AppPreferences(activity);
                // userid and username default to null when those keys are absent.
                String userId = prefs.getString("userid", null);
                String userName = prefs.getString("username", null);
                String ip = BBSDetailListActivity.getLocalIpAddress(activity);

                RequestParams params = new RequestParams();
                params.put("uid", userId);
                params.put("uname", userName);
                params.put("topicid", BBSDetailListActivity.getTopicId(activity));
                params.put("quote", 0);
                params.put("postreplynotice", true);
                params.put("content", commentText);
                params.put("pip", ip);

                // canLoadMore false is the reply mode set by CommentItemClickListener, so postid
                // and floor point the reply at that comment; otherwise the comment goes to the
                // topic itself.
                if (!BBSDetailListActivity.isCanLoadMore(activity)) {
                    params.put("postid", BBSDetailListActivity.getReplyPostId(activity));
                    params.put("floor", BBSDetailListActivity.getReplyFloor(activity));
                }

                BBSDetailListActivity.showProgressDialog(activity);
                BBSDetailListActivity.postComment(activity, params);
            } else {
                new ExclamationToast(activity, Gravity.BOTTOM, true, "评论不能为空").showShort();
            }
        } else {
            // Both dialog callbacks keep this listener as owner, and LoginRedirectListener3
            // reaches the activity through it.
            CustomAlertDialog.ConfirmCallback confirmListener =
                    new LoginRedirectListener3(this);
            CustomAlertDialog.DismissCallback dismissListener =
                    new CancelListener2(this);

            new CustomAlertDialog(activity, confirmListener, dismissListener, "取消", "登录",
                    "您还没有登录，请登录后回复").show();
        }
    }
}
