/*
 * Opens the detail screen for one repayment-plan loan when its row is tapped, passing the loan as
 * a serializable extra under "loanData", then records an "accountPayBackList" event.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.ReturnPlanDetailActivity;
import com.daldevan.anxindainew.entity.ReturnPlanEntity;

class ReturnPlanClickListener implements View.OnClickListener {
    final ReturnPlanAdapter adapter;
    private final ReturnPlanEntity.DataBean.ListBean.LoanListBean loanBean;

    ReturnPlanClickListener(ReturnPlanEntity.DataBean.ListBean.LoanListBean loanBean, ReturnPlanAdapter adapter) {

        this.loanBean = loanBean;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, ReturnPlanDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("loanData", loanBean);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
        // The event is logged after startActivity returns; the adapter's package-visible context
        // serves both calls.
        EventTracker.onEvent(adapter.context, "accountPayBackList");
    }
}
