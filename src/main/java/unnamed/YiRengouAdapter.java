/*
 * List adapter for subscribed debts. Each row shows an underlined borrow id, the interest rate
 * with a percent sign, the discount rate as given, the subscribed amount after a currency sign,
 * and the add time. Tapping the borrow id triggers a BorrowItemClickListener built for that row's
 * position. Child views are found once per inflated row and cached in the tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.ZhaiQuanRG_Entity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 已认购债权
 */
@SuppressLint("InflateParams")
public class YiRengouAdapter extends BaseAdapter {

    public List<ZhaiQuanRG_Entity.list> rengouList;
    Context context;
    DisplayImageOptions displayOptions;
    String type;
    private LayoutInflater inflater;

    public YiRengouAdapter(Context context, String addEndPrice,
                           List<ZhaiQuanRG_Entity.list> rengouList) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.rengouList = rengouList;
        // The addEndPrice argument is kept in the type field.
        this.type = addEndPrice;
    }

    @Override
    public int getCount() {
        return rengouList.size();
    }

    @Override
    public Object getItem(int position) {
        return rengouList.get(position);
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
                    R.layout.listview_item_zhaiquanzhuanrang_yirengou, null);
            holder.projectNoView = (TextView) convertView
                    .findViewById(R.id.xiangmubianhao);
            holder.rateView = (TextView) convertView
                    .findViewById(R.id.nianhualilv);
            holder.discountRateView = (TextView) convertView
                    .findViewById(R.id.zheranglv);
            holder.amountView = (TextView) convertView
                    .findViewById(R.id.rengoujine);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.rengoushijian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The id is wrapped in an underline tag and parsed as HTML, so it appears underlined.
        holder.projectNoView.setText(Html.fromHtml("<u>"
                + rengouList.get(position).getBorrowId() + "</u>"));
        // The rate is appended as text; for example, 8.5 becomes "8.5%".
        holder.rateView.setText(new StringBuilder(String.valueOf(rengouList
                .get(position).getBorrowInterestRate())).append("%").toString());
        // The discount rate is shown exactly as returned, without the ×100 scaling that
        // TransferingListAdapter applies.
        holder.discountRateView.setText(rengouList.get(position)
                .getDiscountRate());
        holder.amountView.setText("￥"
                + rengouList.get(position).getLoanTendererMoney());

        holder.dateView.setText(rengouList.get(position)
                .getLoanAddtime());

        // A new listener is set on every bind, replacing the old one, so a recycled row reacts for
        // its current position.
        holder.projectNoView.setOnClickListener(new BorrowItemClickListener(this,
                position));

        return convertView;
    }

    public static class ViewHolder {
        public TextView projectNoView;
        public TextView rateView;
        public TextView discountRateView;
        public TextView amountView;
        public TextView dateView;

    }

}
