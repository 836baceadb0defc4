/*
 * Handles a successful activity-list response by parsing it through the main tab activity and
 * updating preference flags that drive the discover tab's hint. Ids already hinted are kept as a
 * JSON array string under one preference key. Each new response is compared with that array by
 * position, and any larger id is appended. An empty activity list clears the discover flag. A
 * parse failure or missing data leaves every preference unchanged.
 */
package unnamed;

import com.daldevan.anxindainew.entity.HuoDongEntity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;

public class ActivityHintCallback implements ApiRequest.SuccessCallback {

    public ActivityHintCallback(final MainTabFragmentActivity activity){
        this.activity = activity;
    }

    final MainTabFragmentActivity activity;
    /**
     * 活动提示
     */
    @Override
    public void onSuccess(String response) {
        HuoDongEntity huodongentity = null;
        try {
            // A parse error is only printed; huodongentity then stays null and the checks below
            // skip every preference update.
            huodongentity = activity.parseActivity(response);

        } catch (Exception e) {

            e.printStackTrace();

        }
        if (huodongentity != null&&huodongentity.getData()!=null&&huodongentity.getData().getActivities() != null) {
            if(huodongentity.getData().getActivities().size() != 0) {

               // Reads the ids saved so far. A null result sends control to the else branch, which
               // builds the array from scratch.
               JSONArray activityAlreadyExist = MainTabFragmentActivity.getPrefs(activity).getJsonArray("hint_activity_ids","");
                if (activityAlreadyExist != null) {
                    for (int i = 0; i < huodongentity.getData().getActivities().size(); i++) {
                        try {
                            // Compares by position, not by membership: with stored [3, 5] and
                            // incoming [3, 7], only 7 is appended, giving [3, 5, 7]. Ids appended
                            // here lengthen the array during the loop, so later positions may be
                            // compared against them. A position past the array's end makes getInt
                            // throw JSONException, which is caught, and that id is not added.
                            if (huodongentity.getData().getActivities().get(i).getId() > activityAlreadyExist.getInt(i)) {

                                activityAlreadyExist.put(huodongentity.getData().getActivities().get(i).getId());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    if (activityAlreadyExist != null) {
                        MainTabFragmentActivity.getPrefs(activity).putString("hint_activity_ids", activityAlreadyExist.toString());

                    }
                    // Set every time this branch runs, whether or not any id was appended.
                    MainTabFragmentActivity.getPrefs(activity).saveBoolean("Tab_discoverHintYaoQing", true);

                    // Raised whenever the stored array holds at least one id, new or old. An empty
                    // stored array stays empty, because getInt throws at every position.
                    if(activityAlreadyExist.length()!=0){
                        MainTabFragmentActivity.getPrefs(activity).putBoolean("Tab_discoverActivity", true);

                    }

                } else {
                    // With nothing stored yet, every incoming id is saved and the discover flag is
                    // raised.
                    final JSONArray activityIds = new JSONArray();
                    for (int i = 0; i < huodongentity.getData().getActivities().size(); i++) {
                        activityIds.put(huodongentity.getData().getActivities().get(i).getId());
                    }

                    if (activityIds != null) {

                        MainTabFragmentActivity.getPrefs(activity).putBoolean("Tab_discoverActivity", true);
                        MainTabFragmentActivity.getPrefs(activity).putString("hint_activity_ids", activityIds.toString());

                    }
                }

            }else{
                // A response with zero activities turns the discover flag off.
                MainTabFragmentActivity.getPrefs(activity).putBoolean("Tab_discoverActivity",false);
            }

        }

    }



}
