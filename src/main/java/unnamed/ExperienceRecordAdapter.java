/*
 * Lists experience-fund claim records, binding each LingQuJiLuEntity.Entity to a recycled row that
 * shows its id, amount in currency form, grant and expiry dates, source and status. A
 * RecordViewHolder is stored as the row's tag when the row is first inflated and is fetched back
 * on reuse.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.LingQuJiLuEntity;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ExperienceRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    public List<LingQuJiLuEntity.Entity> items = null;
    /**
     * Holds the entity bound most recently by getView and is overwritten on every row bind.
     */
    private LingQuJiLuEntity.Entity item;


    public ExperienceRecordAdapter(Context context, List<LingQuJiLuEntity.Entity> items) {
        super();
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the entity.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordViewHolder holder;
        if (convertView == null) {
            holder = new RecordViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_tiyanjin_lingqujilu, null);
            convertView.setTag(holder);
        } else {
            holder = (RecordViewHolder) convertView.getTag();
        }
        // Views are looked up again on every bind, even when the holder came from a recycled row.
        holder.idText = (TextView) convertView.findViewById(R.id.text_xuhao);
        holder.amountText = (TextView) convertView.findViewById(R.id.text_tiyanjine);
        holder.grantDateText = (TextView) convertView.findViewById(R.id.text_lingquriqi);
        holder.expireDateText = (TextView) convertView.findViewById(R.id.text_youxiaoriqi);
        holder.sourceText = (TextView) convertView.findViewById(R.id.text_laiyuan);
        holder.statusText = (TextView) convertView.findViewById(R.id.text_zhuangtai);
        item = items.get(position);
        holder.idText.setText(String.valueOf(item.getId()));
        holder.amountText.setText(formatAmount(item.getAmount()));
        // Keeps the text before the first "T"; a value with no "T" is shown whole.
        holder.grantDateText.setText(item.getAddTime().split("T")[0]);
        holder.expireDateText.setText(item.getPassTime().split("T")[0]);
        holder.sourceText.setText(item.getSourceName());
        // Only states 1 and -1 set the status text.
        if (item.getState() == 1) {
            holder.statusText.setText("可使用");
        } else if (item.getState() == -1) {
            holder.statusText.setText("已过期");
        }
        return convertView;
    }

    public static class RecordViewHolder {
        TextView idText;// 序号
        TextView amountText;// 金额
        TextView grantDateText;// 领取日期
        TextView expireDateText;// 有效日期
        TextView sourceText;// 来源
        TextView statusText;// 状态
    }

    //将double数转为带￥的金额样式
    public String formatAmount(Double amount) {
        String formatted = "";
        // A null amount gives an empty string rather than a formatted zero.
        if (amount != null) {
            // A BigDecimal built from the double keeps its exact binary value. The Locale.CHINA
            // currency format then rounds it to two decimals with grouping, so 1234.5 shows as
            // 1,234.50 after the currency sign.
            BigDecimal bd = new BigDecimal(amount);
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
            formatted = nf.format(bd);
        }
        return formatted;
    }
}
