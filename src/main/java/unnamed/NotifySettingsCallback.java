/*
 * Applies a parsed settings reply to TZDTFragment's checkbox grid. Each DetailData entry whose id
 * is one of eight known values drives three consecutive checkboxes: system, email and SMS, in that
 * order. The ids map to rows 0 to 7, so the checkbox index is row * 3 + channel. For example, id
 * 15 is row 3, so its email flag sets box 3*3+1 = 10. Entries with other ids are ignored, and a
 * flag other than 0 or 1 leaves its box unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.entity.TongZhiSheZhiEntity;
import com.daldevan.anxindainew.ui.fragment.TZDTFragment;

import java.util.List;

public class NotifySettingsCallback implements ApiRequest.SuccessCallback {
    /**
     * Scratch copies of the current entry's three flags. They are overwritten for each matching
     * entry and hold the last match's values after the loop.
     */
    private int systemState;
    private int emailState;
    private int smsState;

    /**
     * The whole parsed reply, kept after onSuccess returns.
     */
    private TongZhiSheZhiEntity settings;

    /**
     * The settings list from the reply's data section. It is walked in order, so if an id appears
     * twice the later entry's flags win.
     */
    private List<TongZhiSheZhiEntity.DetailData> details;
    final TZDTFragment fragment;

    public NotifySettingsCallback(TZDTFragment tzdtFragment) {
        fragment = tzdtFragment;
    }

    @Override
    public void onSuccess(String body) {
        // Nothing here catches exceptions, so any failure in parse, getData or getSettings
        // propagates to whoever invoked onSuccess.
        settings = TZDTFragment.getLoader(fragment).parse(body);
        details = settings.getData().getSettings();
        int settingsId;

        // Each entry is matched by id through the if/else chain, so list order only matters when
        // an id repeats.
        for (TongZhiSheZhiEntity.DetailData detailData : details) {
            settingsId = detailData.getId();
            if (settingsId == 13) {

                // Id 13 is row 0, so its flags drive boxes 0, 1 and 2.
                systemState = detailData.getSystem();
                emailState = detailData.getEmail();
                smsState = detailData.getSms();

                // System flag: 1 checks the row's first box, 0 unchecks it, and any other value
                // leaves it as it was.
                if (systemState == 1) {
                    // setChecked notifies any OnCheckedChangeListener attached to the box when the
                    // state actually changes, so applying this reply can trigger that listener.
                    TZDTFragment.getCheckBoxes(fragment)[0].setChecked(true);
                } else if (systemState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[0].setChecked(false);
                }

                // Email flag, applied the same way to the row's middle box.
                if (emailState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[1].setChecked(true);
                } else if (emailState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[1].setChecked(false);
                }

                // SMS flag, applied the same way to the row's last box.
                if (smsState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[2].setChecked(true);
                } else if (smsState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[2].setChecked(false);
                }
            } else if (settingsId == 27) {
                // Id 27 is row 1: system, email and SMS go to boxes 3, 4 and 5.
                systemState = detailData.getSystem();
                emailState = detailData.getEmail();
                smsState = detailData.getSms();

                if (systemState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[3].setChecked(true);
                } else if (systemState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[3].setChecked(false);
                }

                if (emailState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[4].setChecked(true);
                } else if (emailState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[4].setChecked(false);
                }

                if (smsState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[5].setChecked(true);
                } else if (smsState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[5].setChecked(false);
                }
            } else if (settingsId == 14) {
                // Id 14 is row 2: system, email and SMS go to boxes 6, 7 and 8.
                systemState = detailData.getSystem();
                emailState = detailData.getEmail();
                smsState = detailData.getSms();

                if (systemState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[6].setChecked(true);
                } else if (systemState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[6].setChecked(false);
                }

                if (emailState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[7].setChecked(true);
                } else if (emailState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[7].setChecked(false);
                }

                if (smsState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[8].setChecked(true);
                } else if (smsState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[8].setChecked(false);
                }
            } else if (settingsId == 15) {
                // Id 15 is row 3: system, email and SMS go to boxes 9, 10 and 11.
                systemState = detailData.getSystem();
                emailState = detailData.getEmail();
                smsState = detailData.getSms();

                if (systemState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[9].setChecked(true);
                } else if (systemState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[9].setChecked(false);
                }

                if (emailState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[10].setChecked(true);
                } else if (emailState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[10].setChecked(false);
                }

                if (smsState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[11].setChecked(true);
                } else if (smsState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[11].setChecked(false);
                }
            } else if (settingsId == 16) {
                // Id 16 is row 4: system, email and SMS go to boxes 12, 13 and 14.
                systemState = detailData.getSystem();
                emailState = detailData.getEmail();
                smsState = detailData.getSms();

                if (systemState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[12].setChecked(true);
                } else if (systemState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[12].setChecked(false);
                }

                if (emailState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[13].setChecked(true);
                } else if (emailState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[13].setChecked(false);
                }

                if (smsState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[14].setChecked(true);
                } else if (smsState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[14].setChecked(false);
                }
            } else if (settingsId == 17) {
                // Id 17 is row 5: system, email and SMS go to boxes 15, 16 and 17.
                systemState = detailData.getSystem();
                emailState = detailData.getEmail();
                smsState = detailData.getSms();

                if (systemState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[15].setChecked(true);
                } else if (systemState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[15].setChecked(false);
                }

                if (emailState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[16].setChecked(true);
                } else if (emailState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[16].setChecked(false);
                }

                if (smsState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[17].setChecked(true);
                } else if (smsState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[17].setChecked(false);
                }
            } else if (settingsId == 18) {
                // Id 18 is row 6: system, email and SMS go to boxes 18, 19 and 20.
                systemState = detailData.getSystem();
                emailState = detailData.getEmail();
                smsState = detailData.getSms();

                if (systemState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[18].setChecked(true);
                } else if (systemState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[18].setChecked(false);
                }

                if (emailState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[19].setChecked(true);
                } else if (emailState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[19].setChecked(false);
                }

                if (smsState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[20].setChecked(true);
                } else if (smsState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[20].setChecked(false);
                }
            } else if (settingsId == 210) {
                // Id 210 is row 7, the last, using boxes 21, 22 and 23, so the checkbox array must
                // hold at least 24 entries.
                systemState = detailData.getSystem();
                emailState = detailData.getEmail();
                smsState = detailData.getSms();

                if (systemState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[21].setChecked(true);
                } else if (systemState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[21].setChecked(false);
                }

                if (emailState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[22].setChecked(true);
                } else if (emailState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[22].setChecked(false);
                }

                if (smsState == 1) {
                    TZDTFragment.getCheckBoxes(fragment)[23].setChecked(true);
                } else if (smsState == 0) {
                    TZDTFragment.getCheckBoxes(fragment)[23].setChecked(false);
                }
            }
        }
    }
}
