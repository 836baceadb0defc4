/*
 * Failure callback for the income-record list. It restores the UI according to which request
 * failed, by comparing the request type given at construction with the activity's three type
 * values.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyIncomeRecordActivity;

public class IncomeRecordErrorHandler implements ApiRequest.FailureCallback {

    /**
     * 请求类型
     */
    private final String requestType;

    public IncomeRecordErrorHandler(final MyIncomeRecordActivity activity,final String requestType){
        this.activity = activity;
        this.requestType = requestType;
    }

    final MyIncomeRecordActivity activity;

    @Override
    public void onFailure(){
        // Initial load: hides the spinner and the list, and shows the no-network text.
        if(requestType.equals(MyIncomeRecordActivity.getNormalType(activity))) {
            MyIncomeRecordActivity.getLoadingView(activity).setVisibility(View.GONE);
            MyIncomeRecordActivity.getListView(activity).setVisibility(View.GONE);
            MyIncomeRecordActivity.getNoDataHint(activity).setVisibility(View.VISIBLE);
            MyIncomeRecordActivity.getNoDataHint(activity).setText(activity.getResources().getString(R.string.not_net_hint));
         }else if(requestType.equals(MyIncomeRecordActivity.getRefreshType(activity))){
            // Pull-to-refresh ends with a failure message instead of blanking the list, so rows
            // already loaded stay visible.
            MyIncomeRecordActivity.getListView(activity).setRefreshSuccess("加载失败，暂无网络数据");
        }else if(requestType.equals(MyIncomeRecordActivity.getLoadMoreType(activity))){

          // Load-more only stops the footer. A type that matches none of the three does nothing.
          MyIncomeRecordActivity.getListView(activity).stopLoadMore();
        }
    }
}
