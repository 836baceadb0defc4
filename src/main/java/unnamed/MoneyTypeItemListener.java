/*
 * Relays a choice-list click on a ViewMoneyType widget to its select listener, passing the name,
 * value and id found at the clicked position.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.widget.ViewMoneyType;

public class MoneyTypeItemListener implements ChoiceAdapter.ItemClickListener {
	final ViewMoneyType viewMoneyType;

	public MoneyTypeItemListener(ViewMoneyType viewMoneyType) {
		this.viewMoneyType = viewMoneyType;
	}

	@Override
	public void onItemClick(View view, int position) {
		// With no listener set, the click is ignored and the selected value stays unchanged. The
		// three arrays must be parallel and long enough for the position.
		if (ViewMoneyType.getSelectListener(viewMoneyType) != null) {
			ViewMoneyType.setSelectedValue(viewMoneyType,
					ViewMoneyType.getValues(viewMoneyType)[position]);
			ViewMoneyType.getSelectListener(viewMoneyType).onItemSelected(
					ViewMoneyType.getNames(viewMoneyType)[position],
					ViewMoneyType.getValues(viewMoneyType)[position],
					ViewMoneyType.getIds(viewMoneyType)[position]);
		}
	}
}
