/*
 * Lists transferable debts from one ZhaiQuanKZR_Entity.Data. Each row shows the borrow id,
 * principal and a red-packet icon, and the first row also shows today's remaining transfer limit.
 * Rows are recycled through a TransferableViewHolder whose views are looked up once at inflation.
 * Each bind attaches fresh listeners for the row tap (detail screen) and the transfer button, and
 * both listeners read context and type from this adapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.ZhaiQuanKZR_Entity;

import java.util.List;

@SuppressLint("InflateParams")
public class TransferableAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ZhaiQuanKZR_Entity.Data data;
    public List<ZhaiQuanKZR_Entity.list> items;
    /**
     * Shared scratch value: every getView and every transfer click overwrites it with the current
     * item's red packet, so it reflects whichever ran last.
     */
    double redPacket = 0;
    int type;
    /**
     * Must be an Activity, since the listeners cast it to apply transitions.
     */
    Context context;

    public TransferableAdapter(Context context, ZhaiQuanKZR_Entity.Data data, int type) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.data = data;
        this.type = type;
        this.context = context;
        items = data.getList();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        TransferableViewHolder holder;
        if (convertView == null) {
            holder = new TransferableViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_transferable, null);

            holder.idText = (TextView) convertView.findViewById(R.id.txt_id);
            holder.amountText = (TextView) convertView.findViewById(R.id.txt_money);
            holder.transferButton = (Button) convertView.findViewById(R.id.btn_transfer);
            holder.limitText = (TextView) convertView.findViewById(R.id.txt_limit);
            holder.redPacketIcon = (ImageView) convertView.findViewById(R.id.img_redbag);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.rl_transferable);
            convertView.setTag(holder);
        } else {
            holder = (TransferableViewHolder) convertView.getTag();
        }
        ZhaiQuanKZR_Entity.list item = data.getList().get(position);
        // Recycled rows need the explicit GONE branch, or a row reused from position 0 would keep
        // the limit text.
        if (position == 0) {
            holder.limitText.setVisibility(View.VISIBLE);
            holder.limitText.setText("今日剩余可转让额度为：" + data.getLeftAmountToday());
        } else {
            holder.limitText.setVisibility(View.GONE);
        }
        // Strips ".00" from whole amounts, so "20.00" gives 20. Empty text counts as no red packet.
        String tempRedPacket = item.getRedPacket().replace(".00", "");
        redPacket = TextUtils.isEmpty(tempRedPacket) ? 0 : Double.parseDouble(tempRedPacket);
        // Shows the icon only for positive amounts. Zero and negative values hide it, which
        // recycled rows need.
        if (redPacket != 0 && redPacket > 0) {
            holder.redPacketIcon.setVisibility(View.VISIBLE);
        } else {
            holder.redPacketIcon.setVisibility(View.GONE);
        }
        holder.idText.setText(item.getBorrowId());
        holder.amountText.setText(item.getPrincipal());
        // Listeners are replaced on each bind so a recycled row acts on its current item, not the
        // one it was inflated for.
        holder.rowLayout.setOnClickListener(new TransferDetailClickListener2(this, item));
        holder.transferButton.setOnClickListener(new TransferClickListener(this, item));
        return convertView;
    }

    public static class TransferableViewHolder {
        private TextView idText;
        private TextView amountText;
        private Button transferButton;
        private TextView limitText;
        private ImageView redPacketIcon;
        private LinearLayout rowLayout;
    }

}
