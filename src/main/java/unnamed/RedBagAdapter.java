/*
 * Fills rows from the red-bag list inside a RedGagListEntity, and marks each row whose position is
 * flagged in selectionList. selectionList belongs to the caller, and both lists are public so the
 * picker's confirm listener can read the flags through the adapter.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.entity.RedGagListEntity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The older red-bag picker's rows: amount, condition, number and expiry; a picked row (its flag in
 * selectionList, by position) shows the selected background.
 */
public class RedBagAdapter extends BaseAdapter {
    private final Context context;
    public List<RedGagListEntity.list> redBagList;
    public List<ListDeleteEntity> selectionList;

    public RedBagAdapter(Context context, RedGagListEntity entity, List<ListDeleteEntity> selectionList) {
        this.context = context;
        // The entity and its data must be non-null here, because the list is taken from them at
        // construction.
        this.redBagList = entity.getData().getList();
        this.selectionList = selectionList;
    }

    @Override
    public int getCount() {
        return redBagList.size();
    }

    @Override
    public Object getItem(int position) {
        return redBagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every field below is set on every call, including both background
        // cases. Otherwise a row could show a previous row's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_redbag1, null);
        }
        RedGagListEntity.list item = redBagList.get(position);
        DecimalFormat format = new DecimalFormat();
        // "#####.00" always shows two decimals, with no grouping and no required integer digit: 5
        // shows "5.00", 0.5 shows ".50", and 1234.567 shows "1234.57".
        format.applyPattern("#####.00");
        ((TextView) convertView.findViewById(R.id.myredbag_rate)).setText(format.format(item.getAmount()));
        ((TextView) convertView.findViewById(R.id.myredbag_tiaojian)).setText("注:" + item.getDescription2());
        ((TextView) convertView.findViewById(R.id.myredbag_bianhao)).setText("ID:" + item.getId());
        // The "T" becomes a space, and then the last 8 characters are cut. A value ending in
        // hh:mm:ss keeps only its date and a trailing space.
        String expire = item.getExpire().trim().replace("T", " ");
        ((TextView) convertView.findViewById(R.id.myredbag_passTime)).setText("有效期至：" + expire.substring(0, expire.length() - 8));
        convertView.findViewById(R.id.txt_lijishiyong).setVisibility(View.GONE);
        // The bounds check makes any row beyond selectionList count as not picked.
        boolean picked = position < selectionList.size() && selectionList.get(position).isDelete();
        ((LinearLayout) convertView.findViewById(R.id.rl_item_redbag))
                .setBackgroundResource(picked ? R.drawable.hongbao_bg_select : R.drawable.hongbao_bg);
        return convertView;
    }
}
