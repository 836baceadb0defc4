/*
 * Applies a comment-list response to the BBS detail fragment according to the action string passed
 * with it. The XML is parsed and processed into the fragment's comment list. Load-more then
 * appends that list to the adapter. Refresh replaces the adapter's list and resets the page to 1.
 * The receiver action adds only comments whose floor numbers follow the last one shown. The
 * fragment's list, adapter, page and views are shared state, read and written through its static
 * accessors.
 */
package unnamed;

import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.ui.fragment.BBSDetailListFragment;

public class BbsDetailCommentsResponseHandler implements HttpClient2.SuccessCallback {
    final BBSDetailListFragment fragment;
    /**
     * Floor of the adapter's last comment, read again from the adapter on each pass of the
     * receiver loop.
     */
    private int lastFloor;

    public BbsDetailCommentsResponseHandler(BBSDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, String tabName) {
        // Any exception, including XML and number parsing errors, is caught and the rest of the
        // branch is skipped; the catch only settles the refresh and load-more indicators.
        try {
            BBSDetailListFragment.setCommentList(fragment, new BbsXmlParser().parseComments(response));
            // The processed list replaces the parsed one, so every branch below works on processed
            // data.
            BBSDetailListFragment.setCommentList(fragment, new CommentListProcessor().process(BBSDetailListFragment.getCommentList(fragment)));
            if (tabName.equals(BBSDetailListFragment.getLoadMoreAction(fragment))) {
                if (BBSDetailListFragment.getCommentList(fragment) != null
                        && BBSDetailListFragment.getCommentList(fragment).size() != 0) {
                    // On pages 2, 6 and 10 only, the title view shows the double-tap-to-top text
                    // and a DelayedTitleTask is started.
                    if (BBSDetailListFragment.getPage(fragment) == 2 || BBSDetailListFragment.getPage(fragment) == 6 || BBSDetailListFragment.getPage(fragment) == 10) {
                        BBSDetailListFragment.getBbsNameView(fragment).setText("双击回到顶部");
                        fragment.new DelayedTitleTask().execute();
                    }
                    BBSDetailListFragment.getRelatedCommentsView(fragment).setText("相关评论");
                    BBsCommentData commData;
                    // Load-more appends every item in order, so 20 shown comments plus a batch of
                    // 10 gives 30.
                    for (int i = 0; i < BBSDetailListFragment.getCommentList(fragment).size(); i++) {
                        commData = (BBsCommentData) BBSDetailListFragment.getCommentList(fragment).get(i);
                        BBSDetailListFragment.getCommentAdapter(fragment).comments.add(commData);
                    }
                    BBSDetailListFragment.getCommentAdapter(fragment).notifyDataSetChanged();
                    BBSDetailListFragment.getListView(fragment).setLoadMoreSuccess();
                } else {
                    BBSDetailListFragment.getListView(fragment).stopLoadMore();
                }
            } else if (tabName.equals(BBSDetailListFragment.getRefreshAction(fragment))) {
                // Refresh drops element 0 first. An empty or null list throws here, and the catch
                // skips the page reset below.
                BBSDetailListFragment.getCommentList(fragment).remove(0);
                if (BBSDetailListFragment.getCommentList(fragment).size() != 0) {
                    BBSDetailListFragment.getRelatedCommentsView(fragment).setText("相关评论");
                    // The adapter takes the list returned by getCommentList as its own list; no
                    // copy is made here.
                    BBSDetailListFragment.getCommentAdapter(fragment).comments = BBSDetailListFragment.getCommentList(fragment);
                    BBSDetailListFragment.getCommentAdapter(fragment).notifyDataSetChanged();
                }
                // The page reset and the refresh-finished calls run even when no comments are left
                // after the removal, and load-more is then started again.
                BBSDetailListFragment.setPage(fragment, 1);
                BBSDetailListFragment.getListView(fragment).setRefreshSuccess("加载成功");
                BBSDetailListFragment.getListView(fragment).startLoadMore();
            } else if (tabName.equals(BBSDetailListFragment.getReceiverAction(fragment))) {
                BBsCommentData commData;
                BBSDetailListFragment.getRelatedCommentsView(fragment).setText("相关评论");
                if (BBSDetailListFragment.getCommentAdapter(fragment).getCount() == 0) {
                    // With an empty adapter, index 0 is skipped just as the refresh branch drops
                    // it, so a list of 5 adds 4 comments.
                    for (int i = 1; i < BBSDetailListFragment.getCommentList(fragment).size(); i++) {
                        commData = (BBsCommentData) BBSDetailListFragment.getCommentList(fragment).get(i);
                        BBSDetailListFragment.getCommentAdapter(fragment).comments.add(commData);
                    }
                    BBSDetailListFragment.getCommentAdapter(fragment).notifyDataSetChanged();
                } else {
                    for (int i = 0; i < BBSDetailListFragment.getCommentList(fragment).size(); i++) {
                        commData = (BBsCommentData) BBSDetailListFragment.getCommentList(fragment).get(i);
                        int currentFloor = Integer.parseInt(commData.getFloor());

                        // Floors are parsed as integers. A non-numeric floor throws, and because
                        // the catch has no receiver case, any comments added so far stay in the
                        // adapter without a redraw.
                        lastFloor = Integer.parseInt(BBSDetailListFragment.getCommentAdapter(fragment).comments.get(BBSDetailListFragment.getCommentAdapter(fragment).getCount() - 1)
                                .getFloor());
                        // Only a comment 1 to 12 floors above the current last one is added. With
                        // lastFloor 20, floor 25 is added and becomes the new last, so a following
                        // floor 38 is rejected because 38 minus 25 is 13.
                        if (currentFloor > lastFloor && currentFloor - lastFloor <= 12) {
                            BBSDetailListFragment.getCommentAdapter(fragment).comments.add(commData);
                            BBSDetailListFragment.getListView(fragment).stopLoadMore();
                        }
                    }
                    BBSDetailListFragment.getCommentAdapter(fragment).notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            if (BBSDetailListFragment.getRefreshAction(fragment).equals(tabName)) {
                BBSDetailListFragment.getListView(fragment).setRefreshFail();
            } else if (BBSDetailListFragment.getLoadMoreAction(fragment).equals(tabName)) {
                BBSDetailListFragment.getListView(fragment).stopLoadMore();
            }
        }
    }
}
