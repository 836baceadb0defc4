/*
 * List adapter that always reports 15 rows. Each row inflates the question-detail layout and looks
 * up its content and dialog layouts, but no data is bound to them. The infoList constructor
 * argument is not stored, so the row count does not depend on it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.InfoData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class WendaDetailAdapter extends BaseAdapter {

    private Context context;
    private AppPreferences helper;
    private LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    boolean loadImages = true;
    private View contentView;

    public WendaDetailAdapter(Context context, List<InfoData> infoList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A fixed count: the list shows exactly 15 rows whatever data the constructor received.
        return 15;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not a data element.
        return position;

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.listview_item_wenda_detail, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These lookups repeat on every bind, recycled rows included. The TextView fields of the
        // holder are never assigned here and stay null.
        holder.rowLayout = (RelativeLayout) convertView
                .findViewById(R.id.rela_content);
        holder.dialogLayout = (LinearLayout) convertView
                .findViewById(R.id.map_dialog_zj);
        return convertView;
    }

    public final class ViewHolder {

        public TextView categoryView;
        public TextView questionView;
        public TextView answerView;
        public TextView dateView;
        public TextView userView;
        public TextView replyView;

        public RelativeLayout rowLayout;
        public LinearLayout dialogLayout;

    }

}
