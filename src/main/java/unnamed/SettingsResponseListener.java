/*
 * Copies a notification-settings response into the fragment's check boxes. onSuccess parses the
 * content through the fragment's settings manager, then walks every entry of the settings list.
 * For each of seventeen recognised ids it sets a fixed triple of boxes from the entry's system,
 * email and sms values. All boxes come from the single array returned by getCheckBoxes. The box
 * index for an id is fixed by that id's position in the if-else chain, not by the id's value. Ids
 * missing from the chain, and values other than 0 or 1, leave boxes as they were.
 */
package unnamed;

import com.daldevan.anxindainew.entity.TongZhiSheZhiEntity;
import com.daldevan.anxindainew.ui.fragment.ZHDTFragment;

import java.util.List;

public class SettingsResponseListener implements ApiRequest.SuccessCallback {
    /**
     * smsValue, systemValue and emailValue are scratch copies of the entry being applied. Each
     * matched entry overwrites all three, so after a call they hold the last matched entry's
     * values. If nothing matched, they keep whatever an earlier call left, or their default of 0.
     */
    private int smsValue;
    private int systemValue;
    private int emailValue;
    /**
     * settings is reassigned on every call, and becomes null when parsing yields null.
     * settingsList is replaced only after a non-null parse, so a null response leaves the previous
     * list in place.
     */
    private TongZhiSheZhiEntity settings;
    private List<TongZhiSheZhiEntity.DetailData> settingsList;

    /**
     * Supplies both the settings manager used to parse and the check-box array that the branches
     * write to.
     */
    final ZHDTFragment fragment;

    public SettingsResponseListener(ZHDTFragment fragment){
        this.fragment = fragment;
    }

    // Each setting id drives three check boxes in a row: system, email, sms.
    @Override
    public void onSuccess(String content) {
        // Parsing is delegated to the fragment's settings manager, and the loop below works only
        // on its result.
        settings = ZHDTFragment.getSettingsManager(fragment).parse(content);
        // A null parse ends the call before any box is touched, so the screen keeps its earlier
        // ticks.
        if (settings == null) {
            return;
        }
        settingsList = settings.getData().getSettings();
        // The whole list is walked with no early exit. If an id appears twice, the later entry's
        // values win on that id's boxes.
        for (int i = 0; i < settingsList.size(); i++) {
            // Branch n of the chain, counting from 0, writes boxes 3n, 3n+1 and 3n+2. Id 19 is
            // branch 0 and writes 0 to 2, and id 207 is branch 16 and writes 48 to 50. An array
            // shorter than 51 elements throws ArrayIndexOutOfBoundsException when a late-branch id
            // such as 207 arrives.
            int id = settingsList.get(i).getId();
            if (id == 19) {
                // Id 19 is branch 0 and fills boxes 0, 1 and 2.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                // A box changes only on an exact 1 or 0. A value such as 2 or -1 fails both tests
                // and leaves box 0 untouched.
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[0].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[0].setChecked(false);
                }
                // The email value goes to the middle box of the triple, here index 1.
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[1].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[1].setChecked(false);
                }
                // The sms value goes to the last box of the triple, here index 2.
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[2].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[2].setChecked(false);
                }
            } else if (id == 28) {
                // Id 28 is branch 1 and fills boxes 3 to 5. It sits before id 20 even though 28 is
                // larger, because the index follows branch order.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[3].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[3].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[4].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[4].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[5].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[5].setChecked(false);
                }
            } else if (id == 20) {
                // Id 20 is branch 2 and fills boxes 6 to 8.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[6].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[6].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[7].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[7].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[8].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[8].setChecked(false);
                }
            } else if (id == 1) {
                // Id 1 is branch 3 and fills boxes 9 to 11. The smallest id therefore does not get
                // the lowest indices.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[9].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[9].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[10].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[10].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[11].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[11].setChecked(false);
                }
            } else if (id == 29) {
                // Id 29 is branch 4 and fills boxes 12 to 14. For example, system 1, email 0 and
                // sms 1 tick box 12, clear box 13 and tick box 14.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[12].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[12].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[13].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[13].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[14].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[14].setChecked(false);
                }
            } else if (id == 21) {
                // Id 21 is branch 5 and fills boxes 15 to 17.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[15].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[15].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[16].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[16].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[17].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[17].setChecked(false);
                }
            } else if (id == 22) {
                // Id 22 is branch 6 and fills boxes 18 to 20.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[18].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[18].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[19].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[19].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[20].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[20].setChecked(false);
                }
            } else if (id == 23) {
                // Id 23 is branch 7 and fills boxes 21 to 23.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[21].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[21].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[22].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[22].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[23].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[23].setChecked(false);
                }
            } else if (id == 2) {
                // Id 2 is branch 8 and fills boxes 24 to 26.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[24].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[24].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[25].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[25].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[26].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[26].setChecked(false);
                }
            } else if (id == 3) {
                // Id 3 is branch 9 and fills boxes 27 to 29.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[27].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[27].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[28].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[28].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[29].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[29].setChecked(false);
                }
            } else if (id == 24) {
                // Id 24 is branch 10 and fills boxes 30 to 32.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[30].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[30].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[31].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[31].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[32].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[32].setChecked(false);
                }
            } else if (id == 4) {
                // Id 4 is branch 11 and fills boxes 33 to 35.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[33].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[33].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[34].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[34].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[35].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[35].setChecked(false);
                }
            } else if (id == 6) {
                // Id 6 is branch 12 and fills boxes 36 to 38. No branch tests id 5, so an entry
                // with id 5 changes no box.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[36].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[36].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[37].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[37].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[38].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[38].setChecked(false);
                }
            } else if (id == 7) {
                // Id 7 is branch 13 and fills boxes 39 to 41.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[39].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[39].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[40].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[40].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[41].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[41].setChecked(false);
                }
            } else if (id == 204) {
                // Id 204 is branch 14 and fills boxes 42 to 44.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[42].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[42].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[43].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[43].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[44].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[44].setChecked(false);
                }
            } else if (id == 206) {
                // Id 206 is branch 15 and fills boxes 45 to 47. No branch tests id 205, so such an
                // entry is skipped.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[45].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[45].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[46].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[46].setChecked(false);
                }
                if (smsValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[47].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[47].setChecked(false);
                }
            } else if (id == 207) {
                // Id 207 is the last branch, 16, and fills boxes 48 to 50. It sets the lower bound
                // of 51 on the array length.
                systemValue = settingsList.get(i).getSystem();
                emailValue = settingsList.get(i).getEmail();
                smsValue = settingsList.get(i).getSms();
                if (systemValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[48].setChecked(true);
                } else if (systemValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[48].setChecked(false);
                }
                if (emailValue == 1) {
                    ZHDTFragment.getCheckBoxes(fragment)[49].setChecked(true);
                } else if (emailValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[49].setChecked(false);
                }
                if (smsValue == 1) {
                    // Box 50 is the highest index this listener writes. Adding a branch after this
                    // one means extending the array to 54.
                    ZHDTFragment.getCheckBoxes(fragment)[50].setChecked(true);
                } else if (smsValue == 0) {
                    ZHDTFragment.getCheckBoxes(fragment)[50].setChecked(false);
                }
            }
        }
    }
}
