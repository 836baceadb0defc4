/*
 * List adapter for loan reminder rows, each showing a term range, an interest rate, a minimum
 * amount and a delete checkbox. deleteList runs parallel to loanList by index. Each row's checkbox
 * state is read from, and mirrored back into, its deleteList entry as a delete flag plus either
 * the loan's id or "-1". After every bind, and again through ReminderCheckListener on every
 * toggle, the adapter passes the two buttons and deleteList to updateButtonStyles.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.entity.MyAutoLoanEntity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

import java.util.List;

public class ReminderAdapter extends BaseAdapter {
    public List<MyAutoLoanEntity.borrowReminds> loanList;
    /**
     * Must be at least as long as loanList, because getView and the check listener index both with
     * the same position.
     */
    public List<ListDeleteEntity> deleteList;
    /**
     * A separately constructed instance, used here only as the receiver of updateButtonStyles.
     */
    XinBiaoTiXingActivity activity = new XinBiaoTiXingActivity();
    Button firstButton;
    Button secondButton;
    private LayoutInflater inflater;

    public ReminderAdapter(Context context,
                           List<MyAutoLoanEntity.borrowReminds> loanList,
                           List<ListDeleteEntity> deleteList, Button firstButton,
                           Button secondButton
    ) {
        inflater = LayoutInflater.from(context);
        this.loanList = loanList;
        this.deleteList = deleteList;
        this.firstButton = firstButton;
        this.secondButton = secondButton;

    }

    @Override
    public int getCount() {
        return loanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the list element.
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
                    R.layout.listview_item_xinbiaotixing, null);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These lookups run on every bind, recycled rows included, because the holder is not
        // filled when the row is inflated.
        holder.termView = (TextView) convertView
                .findViewById(R.id.text_jiekuanqixian);
        holder.rateView = (TextView) convertView
                .findViewById(R.id.text_nianhualilv);
        holder.balanceView = (TextView) convertView
                .findViewById(R.id.text_zhanghuyue);
        holder.deleteCheck = (CheckBox) convertView
                .findViewById(R.id.checkBox_delete);
        // Joins the minimum and maximum cycle with the literal unit text; for example, min 3 and
        // max 12 give "3个月到12个月".
        String term = new StringBuilder(String.valueOf(loanList.get(position).getLoanCycleMin())).append("个月到")
                .append(loanList.get(position).getLoanCycleMax()).append("个月").toString();
        holder.termView.setText(term);
        holder.rateView.setText(new StringBuilder(String.valueOf(loanList.get(position).getInterestRates())).append("%").toString());
        holder.balanceView.setText(new StringBuilder(String.valueOf(loanList.get(position).getMiniAmount())).append("元").toString());

        // The listener is attached before setChecked below. When setChecked changes the state,
        // this listener fires for the current position and writes the same values that the branch
        // below writes. Replacing the listener keeps a recycled row from updating its earlier
        // position.
        holder.deleteCheck
                .setOnCheckedChangeListener(new ReminderCheckListener(this, position));

        // The delete flag in deleteList decides the check state, so selections survive row
        // recycling. The entry's id is refreshed to the loan id, or to the sentinel "-1" when the
        // row is not selected.
        if (deleteList.get(position).isDelete()) {
            holder.deleteCheck.setChecked(true);
            deleteList.get(position).setId(loanList.get(position).getId());
        } else {
            holder.deleteCheck.setChecked(false);
            deleteList.get(position).setId("-1");
        }
        activity.updateButtonStyles(firstButton, secondButton,
                deleteList);

        return convertView;
    }

    public static class ViewHolder {
        public TextView termView;
        public TextView balanceView;
        public TextView rateView;
        public CheckBox deleteCheck;
    }

}
