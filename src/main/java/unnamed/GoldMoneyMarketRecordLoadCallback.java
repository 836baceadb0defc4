/*
 * Handles a successful record response in three steps. It parses the response through the activity
 * and stores the result with setRecord, then reads that stored record back. If the record holds a
 * non-empty list, it binds a new GoldMoneyMarketRecordAdapter and shows the title row; otherwise
 * it shows the empty-state image.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.GoldMoneyMarketRecordActivity;

public class GoldMoneyMarketRecordLoadCallback implements ApiRequest.SuccessCallback {

	final GoldMoneyMarketRecordActivity activity;
	public GoldMoneyMarketRecordLoadCallback(GoldMoneyMarketRecordActivity goldMoneyMarketRecordActivity) {
		this.activity = goldMoneyMarketRecordActivity;
	}

	@Override
	public void onSuccess(String response) {
		// A parse exception is printed and swallowed, and setRecord is then skipped. The record
		// keeps its previous value, so the check below can see an earlier record or null.
		try {
			this.activity.dismissLoading();
			GoldMoneyMarketRecordActivity.setRecord(this.activity, this.activity.parseRecord(response));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A null record, null data, null list or a list of size 0 all count as no data and take
		// the else branch.
		if(GoldMoneyMarketRecordActivity.getRecord(this.activity)!= null&&GoldMoneyMarketRecordActivity.getRecord(this.activity).getData() != null && GoldMoneyMarketRecordActivity.getRecord(this.activity).getData().getList() != null && GoldMoneyMarketRecordActivity.getRecord(this.activity).getData().getList().size() != 0){
			GoldMoneyMarketRecordActivity.setRecordData(this.activity, new GoldMoneyMarketRecordAdapter(this.activity, GoldMoneyMarketRecordActivity.getRecord(this.activity).getData().getList()));
			GoldMoneyMarketRecordActivity.getListView(this.activity).setAdapter(GoldMoneyMarketRecordActivity.getRecordData(this.activity));
			GoldMoneyMarketRecordActivity.getLoadingView(this.activity).setVisibility(View.GONE);
			GoldMoneyMarketRecordActivity.getTitleLayout(this.activity).setVisibility(View.VISIBLE);
		}else{
			GoldMoneyMarketRecordActivity.getLoadingView(this.activity).setVisibility(View.GONE);
			GoldMoneyMarketRecordActivity.getListView(this.activity).setVisibility(View.GONE);
			GoldMoneyMarketRecordActivity.getNoNumImage(this.activity).setVisibility(View.VISIBLE);
			GoldMoneyMarketRecordActivity.getNoDataHint(this.activity).setVisibility(View.GONE);
		}
	}

}
