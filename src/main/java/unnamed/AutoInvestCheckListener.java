/*
 * Keeps one row's deletes entry in step with that row's delete checkbox. Checking it stores the
 * loan id and unchecking it stores "-1". After either change, the two action buttons are restyled
 * from the updated list.
 */
package unnamed;

import android.widget.CompoundButton;

class AutoInvestCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final int position;
	final AutoInvestAdapter adapter;

	AutoInvestCheckListener(AutoInvestAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
		if (isChecked) {
			adapter.deletes.get(position).setDelete(true);
			adapter.deletes.get(position).setId(
					adapter.loans.get(position).getiD());
		} else {
			adapter.deletes.get(position).setDelete(false);
			adapter.deletes.get(position).setId("-1");
		}
		adapter.activity.updateButtonStyles(adapter.buttonOne,
				adapter.buttontwo, adapter.deletes);
	}
}
