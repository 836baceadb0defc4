/*
 * Reacts to checked changes among the 6-, 8- and 10-coin buttons. While the chosen button is still
 * checked, it clears the checks in getGroup2, records that amount as the coin count, and logs a
 * tracking event per choice.
 */
package unnamed;

import android.widget.RadioGroup;

import com.daldevan.anxindainew.BbsRewardActivity;
import com.daldevan.anxindainew.R;

public class RewardHighCoinCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BbsRewardActivity owner;

    public RewardHighCoinCheckListener(BbsRewardActivity activity) {
        owner = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EmptyLog.logMessage("checkedId:" + checkedId);
        // Reads the group's checked id instead of checkedId, so a cleared group, which reports -1,
        // falls through every case untouched.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bbs_reward_btn_6:
                if (BbsRewardActivity.getBtn6(owner).isChecked()) {
                    BbsRewardActivity.getGroup2(owner).clearCheck();
                    BbsRewardActivity.setCoinNum(owner, 6);
                }
                // Tracked each time this case is reached; 6, 8 and 10 all stay within the 1 to 10
                // range that submitting accepts.
                EventTracker.track(BbsRewardActivity.getContext(owner), "sixCoin");
                break;
            case R.id.bbs_reward_btn_8:
                if (BbsRewardActivity.getBtn8(owner).isChecked()) {
                    BbsRewardActivity.getGroup2(owner).clearCheck();
                    BbsRewardActivity.setCoinNum(owner, 8);
                }
                EventTracker.track(BbsRewardActivity.getContext(owner), "eightCoin");
                break;
            case R.id.bbs_reward_btn_10:
                if (BbsRewardActivity.getBtn10(owner).isChecked()) {
                    BbsRewardActivity.getGroup2(owner).clearCheck();
                    BbsRewardActivity.setCoinNum(owner, 10);
                }
                EventTracker.track(BbsRewardActivity.getContext(owner), "tenCoin");
                break;
        }
    }
}
