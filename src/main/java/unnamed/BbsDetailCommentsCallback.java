/*
 * Applies a successful comment-list reply to the post-detail screen. The activity parses the reply
 * text, CommentListProcessor processes it, and the result is written into the activity's list,
 * adapter, badge and header widgets through its static accessors, which hold all the shared state.
 * The first processed item is kept apart from the replies: it becomes the current comment, a list
 * of size one counts as having no comments, and several branches drop or skip it. The type string
 * picks the branch. The "normal" branch creates the adapter and header views, and the other
 * branches that read or replace the adapter's list depend on an adapter being set. Any exception
 * stops the update and is only printed.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

import java.util.List;

public class BbsDetailCommentsCallback implements HttpClient2.SuccessCallback {
   /**
    * Screen whose widgets and paging state every branch reads and writes.
    */
   final BBSDetailAboutTZListActivity activity;
    public BbsDetailCommentsCallback(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }
    /**
     * The type must match one of the case labels exactly; any other value gets only the updates
     * made before the switch.
     */
    @Override
    public void onSuccess(String s, String type) {
        // Runs before parsing, so the loading dialog goes and the face panel shows even when the
        // reply cannot be parsed.
        BBSDetailAboutTZListActivity.hideLoading(activity);
        BBSDetailAboutTZListActivity.getFaceLayout(activity).setVisibility(View.VISIBLE);
        try {
            // Parsing and processing may both throw; the catch at the end swallows the exception,
            // leaving the list and headers as they were.
            List<BBsCommentData> parsed = activity.parseComments(s);
            CommentListProcessor processor = new CommentListProcessor();
            List<BBsCommentData> comments = processor.process(parsed);
            // An empty processed list makes get(0) throw, so the switch is never reached for it.
            BBSDetailAboutTZListActivity.setCurrentComment(activity, comments.get(0));
            // Size one means only the leading item arrived, so the label reads "no comments yet"
            // and all four order radios, the list and header copies, are hidden.
            if(comments.size() == 1){
                BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("暂无评论");
                BBSDetailAboutTZListActivity.getOrderYesRadio(activity).setVisibility(View.GONE);
                BBSDetailAboutTZListActivity.getOrderNoRadio(activity).setVisibility(View.GONE);
                BBSDetailAboutTZListActivity.getHeaderOrderYesRadio(activity).setVisibility(View.GONE);
                BBSDetailAboutTZListActivity.getHeaderOrderNoRadio(activity).setVisibility(View.GONE);
            }else{
                // With replies present, only the "yes" order radios are shown; the "no" pair stays
                // hidden in both cases.
                BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                BBSDetailAboutTZListActivity.getOrderYesRadio(activity).setVisibility(View.VISIBLE);
                BBSDetailAboutTZListActivity.getOrderNoRadio(activity).setVisibility(View.GONE);
                BBSDetailAboutTZListActivity.getHeaderOrderYesRadio(activity).setVisibility(View.VISIBLE);
                BBSDetailAboutTZListActivity.getHeaderOrderNoRadio(activity).setVisibility(View.GONE);
            }
            switch (type) {
                case "normal":
                    // On the first load this branch hides the loading stub and builds the adapter
                    // over the full processed list, leading item included, with the activity's
                    // praise callback. It then adds the header and top views and attaches the
                    // adapter.
                    BBSDetailAboutTZListActivity.getLoadingStub(activity).setVisibility(View.GONE);
                    BBSDetailAboutTZListActivity.callUpdateHeaderView(activity);
                    BBSDetailAboutTZListActivity.setPostHelper(activity, (new CommentListAdapter(activity, comments, BBSDetailAboutTZListActivity.getPraiseCallback(activity), "")));
                    BBSDetailAboutTZListActivity.getListView(activity).addHeaderView(BBSDetailAboutTZListActivity.getHeaderView(activity));
                    BBSDetailAboutTZListActivity.getListView(activity).addHeaderView(BBSDetailAboutTZListActivity.getTopView(activity));
                    BBSDetailAboutTZListActivity.getListView(activity).setAdapter(BBSDetailAboutTZListActivity.getPostHelper(activity));
                    // In reverse order the target floor is mirrored: with a total of 50 and order
                    // 10, order becomes 50 - 10 + 2 = 42.
                    if(BBSDetailAboutTZListActivity.isReverse(activity))
                        BBSDetailAboutTZListActivity.setOrder(activity, BBSDetailAboutTZListActivity.getTotalCount(activity) - BBSDetailAboutTZListActivity.getOrder(activity) + 2);
                    // The badge shows the total minus one, so a total of 30 reads 29. Totals of
                    // 100 or more read "99+", and zero hides the badge.
                    if(BBSDetailAboutTZListActivity.getTotalCount(activity) != 0){
                        if(BBSDetailAboutTZListActivity.getTotalCount(activity) >= 100){
                            BBSDetailAboutTZListActivity.getReplyBadge(activity).setBadgeCount("99+");
                        }else{
                            BBSDetailAboutTZListActivity.getReplyBadge(activity).setBadgeCount(BBSDetailAboutTZListActivity.getTotalCount(activity) - 1);
                        }
                    }else{
                        BBSDetailAboutTZListActivity.getReplyBadge(activity).setVisibility(View.GONE);
                    }
                    // Page and floor come from order. With page size 12, order 25 gives page
                    // 24/12+1 = 3 and floor 25 % 12 = 1. Order 24 gives page 2 and, since the
                    // remainder is 0, floor 12.
                    BBSDetailAboutTZListActivity.setCurrentPage(activity, (BBSDetailAboutTZListActivity.getOrder(activity)-1)/BBSDetailAboutTZListActivity.getPageSize(activity)+1);
                    BBSDetailAboutTZListActivity.setSelectedFloor(activity, BBSDetailAboutTZListActivity.getOrder(activity) % BBSDetailAboutTZListActivity.getPageSize(activity)==0?12:BBSDetailAboutTZListActivity.getOrder(activity) % BBSDetailAboutTZListActivity.getPageSize(activity));
                    // Requests the page just computed, with the type from getTzszType.
                    BBSDetailAboutTZListActivity.loadComments(activity, BBSDetailAboutTZListActivity.getCurrentPage(activity), BBSDetailAboutTZListActivity.getPageSize(activity), BBSDetailAboutTZListActivity.getTzszType());
                    break;
                case "TZSZ":
                    // On page one the leading item is dropped. On later pages it stays, and the
                    // saved floor is moved down by one row instead.
                    BBSDetailAboutTZListActivity.getListView(activity).setVisibility(View.VISIBLE);
                    int selectedFloor;
                    if(BBSDetailAboutTZListActivity.getCurrentPage(activity) == 1){
                        comments.remove(0);
                    }else{
                        selectedFloor = BBSDetailAboutTZListActivity.getSelectedFloor(activity);
                        BBSDetailAboutTZListActivity.setSelectedFloor(activity, selectedFloor +1);
                    }
                    // An empty result keeps the adapter's previous items and label.
                    if(comments.size() != 0){
                        BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                        BBSDetailAboutTZListActivity.getPostHelper(activity).comments = comments;
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }
                    BBSDetailAboutTZListActivity.getListView(activity).startLoadMore();
                    BBSDetailAboutTZListActivity.getCommentTitleLayout(activity).setVisibility(View.GONE);

                    // EnableLoadTask runs asynchronously and is started before the jump to the
                    // saved floor.
                    activity.new EnableLoadTask().execute(new Void[0]);
                    BBSDetailAboutTZListActivity.getListView(activity).setSelection(BBSDetailAboutTZListActivity.getSelectedFloor(activity));
                    // The floor is cleared after use so it does not carry over to a later jump.
                    BBSDetailAboutTZListActivity.setSelectedFloor(activity, 0);
                    break;
                case "type_huifu":
                    BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                    // With an empty adapter every item from index 1 onward is added, so the
                    // leading item is skipped.
                    if(BBSDetailAboutTZListActivity.getPostHelper(activity).getCount() == 0){
                        int i = 1;
                        for(;i < comments.size(); ++i) {
                            BBsCommentData comment = comments.get(i);
                            BBSDetailAboutTZListActivity.getPostHelper(activity).comments.add(comment);
                        }
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }else{
                        // Append only replies that follow the last shown floor within one page.
                        for(int i = 0; i < comments.size(); ++i){
                            BBsCommentData comment = comments.get(i);
                            // Floor strings are parsed as ints; a non-numeric floor throws, and
                            // the catch at the end abandons the rest of the loop.
                            int floor = Integer.parseInt(comment.getFloor());
                            // The last floor is re-read on each pass, so it advances as items are
                            // appended. With last floor 20 and page size 12, incoming floors 19,
                            // 21, 22 and 40 add 21 and 22, and reject 19 and 40.
                            int lastFloor = Integer.parseInt(BBSDetailAboutTZListActivity.getPostHelper(activity).comments.get(BBSDetailAboutTZListActivity.getPostHelper(activity).getCount() - 1).getFloor());
                            if(floor > lastFloor && (floor-lastFloor) <= BBSDetailAboutTZListActivity.getPageSize(activity)){
                                BBSDetailAboutTZListActivity.getPostHelper(activity).comments.add(comment);
                                // Load-more is stopped again for each item appended.
                                BBSDetailAboutTZListActivity.getListView(activity).stopLoadMore();
                            }
                        }
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }
                    break;
                case "loadmore":
                    // A null or empty page means nothing more to load, so load-more is stopped
                    // instead of marked successful.
                    if(comments != null && comments.size() != 0){
                        // Only on pages 2, 6 and 10 does the title briefly read "double-tap to
                        // return to top", with ResetTitleTask started to restore it.
                        if(BBSDetailAboutTZListActivity.getCurrentPage(activity) == 2 || BBSDetailAboutTZListActivity.getCurrentPage(activity) == 6 || BBSDetailAboutTZListActivity.getCurrentPage(activity) == 10) {
                            activity.setTitleText("双击回到顶部");
                            activity.new ResetTitleTask().execute(new Void[0]);
                        }
                        BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                        int i = 0;
                        // Load-more pages are appended whole, with no leading item dropped.
                        for(;i < comments.size(); ++i) {
                            BBsCommentData comment = comments.get(i);
                            BBSDetailAboutTZListActivity.getPostHelper(activity).comments.add(comment);
                        }
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                        BBSDetailAboutTZListActivity.getListView(activity).setLoadMoreSuccess();
                    }else{
                        BBSDetailAboutTZListActivity.getListView(activity).stopLoadMore();
                    }
                    break;
                case "order":
                    // Order and refresh both drop the leading item, replace the adapter's list
                    // when items remain, reset the current page to 1 and restart load-more. Only
                    // order also scrolls to position 1 when more than five items are shown.
                    comments.remove(0);
                    if(comments.size() != 0){
                        BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                        BBSDetailAboutTZListActivity.getPostHelper(activity).comments = comments;
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }
                    BBSDetailAboutTZListActivity.setCurrentPage(activity, 1);
                    BBSDetailAboutTZListActivity.getListView(activity).setRefreshSuccess("加载成功");
                    if(BBSDetailAboutTZListActivity.getPostHelper(activity).getCount() > 5)
                        BBSDetailAboutTZListActivity.getListView(activity).setSelection(1);
                    BBSDetailAboutTZListActivity.getListView(activity).startLoadMore();
                    break;
                case "refresh":
                    comments.remove(0);
                    if(comments.size() != 0){
                        BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                        BBSDetailAboutTZListActivity.getPostHelper(activity).comments = comments;
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }
                    BBSDetailAboutTZListActivity.setCurrentPage(activity, 1);
                    BBSDetailAboutTZListActivity.getListView(activity).setRefreshSuccess("加载成功");
                    BBSDetailAboutTZListActivity.getListView(activity).startLoadMore();
                    break;
            }
        } catch (Exception e) {
            // Anything already changed before the failure stays changed, such as the label and
            // radios set above while the adapter is left untouched.
            e.printStackTrace();
        }
    }
}
