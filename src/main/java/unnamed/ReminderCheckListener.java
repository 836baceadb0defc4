/*
 * Keeps a ReminderAdapter row's deleteList entry in step with its checkbox. Checking sets the
 * delete flag and copies the loan's id; unchecking clears the flag and stores "-1". Either way, it
 * then refreshes the two buttons through updateButtonStyles.
 */
package unnamed;

import android.widget.CompoundButton;

class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ReminderAdapter adapter;
    private final int position;

    ReminderCheckListener(ReminderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {// 选中
            adapter.deleteList.get(position).setDelete(true);
            adapter.deleteList.get(position)
                    .setId(adapter.loanList.get(position).getId());

        } else {// 未选中
            adapter.deleteList.get(position).setDelete(false);
            adapter.deleteList.get(position).setId("-1");
        }
        adapter.activity.updateButtonStyles(adapter.firstButton,
                adapter.secondButton,
                adapter.deleteList);
    }
}
