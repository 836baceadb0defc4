package unnamed;

import com.daldevan.anxindainew.entity.TongZhiSheZhiEntity;
import com.daldevan.anxindainew.ui.fragment.ZHDTFragment;

/**
 * Shows the server's account notification settings on ZHDTFragment's checkboxes: each setting
 * id has a row of three boxes (system, email, sms), in the order of GROUPS. A flag of 1 checks
 * its box, 0 clears it, any other value leaves it; ids not in GROUPS are skipped.
 */
public class SettingsApplier implements ApiRequest.SuccessCallback {

	/** The setting id of each row of boxes, as the fragment sends them. */
	private static final int[] GROUPS = { 19, 28, 20, 1, 29, 21, 22, 23, 2, 3, 24, 4, 6, 7, 204,
			206, 207 };

	private final ZHDTFragment fragment;

	public SettingsApplier(ZHDTFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		TongZhiSheZhiEntity entity = ZHDTFragment.getSettingsManager(fragment).parseSettings(result);
		for (TongZhiSheZhiEntity.DetailData detail : entity.getData().getSettings()) {
			for (int row = 0; row < GROUPS.length; row++) {
				if (GROUPS[row] == detail.getId()) {
					apply(row * 3, detail.getSystem());
					apply(row * 3 + 1, detail.getEmail());
					apply(row * 3 + 2, detail.getSms());
				}
			}
		}
	}

	private void apply(int box, int flag) {
		if (flag == 1) {
			ZHDTFragment.getCheckBoxes(fragment)[box].setChecked(true);
		} else if (flag == 0) {
			ZHDTFragment.getCheckBoxes(fragment)[box].setChecked(false);
		}
	}
}
