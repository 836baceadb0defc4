/*
 * Opens WantRedeemActivity for a tapped row of the assignment list, passing that row's id and old
 * principal as the string extras "assignid" and "assignmoney".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.AssignMentActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.WantRedeemActivity;
import com.daldevan.anxindainew.newentity.AssignMentList_Entity;

public class AssignItemClick implements AdapterView.OnItemClickListener {
    final AssignMentActivity activity;

    public AssignItemClick(AssignMentActivity assignMentActivity) {
        activity = assignMentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long itemId) {
        Intent intent = new Intent(activity, WantRedeemActivity.class);
        Bundle bundle = new Bundle();
        // itemIndex is used directly as an index into the activity's return list, so that list
        // must line up one-to-one with the rows shown; each element is cast to
        // AssignMentList_Entity.list before its fields are read.
        bundle.putString("assignid", ((AssignMentList_Entity.list) AssignMentActivity.getReturnList(activity).get(itemIndex)).getId());
        bundle.putString("assignmoney", ((AssignMentList_Entity.list) AssignMentActivity.getReturnList(activity).get(itemIndex)).getOldPrincipal());
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
