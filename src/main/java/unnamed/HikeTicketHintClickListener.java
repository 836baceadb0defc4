/*
 * A hint listener that reaches the activity through its owning HikeTicketClickListener2 and shows
 * a bottom toast about the 10000 investment threshold.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

class HikeTicketHintClickListener implements View.OnClickListener {
	final HikeTicketClickListener2 owner;

	HikeTicketHintClickListener(HikeTicketClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		new ExclamationToast(owner.activity, Gravity.BOTTOM, true, "投资10000以上才能使用加息券")
				.showShort();
	}
}
