/*
 * Turns a click on a row's start/pause checkbox into a local broadcast that carries the loan id
 * and the requested enable flag. This class does not change the list data itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

class AutoInvestToggleListener implements View.OnClickListener {

	private final boolean checked;
	private final int position;
	final AutoInvestAdapter adapter;

	AutoInvestToggleListener(AutoInvestAdapter adapter, boolean checked, int position) {
		this.adapter = adapter;
		this.checked = checked;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String enable = "0";
		// The flag inverts the state captured at bind time. A rule shown as started sends "0", and
		// a paused one sends "1".
		if (!checked){
			enable = "1"; 
		} else{
			enable = "0"; 
		}

		Intent intent = new Intent(); 
		intent.setAction("com.daldevan.anxindainew.zidongtoubiaoqidong.refresh"); 
		intent.putExtra("id", adapter.loans.get(position).getiD());
		intent.putExtra("enable", enable); 
		adapter.broadcastManager.sendBroadcast(intent);
	}
}
