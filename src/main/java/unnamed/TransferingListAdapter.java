/*
 * List adapter for items being transferred. Each row shows the borrow amount, the discount rate
 * scaled by 100, and a round progress bar filled from the transfer progress. A divider is shown
 * only above the first row. Child views are looked up once per inflated row and cached in the
 * view's tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.ZhaiQuanZRZ_Entity;
import com.daldevan.anxindainew.widget.RoundProgressBar;

import java.util.List;

public class TransferingListAdapter extends BaseAdapter {

    public List<ZhaiQuanZRZ_Entity.list> items;
    private Context context;
    private LayoutInflater inflater;

    public TransferingListAdapter(Context context, List<ZhaiQuanZRZ_Entity.list> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(
                    R.layout.listview_item_transfering, null);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.tv_money);
            holder.rateView = (TextView) convertView.findViewById(R.id.tv_rate);
            holder.progressBar = (RoundProgressBar) convertView
                    .findViewById(R.id.roundProgressBar);
            holder.dividerView = convertView.findViewById(R.id.view1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The discount rate arrives as a string. A null value throws NullPointerException and
        // non-numeric text throws NumberFormatException, which fails the whole bind.
        double rateMun = Double.parseDouble(items.get(position)
                .getDiscountRate());
        holder.amountView.setText(items.get(position).getBorrowAmount());
        // Displayed as a percentage number without a sign; for example, "0.5" becomes 50.0 and is
        // shown as "50.0".
        holder.rateView.setText(new StringBuilder(String.valueOf(rateMun * 100))
                .toString());
        String progress = items.get(position).getTransferProgress();
        // A null or empty progress skips the update. Otherwise the value must be an integer
        // string: "50" sets 50, while "50.5" throws NumberFormatException.
        if (!TextUtils.isEmpty(progress)) {
            holder.progressBar.setProgress(Integer.parseInt(progress));
        }
        // Visibility is set in both branches, because a recycled first-row view can be reused at
        // another position.
        if (position == 0) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public static class ViewHolder {
        private TextView amountView;
        private TextView rateView;
        private RoundProgressBar progressBar;
        private View dividerView;
    }

}
