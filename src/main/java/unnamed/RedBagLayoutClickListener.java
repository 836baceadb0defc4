/*
 * Reads the adapter's selectionList flags together with the activity's selectedCount, usage text
 * and selected ids.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MyRedBagAboutInvestActivity1;

import org.json.JSONArray;

/**
 * The older red-bag picker's confirm bar: the picked positions are kept for next time and the
 * amount used and the picked ids go back to the screen that asked.
 */
public class RedBagLayoutClickListener implements View.OnClickListener {
    final MyRedBagAboutInvestActivity1 activity;

    public RedBagLayoutClickListener(MyRedBagAboutInvestActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing picked, the tap is ignored and the screen stays open.
        if (activity.selectedCount == 0) {
            return;
        }
        // The flagged indexes go into a JSON array, so flags on rows 0 and 2 save "[0,2]" under
        // "reb_bag_num_json" through the activity's preference helper.
        JSONArray positions = new JSONArray();
        for (int i = 0; i < MyRedBagAboutInvestActivity1.getAdapter(activity).selectionList.size(); i++) {
            if (MyRedBagAboutInvestActivity1.getAdapter(activity).selectionList.get(i).isDelete()) {
                positions.put(i);
            }
        }
        MyRedBagAboutInvestActivity1.getPreferenceHelper(activity).saveString("reb_bag_num_json", positions.toString());
        String ids = MyRedBagAboutInvestActivity1.getSelectedIds(activity);
        Intent intent = new Intent();
        intent.putExtra("redbag_dikou", MyRedBagAboutInvestActivity1.getUsageText(activity));
        // substring(1) drops the first character of the string that getSelectedIds returns.
        intent.putExtra("redbag_couponIds", ids.substring(1));
        // setResult comes before finish so the calling screen receives these extras.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        // back_in and back_out are set right after finish, so they animate the closing.
        activity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
    }
}
