/*
 * Handles a comment-page response for the post detail screen: it hides the loading UI, parses and
 * processes the list, stores element 0 as the current post, then updates the adapter in a way
 * chosen by the request tag. "normal" builds the adapter and headers, "refresh" and "order"
 * replace the comments and reset the page to 1, "loadmore" appends, and "type_huifu" merges newly
 * posted replies. Apart from "normal", every branch works on the adapter the activity already
 * holds.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

import java.util.List;

/**
 * 评论数据加载成功回调
 */
public class CommentLoadCallback implements HttpClient2.SuccessCallback {
    final BBSDetailListActivity activity;

    public CommentLoadCallback(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, String tag) {
        // Loading UI is cleared before parsing, so it goes away even when parsing later throws.
        BBSDetailListActivity.hideLoadingDialog(activity);
        BBSDetailListActivity.getBottomShadowBg(activity).setVisibility(View.GONE);
        BBSDetailListActivity.getFaceLayout(activity).setVisibility(View.VISIBLE);

        try {
            List<BBsCommentData> allPosts = activity.parseComments(response);
            CommentListProcessor processor = new CommentListProcessor();
            // Element 0 of the processed list is taken as the post itself and the rest as its
            // comments. Outside load-more, an empty list throws at get(0), and the catch below only prints it.
            List<BBsCommentData> posts = processor.process(allPosts);
            // An empty load-more page only ends the footer spinner; this early return applies to
            // no other tag.
            if ((posts == null || posts.size() == 0) && "loadmore".equals(tag)) {
                BBSDetailListActivity.getListView(activity).stopLoadMore();
                return;
            }
            BBSDetailListActivity.setCurrentPost(activity, posts.get(0));

            // A single element means only the post came back, so the heading says there are no
            // comments and the yes radios and their Top copies are hidden; otherwise the yes
            // radios show while the no radios stay hidden.
            if (posts.size() == 1) {
                BBSDetailListActivity.getRelatedCommentText(activity).setText("暂无评论");
                BBSDetailListActivity.getRadioYes(activity).setVisibility(View.GONE);
                BBSDetailListActivity.getRadioNo(activity).setVisibility(View.GONE);
                BBSDetailListActivity.getRadioYesTop(activity).setVisibility(View.GONE);
                BBSDetailListActivity.getRadioNoTop(activity).setVisibility(View.GONE);
            } else {
                BBSDetailListActivity.getRelatedCommentText(activity).setText("相关评论");
                BBSDetailListActivity.getRadioYes(activity).setVisibility(View.VISIBLE);
                BBSDetailListActivity.getRadioNo(activity).setVisibility(View.GONE);
                BBSDetailListActivity.getRadioYesTop(activity).setVisibility(View.VISIBLE);
                BBSDetailListActivity.getRadioNoTop(activity).setVisibility(View.GONE);
            }

            // A switch on a String calls tag.hashCode, so a null tag throws NullPointerException,
            // which the catch prints; an unknown tag changes only the heading and radios set
            // above.
            switch (tag) {
                case "normal":
                    BBSDetailListActivity.getLoadingStub(activity).setVisibility(View.GONE);
                    // Here the adapter list keeps element 0, the post itself, in front of the
                    // comments, and both headers are added before setAdapter.
                    BBSDetailListActivity.bindPostData(activity);
                    BBSDetailListActivity.setDataHelper(activity, new CommentListAdapter(activity, posts,
                            BBSDetailListActivity.getDataListener(activity), ""));
                    BBSDetailListActivity.getListView(activity).addHeaderView(BBSDetailListActivity.getHeaderView(activity));
                    BBSDetailListActivity.getListView(activity).addHeaderView(BBSDetailListActivity.getCommentHeaderView(activity));
                    BBSDetailListActivity.getListView(activity).setAdapter(BBSDetailListActivity.getDataHelper(activity));
                    break;

                case "type_huifu":
                    BBSDetailListActivity.getRelatedCommentText(activity).setText("相关评论");
                    int commentCount = BBSDetailListActivity.getDataHelper(activity).getCount();

                    if (commentCount == 0) {
                        // With an empty adapter every element after the post is appended.
                        for (int i = 1; i < posts.size(); i++) {
                            BBsCommentData post = posts.get(i);
                            BBSDetailListActivity.getDataHelper(activity).comments.add(post);
                        }
                        BBSDetailListActivity.getDataHelper(activity).notifyDataSetChanged();
                    } else {
                        // Otherwise only posts whose floor is 1 to 12 above the last row's floor
                        // are appended. For example, a last row of 24 takes floors 25 to 36.
                        // A non-numeric floor throws NumberFormatException.
                        for (int i = 0; i < posts.size(); i++) {
                            BBsCommentData post = posts.get(i);
                            int floor = Integer.parseInt(post.getFloor());
                            // The last row is re-read on each pass, so an appended post moves the
                            // window up: with a last floor of 24, floors 25 and then 26 are both
                            // taken, and a 36 would then allow up to 48.
                            int lastFoor = Integer.parseInt(
                                    BBSDetailListActivity.getDataHelper(activity).comments
                                            .get(BBSDetailListActivity.getDataHelper(activity).getCount() - 1)
                                            .getFloor()
                            );
                            if (floor > lastFoor && floor - lastFoor <= 12) {
                                BBSDetailListActivity.getDataHelper(activity).comments.add(post);
                                BBSDetailListActivity.getListView(activity).stopLoadMore();
                            }
                        }
                        BBSDetailListActivity.getDataHelper(activity).notifyDataSetChanged();
                    }
                    break;

                case "refresh":
                    // Drops the head post so the list holds only comments; when nothing remains,
                    // the old comments stay on screen, and the page still resets to 1.
                    posts.remove(0);
                    if (posts.size() != 0) {
                        BBSDetailListActivity.getRelatedCommentText(activity).setText("相关评论");
                        // The adapter takes this list object itself, so later load-more appends go
                        // into it.
                        BBSDetailListActivity.getDataHelper(activity).comments = posts;
                        BBSDetailListActivity.getDataHelper(activity).notifyDataSetChanged();
                    }
                    BBSDetailListActivity.setCurrentPage(activity, 1);
                    BBSDetailListActivity.getListView(activity).setRefreshSuccess("加载成功");
                    break;

                case "loadmore":
                    if (posts == null || posts.size() == 0) {
                        BBSDetailListActivity.getListView(activity).stopLoadMore();
                    } else {
                        // The page is read as stored and this callback does not advance it; on
                        // pages 2, 6 and 10 a double-tap hint toast shows and ReloadTitleTask
                        // runs.
                        int page = BBSDetailListActivity.getCurrentPage(activity);
                        if (page == 2 || page == 6 || page == 10) {
                            activity.showToast("双击回到顶部");
                            activity.new ReloadTitleTask().execute();
                        }

                        BBSDetailListActivity.getRelatedCommentText(activity).setText("相关评论");
                        for (int i = 0; i < posts.size(); i++) {
                            BBsCommentData post = posts.get(i);
                            BBSDetailListActivity.getDataHelper(activity).comments.add(post);
                        }
                        BBSDetailListActivity.getDataHelper(activity).notifyDataSetChanged();
                        BBSDetailListActivity.getListView(activity).stopLoadMore();
                    }
                    break;

                // Same replacement as refresh, then with more than 5 rows the list jumps to
                // position 1.
                case "order":
                    posts.remove(0);
                    if (posts.size() != 0) {
                        BBSDetailListActivity.getRelatedCommentText(activity).setText("相关评论");
                        BBSDetailListActivity.getDataHelper(activity).comments = posts;
                        BBSDetailListActivity.getDataHelper(activity).notifyDataSetChanged();
                    }
                    BBSDetailListActivity.setCurrentPage(activity, 1);
                    BBSDetailListActivity.getListView(activity).setRefreshSuccess("加载成功");

                    if (BBSDetailListActivity.getDataHelper(activity).getCount() > 5) {
                        BBSDetailListActivity.getListView(activity).setSelection(1);
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure, such as a parse error or a missing adapter, is only printed, and any
            // stopLoadMore or setRefreshSuccess after the failing line is skipped for that
            // response.
            e.printStackTrace();
        }
    }
}
