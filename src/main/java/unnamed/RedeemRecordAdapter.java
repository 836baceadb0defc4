/*
 * Lists redemption records, one per row showing state, principal, time added and fee, with the
 * views cached in a holder in the row's tag when the row is first inflated.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.AssignMentHistoryList_Entity;

import java.util.List;

public class RedeemRecordAdapter extends BaseAdapter
{
    private Context context;
    private List<AssignMentHistoryList_Entity.list> list;
        
    /**
     * Holds what SkinSettings getSkinType returns for the activity.
     */
    private int screenWidth;

    /**
     * 构造
     * @param context 调用方Activity的Context
     * @param list 记录列表
     */
    public RedeemRecordAdapter(Context context,List<AssignMentHistoryList_Entity.list> list){
        // The list is kept by reference; the context must be an Activity because of the cast
        // below.
        this.context = context;
        this.list = list;
        this.screenWidth = new SkinSettings((Activity)context).getSkinType();
    }
    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder ;
        if(convertView == null){
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_redeem_record, null);
            // The holder field names do not match the ids they are bound to, and what each view
            // shows follows the id: txt_state gets the state and txt_date the add time.
            holder.redeemView = (TextView)convertView.findViewById(R.id.txt_state);
            holder.stateView = (TextView)convertView.findViewById(R.id.txt_invest_amount);
            holder.investAmountView = (TextView)convertView.findViewById(R.id.txt_date);
            holder.dateView = (TextView)convertView.findViewById(R.id.txt_redeem_recharge);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.redeemView.setText(list.get(position).getState());
        // Principal and fee are printed as given with a yuan suffix and no number formatting; the
        // fee line also gets a label in front.
        holder.stateView.setText(list.get(position).getPrincipal()+"元");
        holder.investAmountView.setText(list.get(position).getAddTime());
        holder.dateView.setText("手续费： " + list.get(position).getFee()+"元");
        return convertView;
    }

    public class ViewHolder{
        private TextView redeemView;
        private TextView stateView;
        private TextView investAmountView;
        private TextView dateView;
    }
}
