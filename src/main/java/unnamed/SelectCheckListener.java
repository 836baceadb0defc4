/*
 * Keeps a message's selection flag in step with its row checkbox. After each change it asks the
 * owning adapter's activity to refresh the header, footer and select views against the whole
 * message list, then logs an "accountMessageList" event.
 */
package unnamed;

import android.widget.CompoundButton;

import com.daldevan.anxindainew.entity.SystemMessageEntity;

class SelectCheckListener implements CompoundButton.OnCheckedChangeListener 
	{
		final SystemMessageAdapter owner;
		private final SystemMessageEntity.MessageData message;

		SelectCheckListener(SystemMessageAdapter owner,
				SystemMessageEntity.MessageData message) {
			this.owner = owner;
			this.message = message;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Sets the flag to the new checked state before the refresh, so updateSelectButtons
			// sees the current selection.
			if (isChecked) {

				this.message.setSelect(true);
			} else {
				this.message.setSelect(false);
			}
			owner.activity.updateSelectButtons(owner.headerView, owner.footerView, owner.selectView,
					owner.messages);
			EventTracker.logEvent(owner.context, "accountMessageList");
		}
	}
