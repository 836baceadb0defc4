/*
 * Runs when the user confirms a successful praise: it raises the entity's praise count locally and
 * redraws the list, so the row total updates without refetching.
 */
package unnamed;

import com.daldevan.anxindainew.entity.SpringListChildEntity;

class PraiseConfirmListener implements CustomAlertDialog.ConfirmCallback {
	final PraiseResponseCallback finalCallback;
	private final SpringListChildEntity entity;

	PraiseConfirmListener(PraiseResponseCallback finalCallback,
			SpringListChildEntity entity) {
		this.finalCallback = finalCallback;
		this.entity = entity;
	}

	public void onConfirm() {
		// A count that is not an integer throws NumberFormatException here; a count of 7 is stored
		// back as the string 8.
		int tempPraise = Integer.parseInt(entity.getPraise_num());

		tempPraise = tempPraise + 1;

		entity.setPraise_num(tempPraise + "");
		finalCallback.adapter.notifyDataSetChanged();
	}
}
