package unnamed;

import android.view.View;

import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.ui.BBSDetailAboutTZListActivity;

import java.util.List;

/**
 * Handles every comments load; the type picks how the list is rebuilt, and an unknown type only
 * updates the header.
 */
public class BbsDetailCommentsCallback implements HttpClient2.SuccessCallback {
   final BBSDetailAboutTZListActivity activity;
    public BbsDetailCommentsCallback(BBSDetailAboutTZListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String s, String type) {
        // Runs before parsing, so the loading dialog goes and the face panel shows even when the
        // reply cannot be parsed.
        BBSDetailAboutTZListActivity.hideLoading(activity);
        BBSDetailAboutTZListActivity.getFaceLayout(activity).setVisibility(View.VISIBLE);
        try {
            List<BBsCommentData> temp = activity.parseComments(s);
            CommentListProcessor CLP = new CommentListProcessor();
            List<BBsCommentData> val1 = CLP.process(temp);
            // The first processed item becomes the current comment; an empty list throws here and
            // the catch below skips everything else.
            BBSDetailAboutTZListActivity.setCurrentComment(activity, val1.get(0));
            // A single item means there are no replies, so the sort radios are hidden; otherwise
            // only the "yes" radios show.
            if(val1.size() == 1){
                BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("暂无评论");
                BBSDetailAboutTZListActivity.getOrderYesRadio(activity).setVisibility(View.GONE);
                BBSDetailAboutTZListActivity.getOrderNoRadio(activity).setVisibility(View.GONE);
                BBSDetailAboutTZListActivity.getHeaderOrderYesRadio(activity).setVisibility(View.GONE);
                BBSDetailAboutTZListActivity.getHeaderOrderNoRadio(activity).setVisibility(View.GONE);
            }else{
                BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                BBSDetailAboutTZListActivity.getOrderYesRadio(activity).setVisibility(View.VISIBLE);
                BBSDetailAboutTZListActivity.getOrderNoRadio(activity).setVisibility(View.GONE);
                BBSDetailAboutTZListActivity.getHeaderOrderYesRadio(activity).setVisibility(View.VISIBLE);
                BBSDetailAboutTZListActivity.getHeaderOrderNoRadio(activity).setVisibility(View.GONE);
            }
            switch (type) {
                case "normal":
                    BBSDetailAboutTZListActivity.getLoadingStub(activity).setVisibility(View.GONE);
                    BBSDetailAboutTZListActivity.callUpdateHeaderView(activity);
                    // Unlike the other branches, this adapter keeps the first item in its list.
                    BBSDetailAboutTZListActivity.setPostHelper(activity, (new CommentListAdapter(activity, val1, BBSDetailAboutTZListActivity.getPraiseCallback(activity), "")));
                    BBSDetailAboutTZListActivity.getListView(activity).addHeaderView(BBSDetailAboutTZListActivity.getHeaderView(activity));
                    BBSDetailAboutTZListActivity.getListView(activity).addHeaderView(BBSDetailAboutTZListActivity.getTopView(activity));
                    BBSDetailAboutTZListActivity.getListView(activity).setAdapter(BBSDetailAboutTZListActivity.getPostHelper(activity));
                    // Reverse order mirrors the position: with 30 total and order 5, the new order
                    // is 27.
                    if(BBSDetailAboutTZListActivity.isReverse(activity))
                        BBSDetailAboutTZListActivity.setOrder(activity, BBSDetailAboutTZListActivity.getTotalCount(activity) - BBSDetailAboutTZListActivity.getOrder(activity) + 2);
                    // The badge shows the total minus one, for example 50 gives 49; 100 or more
                    // shows "99+", and zero hides it.
                    if(BBSDetailAboutTZListActivity.getTotalCount(activity) != 0){
                        if(BBSDetailAboutTZListActivity.getTotalCount(activity) >= 100){
                            BBSDetailAboutTZListActivity.getReplyBadge(activity).setBadgeCount("99+");
                        }else{
                            BBSDetailAboutTZListActivity.getReplyBadge(activity).setBadgeCount(BBSDetailAboutTZListActivity.getTotalCount(activity) - 1);
                        }
                    }else{
                        BBSDetailAboutTZListActivity.getReplyBadge(activity).setVisibility(View.GONE);
                    }
                    // Page and floor of the order: with page size 12, order 25 gives page 3, floor
                    // 1, and order 24 gives page 2, floor 12 instead of 0. A zero page size throws
                    // and is caught.
                    BBSDetailAboutTZListActivity.setCurrentPage(activity, (BBSDetailAboutTZListActivity.getOrder(activity)-1)/BBSDetailAboutTZListActivity.getPageSize(activity)+1);
                    BBSDetailAboutTZListActivity.setSelectedFloor(activity, BBSDetailAboutTZListActivity.getOrder(activity) % BBSDetailAboutTZListActivity.getPageSize(activity)==0?12:BBSDetailAboutTZListActivity.getOrder(activity) % BBSDetailAboutTZListActivity.getPageSize(activity));
                    BBSDetailAboutTZListActivity.loadComments(activity, BBSDetailAboutTZListActivity.getCurrentPage(activity), BBSDetailAboutTZListActivity.getPageSize(activity), BBSDetailAboutTZListActivity.getTzszType());
                    break;
                case "TZSZ":
                    BBSDetailAboutTZListActivity.getListView(activity).setVisibility(View.VISIBLE);
                    int selectedFloor;
                    // Page 1 drops its first item; other pages move the selected floor down one
                    // row instead.
                    if(BBSDetailAboutTZListActivity.getCurrentPage(activity) == 1){
                        val1.remove(0);
                    }else{
                        selectedFloor = BBSDetailAboutTZListActivity.getSelectedFloor(activity);
                        BBSDetailAboutTZListActivity.setSelectedFloor(activity, selectedFloor +1);
                    }
                    // An empty page keeps the adapter's previous comments.
                    if(val1.size() != 0){
                        BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                        BBSDetailAboutTZListActivity.getPostHelper(activity).comments = val1;
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }
                    BBSDetailAboutTZListActivity.getListView(activity).o();
                    BBSDetailAboutTZListActivity.getCommentTitleLayout(activity).setVisibility(View.GONE);

                    activity.new EnableLoadTask().execute(new Void[0]);
                    // Uses the floor computed by the normal load, then resets it to 0.
                    BBSDetailAboutTZListActivity.getListView(activity).setSelection(BBSDetailAboutTZListActivity.getSelectedFloor(activity));
                    BBSDetailAboutTZListActivity.setSelectedFloor(activity, 0);
                    break;
                case "type_huifu":
                    BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                    // An empty adapter takes every item except the first.
                    if(BBSDetailAboutTZListActivity.getPostHelper(activity).getCount() == 0){
                        int temp1 = 1;
                        for(;temp1 < val1.size(); ++temp1) {
                            BBsCommentData temp2 = val1.get(temp1);
                            BBSDetailAboutTZListActivity.getPostHelper(activity).comments.add(temp2);
                        }
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }else{
                        // Append only replies that follow the last shown floor within one page.
                        for(int temp1 = 0; temp1 < val1.size(); ++temp1){
                            BBsCommentData temp2 = val1.get(temp1);
                            // A floor that is not a number throws and ends the append for the rest
                            // of the list. Example: last shown floor 30, page size 12: floors 31
                            // to 42 are added, 30 and 43 are not.
                            int data = Integer.parseInt(temp2.getFloor());
                            int data2 = Integer.parseInt(BBSDetailAboutTZListActivity.getPostHelper(activity).comments.get(BBSDetailAboutTZListActivity.getPostHelper(activity).getCount() - 1).getFloor());
                            if(data > data2 && (data-data2) <= BBSDetailAboutTZListActivity.getPageSize(activity)){
                                BBSDetailAboutTZListActivity.getPostHelper(activity).comments.add(temp2);
                                BBSDetailAboutTZListActivity.getListView(activity).q();
                            }
                        }
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }
                    break;
                case "loadmore":
                    if(val1 != null && val1.size() != 0){
                        // The double-tap hint appears only after loading pages 2, 6 and 10.
                        if(BBSDetailAboutTZListActivity.getCurrentPage(activity) == 2 || BBSDetailAboutTZListActivity.getCurrentPage(activity) == 6 || BBSDetailAboutTZListActivity.getCurrentPage(activity) == 10) {
                            activity.setTitleText("双击回到顶部");
                            activity.new ResetTitleTask().execute(new Void[0]);
                        }
                        BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                        int temp1 = 0;
                        // Load-more appends all items, including the first.
                        for(;temp1 < val1.size(); ++temp1) {
                            BBsCommentData temp2 = val1.get(temp1);
                            BBSDetailAboutTZListActivity.getPostHelper(activity).comments.add(temp2);
                        }
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                        BBSDetailAboutTZListActivity.getListView(activity).p();
                    }else{
                        BBSDetailAboutTZListActivity.getListView(activity).q();
                    }
                    break;
                case "order":
                    // Replaces the list without its first item and resets paging to 1; when
                    // nothing is left, the old comments remain.
                    val1.remove(0);
                    if(val1.size() != 0){
                        BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                        BBSDetailAboutTZListActivity.getPostHelper(activity).comments = val1;
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }
                    BBSDetailAboutTZListActivity.setCurrentPage(activity, 1);
                    BBSDetailAboutTZListActivity.getListView(activity).setRefreshSuccess("加载成功");
                    // Jumps to row 1 only when more than five rows are shown.
                    if(BBSDetailAboutTZListActivity.getPostHelper(activity).getCount() > 5)
                        BBSDetailAboutTZListActivity.getListView(activity).setSelection(1);
                    BBSDetailAboutTZListActivity.getListView(activity).o();
                    break;
                case "refresh":
                    // Same as the order case, without moving the selection.
                    val1.remove(0);
                    if(val1.size() != 0){
                        BBSDetailAboutTZListActivity.getRelatedCommentText(activity).setText("相关评论");
                        BBSDetailAboutTZListActivity.getPostHelper(activity).comments = val1;
                        BBSDetailAboutTZListActivity.getPostHelper(activity).notifyDataSetChanged();
                    }
                    BBSDetailAboutTZListActivity.setCurrentPage(activity, 1);
                    BBSDetailAboutTZListActivity.getListView(activity).setRefreshSuccess("加载成功");
                    BBSDetailAboutTZListActivity.getListView(activity).o();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
