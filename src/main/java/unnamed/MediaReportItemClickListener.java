/*
 * Opens the link of a tapped media report list item in an outside viewer through an ACTION_VIEW
 * intent. It looks up the item by list position in the activity's loaded entity and stores its URL
 * as the activity's filter key through static accessors. It then adds a scheme if one is missing
 * and starts the viewer with a custom transition.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.gongyi.ProjectMediaBaodaoActity;

/**
 * 项目报道列表item点击监听类
 * @see com.daldevan.anxindainew.ui.gongyi.ProjectMediaBaodaoActity
 */
public class MediaReportItemClickListener implements AdapterView.OnItemClickListener{
    final ProjectMediaBaodaoActity context;

    public MediaReportItemClickListener(ProjectMediaBaodaoActity baodaoactity){
        this.context = baodaoactity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position indexes directly into the entity's list, so the adapter must show that same
        // list in the same order.
        ProjectMediaBaodaoActity.setFilterKey(context,

                ProjectMediaBaodaoActity.getEntity(context).getData().getList().get(position).getUrl());

        if(ProjectMediaBaodaoActity.getListView(context) != null) {
            if(!ProjectMediaBaodaoActity.getFilterKey(context).startsWith("https://")&&!ProjectMediaBaodaoActity.getFilterKey(context).startsWith("http://")){
                ProjectMediaBaodaoActity.setFilterKey(context, "http://"+ProjectMediaBaodaoActity.getFilterKey(context));
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ProjectMediaBaodaoActity.getFilterKey(context)));
            context.startActivity(intent);
            // Called right after startActivity so the transition applies to this launch.
            context.overridePendingTransition(R.layout.main_in,R.layout.main_out);
        }
    }
}
