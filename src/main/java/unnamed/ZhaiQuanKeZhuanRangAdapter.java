/*
 * List adapter for transferable debts. Each row shows an underlined borrow id, the principal after
 * a currency sign, the interest rate with a percent sign, the next pay date and the last day.
 * Every bind attaches two listeners for the row's position: InvestDetailClickListener2 on the
 * borrow id, which opens the detail screen, and ZhaiQuanPostClickListener on the transfer button,
 * which opens the transfer screen. Both listeners read context and zhaiQuanList directly from the
 * adapter.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.ZhaiQuanKZR_Entity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ZhaiQuanKeZhuanRangAdapter extends BaseAdapter {

    /**
     * Read directly by both click listeners at click time, so changes to this list affect what
     * later taps send.
     */
    public List<ZhaiQuanKZR_Entity.list> zhaiQuanList;
    /**
     * Both listeners cast this to Activity for the transition, so the adapter must be created with
     * an Activity.
     */
    Context context;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    private AppPreferences helper;
    private LayoutInflater inflater;

    public ZhaiQuanKeZhuanRangAdapter(Context context,
                                      List<ZhaiQuanKZR_Entity.list> zhaiQuanList) {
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
                    R.layout.listview_item_zhaiquanzhuanrang_kezhuanrang, null);
            holder.projectNoView = (TextView) convertView
                    .findViewById(R.id.xiangmubianhao);
            holder.transferAmountView = (TextView) convertView
                    .findViewById(R.id.kezhuanrangjine);
            holder.rateView = (TextView) convertView
                    .findViewById(R.id.nianhualilv);
            holder.investDateView = (TextView) convertView
                    .findViewById(R.id.rengoushijian);
            holder.dueDateView = (TextView) convertView
                    .findViewById(R.id.daoqishijian);
            holder.transferButton = (Button) convertView
                    .findViewById(R.id.btn_zhuanrang);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.projectNoView.setText(Html.fromHtml("<u>"
                + zhaiQuanList.get(position).getBorrowId() + "</u>"));
        holder.transferAmountView.setText("￥"
                + zhaiQuanList.get(position).getPrincipal());
        holder.rateView.setText(new StringBuilder(String.valueOf(zhaiQuanList
                .get(position).getBorrowInterestRate())).append("%").toString());
        // The next pay date is shown in the view held as investDateView.
        holder.investDateView.setText(zhaiQuanList.get(position)
                .getNextPayDate());
        holder.dueDateView.setText(zhaiQuanList.get(position).getLastDay());

        // Both listeners are replaced on every bind, so each recycled row reacts for its current
        // position.
        holder.projectNoView
                .setOnClickListener(new InvestDetailClickListener2(this,
                        position));
        holder.transferButton
                .setOnClickListener(new ZhaiQuanPostClickListener(this, position));

        return convertView;
    }

    public static class ViewHolder {
        public TextView projectNoView;
        public TextView transferAmountView;
        public TextView rateView;
        public TextView investDateView;
        public TextView dueDateView;
        public Button transferButton;
    }

}
