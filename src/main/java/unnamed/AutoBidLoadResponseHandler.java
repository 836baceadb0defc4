/*
 * Applies the auto-bid list response to the activity's views by parsing it into a loan entity and
 * branching on the tab value the handler was built with. For the normal value it builds a new
 * adapter. For the refresh value it swaps fresh data into the existing adapter. In both branches
 * an empty or unparsed result switches the screen to the empty-state image. Loan rows are paired
 * by index with a list of delete flags that the other auto-bid listeners read and toggle.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.entity.MyAutoLoanEntity;
import com.daldevan.anxindainew.ui.ZiDongTouBiaoActivity;

import java.util.ArrayList;
import java.util.List;

public class AutoBidLoadResponseHandler implements ApiRequest.SuccessCallback {
    final ZiDongTouBiaoActivity activity;
    /**
     * Compared with the activity's normal and refresh type values; any other value only dismisses
     * the loading dialog.
     */
    private final String selectedTab;
    /**
     * If parsing throws, this keeps its earlier value, which is null for a new handler, so the
     * empty-state branch is taken.
     */
    private MyAutoLoanEntity loanData;

    public AutoBidLoadResponseHandler(ZiDongTouBiaoActivity activity, String selectedTab) {
        this.activity = activity;
        this.selectedTab = selectedTab;
    }

    @Override
    public void onSuccess(String response) {
        // Dismissed first so the dialog closes on every path, including a parse failure.
        ZiDongTouBiaoActivity.dismissLoadingDialog(activity);
        try {
            loanData = activity.parseAutoLoan(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedTab.equals(ZiDongTouBiaoActivity.getNormalType(activity))) {
            ZiDongTouBiaoActivity.getListView(activity).setVisibility(View.VISIBLE);
            if (loanData != null && loanData.getData() != null
                    && loanData.getData().getAutoLoans() != null
                    && loanData.getData().getAutoLoans().size() != 0) {
                // One unselected flag per loan, in the same order: 3 loans give 3 false entries,
                // so row positions and flag indices match.
                List<ListDeleteEntity> deleteStateList = new ArrayList<ListDeleteEntity>();
                for (int i = 0; i < loanData.getData().getAutoLoans().size(); i++) {
                    ListDeleteEntity deleteState = new ListDeleteEntity();
                    deleteState.setDelete(false);
                    deleteStateList.add(deleteState);
                }
                // Besides the loans and their flags, the new adapter also receives the activity's
                // submit and reset buttons.
                ZiDongTouBiaoActivity.setListAdapter(activity, new AutoInvestAdapter(activity,
                        loanData.getData().getAutoLoans(), deleteStateList,
                        ZiDongTouBiaoActivity.getSubmitButton(activity),
                        ZiDongTouBiaoActivity.getResetButton(activity)));
                ZiDongTouBiaoActivity.getListView(activity).setAdapter(ZiDongTouBiaoActivity.getListAdapter(activity));
                ZiDongTouBiaoActivity.getLoadingView(activity).setVisibility(View.GONE);
                ZiDongTouBiaoActivity.getBottomButtons(activity).setVisibility(View.VISIBLE);
            } else {
                ZiDongTouBiaoActivity.getBottomButtons(activity).setVisibility(View.GONE);
                ZiDongTouBiaoActivity.getLoadingView(activity).setVisibility(View.GONE);
                ZiDongTouBiaoActivity.getListView(activity).setVisibility(View.GONE);
                ZiDongTouBiaoActivity.getNoNumImage(activity).setVisibility(View.VISIBLE);
                // The no-data hint is hidden here because it carries the network-error text set by
                // the failure callback, while the empty case uses the image.
                ZiDongTouBiaoActivity.getNoDataHint(activity).setVisibility(View.GONE);
            }
        } else if (selectedTab.equals(ZiDongTouBiaoActivity.getRefreshType(activity))) {
            ZiDongTouBiaoActivity.getListView(activity).setVisibility(View.VISIBLE);
            if (loanData != null && loanData.getData() != null
                    && loanData.getData().getAutoLoans() != null
                    && loanData.getData().getAutoLoans().size() != 0) {
                List<ListDeleteEntity> deleteStateList = new ArrayList<ListDeleteEntity>();
                for (int i = 0; i < loanData.getData().getAutoLoans().size(); i++) {
                    ListDeleteEntity deleteState = new ListDeleteEntity();
                    deleteState.setDelete(false);
                    deleteStateList.add(deleteState);
                }
                // Relies on an adapter left by an earlier normal-tab load. Both lists are replaced
                // together so their sizes stay equal before the redraw.
                ZiDongTouBiaoActivity.getListAdapter(activity).deletes = deleteStateList;
                ZiDongTouBiaoActivity.getListAdapter(activity).loans = loanData.getData().getAutoLoans();
                ZiDongTouBiaoActivity.getListAdapter(activity).notifyDataSetChanged();
                ZiDongTouBiaoActivity.getBottomButtons(activity).setVisibility(View.VISIBLE);
            } else {
                ZiDongTouBiaoActivity.getLoadingView(activity).setVisibility(View.GONE);
                ZiDongTouBiaoActivity.getListView(activity).setVisibility(View.GONE);
                ZiDongTouBiaoActivity.getNoNumImage(activity).setVisibility(View.VISIBLE);
                ZiDongTouBiaoActivity.getNoDataHint(activity).setVisibility(View.GONE);
                ZiDongTouBiaoActivity.getBottomButtons(activity).setVisibility(View.GONE);
            }
        }
    }
}
