/*
 * Parses a notification-settings response and mirrors it onto the fragment's checkbox array. Each
 * settings entry with id 9, 10, 11, 12, 25 or 26 drives three consecutive checkboxes, allocated in
 * that order from index 0, which hold its system, email and SMS switches. A value of 1 checks a
 * box, 0 unchecks it, and any other value leaves the box as it was. Entries with other ids are
 * skipped.
 */
package unnamed;

import com.daldevan.anxindainew.entity.TongZhiSheZhiEntity;
import com.daldevan.anxindainew.ui.fragment.JKDTFragment;

import java.util.List;

public class JKDTSettingsCallback implements ApiRequest.SuccessCallback {

    private final JKDTFragment fragment;
    private TongZhiSheZhiEntity settingsEntity;
    private List<TongZhiSheZhiEntity.DetailData> details;
    /**
     * These switch values are overwritten by each matching entry in turn, so after the loop they
     * hold the values of the last matching entry.
     */
    private int systemNotify;
    private int emailNotify;
    private int smsNotify;

    public JKDTSettingsCallback(JKDTFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        // Parsing goes through the fragment's settings manager, and the list of per-id entries
        // comes from the entity's data.
        settingsEntity = JKDTFragment.getSettingsManager(fragment).parseSettings(result);
        details = settingsEntity.getData().getSettings();
        // 获取开关量并进行展示
        for (TongZhiSheZhiEntity.DetailData settingsDetail : details) {
            // Id 9 drives boxes 0 to 2, id 10 boxes 3 to 5, id 11 boxes 6 to 8, id 12 boxes 9 to
            // 11, id 25 boxes 12 to 14, and id 26 boxes 15 to 17, each group in system, email, SMS
            // order.
            int detailId = settingsDetail.getId();
            // For example, an entry with id 9 and system 1, email 0 and sms 1 checks box 0, clears
            // box 1 and checks box 2.
            if (detailId == 9) {
                systemNotify = settingsDetail.getSystem();
                emailNotify = settingsDetail.getEmail();
                smsNotify = settingsDetail.getSms();

                // Only 0 and 1 are acted on, so any other value keeps the box's current checked
                // state.
                if (systemNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[0].setChecked(true);
                } else if (systemNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[0].setChecked(false);
                }

                if (emailNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[1].setChecked(true);
                } else if (emailNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[1].setChecked(false);
                }

                if (smsNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[2].setChecked(true);
                } else if (smsNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[2].setChecked(false);
                }

                // Ids are exclusive, so continue skips the remaining id tests for this entry.
                continue;
            }
            // Same pattern as id 9, shifted to boxes 3 to 5.
            if (detailId == 10) {
                systemNotify = settingsDetail.getSystem();
                emailNotify = settingsDetail.getEmail();
                smsNotify = settingsDetail.getSms();

                if (systemNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[3].setChecked(true);
                } else if (systemNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[3].setChecked(false);
                }

                if (emailNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[4].setChecked(true);
                } else if (emailNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[4].setChecked(false);
                }

                if (smsNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[5].setChecked(true);
                } else if (smsNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[5].setChecked(false);
                }

                continue;
            }
            // Same pattern, on boxes 6 to 8.
            if (detailId == 11) {
                systemNotify = settingsDetail.getSystem();
                emailNotify = settingsDetail.getEmail();
                smsNotify = settingsDetail.getSms();

                if (systemNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[6].setChecked(true);
                } else if (systemNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[6].setChecked(false);
                }

                if (emailNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[7].setChecked(true);
                } else if (emailNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[7].setChecked(false);
                }

                if (smsNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[8].setChecked(true);
                } else if (smsNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[8].setChecked(false);
                }

                continue;
            }
            // Same pattern, on boxes 9 to 11.
            if (detailId == 12) {
                systemNotify = settingsDetail.getSystem();
                emailNotify = settingsDetail.getEmail();
                smsNotify = settingsDetail.getSms();

                if (systemNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[9].setChecked(true);
                } else if (systemNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[9].setChecked(false);
                }

                if (emailNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[10].setChecked(true);
                } else if (emailNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[10].setChecked(false);
                }

                if (smsNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[11].setChecked(true);
                } else if (smsNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[11].setChecked(false);
                }

                continue;
            }
            // Ids jump from 12 to 25 here, but the boxes carry on without a gap at 12 to 14.
            if (detailId == 25) {
                systemNotify = settingsDetail.getSystem();
                emailNotify = settingsDetail.getEmail();
                smsNotify = settingsDetail.getSms();

                if (systemNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[12].setChecked(true);
                } else if (systemNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[12].setChecked(false);
                }

                if (emailNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[13].setChecked(true);
                } else if (emailNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[13].setChecked(false);
                }

                if (smsNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[14].setChecked(true);
                } else if (smsNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[14].setChecked(false);
                }

                continue;
            }
            // This is the last group, boxes 15 to 17, so the checkbox array needs at least 18
            // entries. Otherwise an ArrayIndexOutOfBoundsException is thrown when this id appears.
            if (detailId == 26) {
                systemNotify = settingsDetail.getSystem();
                emailNotify = settingsDetail.getEmail();
                smsNotify = settingsDetail.getSms();

                if (systemNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[15].setChecked(true);
                } else if (systemNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[15].setChecked(false);
                }

                if (emailNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[16].setChecked(true);
                } else if (emailNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[16].setChecked(false);
                }

                if (smsNotify == 1) {
                    JKDTFragment.getCheckBoxes(fragment)[17].setChecked(true);
                } else if (smsNotify == 0) {
                    JKDTFragment.getCheckBoxes(fragment)[17].setChecked(false);
                }
            }
        }
    }
}
