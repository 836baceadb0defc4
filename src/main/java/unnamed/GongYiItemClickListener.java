/*
 * Turns a tap on a GongYiActivity list row into a launch of GongYiDetailActivity. The chosen class
 * entry's id and name travel in a Bundle under the keys ID and NAME.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.entity.ClassListEntity;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.ui.gongyi.GongYiActivity;
import com.daldevan.anxindainew.ui.gongyi.GongYiDetailActivity;

public class GongYiItemClickListener implements ZrcListView.ItemClickCallback {
    final GongYiActivity activity;

    public GongYiItemClickListener(GongYiActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(ZrcListView zrcListView, View view, int position, long id) {
        // Position 0 maps to no entry and is skipped, while position 1 reads class list index 0.
        int Row = position - 1;
        if (Row >= 0 && GongYiActivity.getClassList(activity) != null) {
            Bundle bundle = new Bundle();
            // Entries are cast to ClassListEntity.DataEntity.ListEntity, so an element of any
            // other type throws ClassCastException.
            bundle.putInt("ID", ((ClassListEntity.DataEntity.ListEntity) GongYiActivity.getClassList(activity).get(Row)).getId());
            bundle.putString("NAME", ((ClassListEntity.DataEntity.ListEntity) GongYiActivity.getClassList(activity).get(Row)).getClassName());
            GongYiActivity.launchActivity(activity, GongYiDetailActivity.class, bundle);
        }
    }
}
