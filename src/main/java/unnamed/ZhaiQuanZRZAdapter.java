/*
 * List adapter for debts being transferred that shows only each item's BID, underlined. Tapping it
 * opens a detail screen through ZhaiQuanZRZClickListener. The listener reads context and
 * zhaiQuanList directly from this adapter. Only the project-number view is cached in the row's
 * tag.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.ZhaiQuanZRZData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZhaiQuanZRZAdapter extends BaseAdapter {

    public List<ZhaiQuanZRZData> zhaiQuanList;
    /**
     * The click listener casts this to Activity, so an Activity must be passed in.
     */
    Context context;

    private LayoutInflater inflater;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    private AppPreferences helper;

    public ZhaiQuanZRZAdapter(Context context,
                              List<ZhaiQuanZRZData> zhaiQuanList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.zhaiQuanList = zhaiQuanList;
    }

    @Override
    public int getCount() {
        return zhaiQuanList.size();
    }

    @Override
    public Object getItem(int position) {
        return zhaiQuanList.get(position);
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
                    R.layout.listview_item_zhaiquanzhuanrang_zhuanrangzhong,
                    null);
            holder.projectNoView = (TextView) convertView
                    .findViewById(R.id.xiangmubianhao);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ZhaiQuanZRZData zhaiQuan = new ZhaiQuanZRZData();
        zhaiQuan = zhaiQuanList.get(position);
        // The BID is wrapped in an underline tag and parsed as HTML so it appears underlined.
        holder.projectNoView.setText(Html.fromHtml("<u>" + zhaiQuan.getBID()
                + "</u>"));
        // A new listener replaces the old one on each bind, so a recycled row opens the item at
        // its current position.
        holder.projectNoView
                .setOnClickListener(new ZhaiQuanZRZClickListener(this, position));

        return convertView;
    }

    public static class ViewHolder {
        public TextView projectNoView;
    }

}
