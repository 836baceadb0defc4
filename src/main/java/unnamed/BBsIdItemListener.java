/*
 * Relays a choice-list click on a ViewBBsId widget to its select listener. It reads the widget's
 * parallel name, value and id arrays through static accessors.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.widget.ViewBBsId;

public class BBsIdItemListener implements ChoiceAdapter.ItemClickListener {
	final ViewBBsId bbsId;

	public BBsIdItemListener(ViewBBsId viewBBsId) {
		this.bbsId = viewBBsId;
	}

	@Override
	public void onItemClick(View view, int position) {
		// When no listener is set, nothing happens, not even an update of the selected value.
		// Position must be a valid index into all three arrays.
		if (ViewBBsId.getSelectListener(bbsId) != null) {
			ViewBBsId.setSelectedValue(
					bbsId,
					ViewBBsId.getValues(bbsId)[position]);
			ViewBBsId.getSelectListener(bbsId).onItemSelected(
					ViewBBsId.getNames(bbsId)[position],
					ViewBBsId.getValues(bbsId)[position],
					ViewBBsId.getIds(bbsId)[position]);
		}
	}
}
