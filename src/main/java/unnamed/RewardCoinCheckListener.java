/*
 * Reacts to checked changes among the 1-, 2- and 3-coin buttons. While the chosen button is still
 * checked, it clears the checks in getGroup1, records that amount as the coin count, and logs a
 * tracking event for the choice.
 */
package unnamed;

import android.widget.RadioGroup;

import com.daldevan.anxindainew.BbsRewardActivity;
import com.daldevan.anxindainew.R;

public class RewardCoinCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BbsRewardActivity owner;

    public RewardCoinCheckListener(BbsRewardActivity activity) {
        owner = activity;
    }

    public void onCheckedChanged(RadioGroup group, int checkedId) {
        EmptyLog.logMessage("checkedId:" + checkedId);
        // Switches on the group's checked button rather than checkedId; when nothing is checked
        // this is -1, no case matches and nothing changes.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.bbs_reward_btn_1:
                if (BbsRewardActivity.getBtn1(owner).isChecked()) {
                    BbsRewardActivity.getGroup1(owner).clearCheck();
                    BbsRewardActivity.setCoinNum(owner, 1);
                }
                // Logged whenever this case is reached, even if the button's own check fails.
                EventTracker.track(BbsRewardActivity.getContext(owner), "oneCoin");
                break;
            case R.id.bbs_reward_btn_2:
                if (BbsRewardActivity.getBtn2(owner).isChecked()) {
                    BbsRewardActivity.getGroup1(owner).clearCheck();
                    BbsRewardActivity.setCoinNum(owner, 2);
                }
                EventTracker.track(BbsRewardActivity.getContext(owner), "twoCoin");
                break;
            case R.id.bbs_reward_btn_3:
                if (BbsRewardActivity.getBtn3(owner).isChecked()) {
                    BbsRewardActivity.getGroup1(owner).clearCheck();
                    BbsRewardActivity.setCoinNum(owner, 3);
                }
                EventTracker.track(BbsRewardActivity.getContext(owner), "threeCoin");
                break;
        }
    }
}
