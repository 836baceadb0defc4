/*
 * Lists redeemable entries, each row showing the appointed date, the id and the original
 * principal; rows reuse a view holder kept in the view's tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.newentity.AssignMentList_Entity;

import java.util.List;

/**
 * Placed on the class so that the inflate call with a null root passes lint.
 */
@SuppressLint("InflateParams")
public class RedeemableAdapter extends BaseAdapter
{
    private Context context;
    private List<AssignMentList_Entity.list> list;
    private LayoutInflater inflater;

    /**
     * Package-visible; set from SkinSettings getSkinType at construction.
     */
    int screenWidth;
    
    /**
     *
     * @param context 调用方Activity的Context
     * @param list 可赎回债权列表
     */
    public RedeemableAdapter(Context context,List<AssignMentList_Entity.list> list){
        // The inflater is made once from the context; the later cast means the context must be an
        // Activity.
        this.inflater = LayoutInflater.from(context);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder ;
        if(convertView == null){
            holder = new ViewHolder();
            // With a null root, the layout attributes of the item's root are dropped, and the list
            // view supplies default ones.
            convertView = inflater.inflate(R.layout.listview_item_redeemable, null);
            holder.dateView = (TextView)convertView.findViewById(R.id.txt_invest_time);
            holder.numberView = (TextView)convertView.findViewById(R.id.txt_loan_num);
            holder.moneyView = (TextView)convertView.findViewById(R.id.txt_redeem_money);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.dateView.setText("到期时间:" + list.get(position).getAppointedDate());
        holder.numberView.setText("编号:"+list.get(position).getId());
        // The original principal is shown as given, between a yuan sign and the 元 suffix, with no
        // number formatting.
        holder.moneyView.setText("￥"+list.get(position).getOldPrincipal()+"元");
        return convertView;
    }

    public class ViewHolder{
        private TextView dateView;
        private TextView numberView;
        private TextView moneyView;
    }
}
