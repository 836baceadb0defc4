/*
 * Parses an XML comment response, runs it through CommentListProcessor, stores the result on the
 * fragment, and then acts on the request's action. For the refresh action it drops the first
 * comment, swaps in the adapter's list if any comments remain, resets paging to page 1 and ends
 * the refresh. For the receiver action it appends the last parsed comment unless its floor equals
 * the floor of the adapter's last comment. Any exception is caught and ignored, leaving the list
 * as it was.
 */
package unnamed;

import com.daldevan.anxindainew.domain.BBsCommentData;
import com.daldevan.anxindainew.ui.fragment.InfoDetailListFragment;

public class InfoDetailResponseCallback implements HttpClient2.SuccessCallback {

    private final InfoDetailListFragment fragment;

    public InfoDetailResponseCallback(InfoDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, String action) {
        try {
            BbsXmlParser parser = new BbsXmlParser();
            InfoDetailListFragment.setComments(fragment, parser.parseComments(response));
            InfoDetailListFragment.setComments(fragment, new CommentListProcessor().process(InfoDetailListFragment.getComments(fragment)));
            if (action
                    .equals(InfoDetailListFragment.getRefreshAction(fragment))) {
                // The first parsed comment is removed before display, and an empty list is left
                // alone so that remove(0) cannot throw.
                if (InfoDetailListFragment.getComments(fragment).size() != 0) {
                    InfoDetailListFragment.getComments(fragment).remove(0);
                }
                // If nothing remains after that removal, the adapter keeps its previous comments.
                if (InfoDetailListFragment.getComments(fragment).size() != 0) {
                    InfoDetailListFragment.getCommentAdapter(fragment).comments = InfoDetailListFragment.getComments(fragment);
                    InfoDetailListFragment.getCommentAdapter(fragment)
                            .notifyDataSetChanged();
                }

                // After a refresh the page index goes back to 1, and load-more is then re-enabled
                // on the list.
                InfoDetailListFragment.setPageIndex(fragment, 1);
                InfoDetailListFragment.getListView(fragment).setRefreshSuccess(
                        "加载成功");
                InfoDetailListFragment.getListView(fragment).startLoadMore();
            } else if (action
                    .equals(InfoDetailListFragment.getReceiverAction(fragment))) {
                // Only the last parsed comment is considered here. An empty list throws at this
                // point, and the catch below swallows the exception.
                BBsCommentData comment = (BBsCommentData) InfoDetailListFragment.getComments(fragment)
                        .get(InfoDetailListFragment.getComments(fragment).size() - 1);
                if (InfoDetailListFragment.getCommentAdapter(fragment).getCount() == 0) {
                    InfoDetailListFragment.getCommentAdapter(fragment).comments.add(comment);
                    InfoDetailListFragment.getCommentAdapter(fragment)
                            .notifyDataSetChanged();
                } else {
                    // A comment whose floor matches the adapter's last comment is not added. For
                    // example, two receipts of floor 5 add it only once.
                    if (InfoDetailListFragment.getCommentAdapter(fragment).comments
                            .get(InfoDetailListFragment.getCommentAdapter(fragment).getCount() - 1)
                            .getFloor() != comment.getFloor()) {
                        InfoDetailListFragment.getCommentAdapter(fragment).comments.add(comment);
                        InfoDetailListFragment.getCommentAdapter(fragment)
                                .notifyDataSetChanged();
                    }
                }
            }

        } catch (Exception e) {
        }
    }
}
