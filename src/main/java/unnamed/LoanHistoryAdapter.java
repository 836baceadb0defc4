/*
 * Binds GetExperenceLoanHistoryEntity.list items to rows inflated from
 * listview_item_tiyanjin_toubiaojilu, reusing convertView when the list view supplies one. The
 * list field is public, so callers may replace or change it, after which notifyDataSetChanged is
 * needed for the view to reread getCount.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GetExperenceLoanHistoryEntity;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * The bids made with trial money, one row each: loan, amount, expected interest and date.
 */
public class LoanHistoryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Must not be null, since getCount calls size on it.
     */
    public List<GetExperenceLoanHistoryEntity.list> list;

    public LoanHistoryAdapter(Context context, List<GetExperenceLoanHistoryEntity.list> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_item_tiyanjin_toubiaojilu, parent, false);
        }
        // Amount and interest strings are parsed as BigDecimal, which throws NumberFormatException
        // on non-numeric text; the time is cut at its first "T", so a yyyy-MM-ddTHH:mm:ss value
        // keeps only yyyy-MM-dd.
        GetExperenceLoanHistoryEntity.list item = list.get(position);
        // Chinese currency format, e.g. "1000.5" is shown as 1,000.50 with the yuan sign.
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
        ((TextView) convertView.findViewById(R.id.text_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.text_tiyanjine)).setText(nf.format(new BigDecimal(item.getAmount())));
        ((TextView) convertView.findViewById(R.id.text_lixi)).setText(nf.format(new BigDecimal(item.getInterest())));
        ((TextView) convertView.findViewById(R.id.text_shijian)).setText(item.getAddTime().split("T")[0]);
        return convertView;
    }
}
