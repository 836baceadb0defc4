/*
 * Shows red bag rows either for deletion or for a list filtered by status. One constructor takes a
 * status code and leaves deleteList null; the other takes a deleteList read by position alongside
 * list and leaves status at 0. getView first applies the deleteList background, then fills in
 * amount, note, id and expiry, then lets a non-zero status override the background, the date text
 * and the action label.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class RedBagDeletableAdapter extends BaseAdapter
{
    private Context context;

    private LayoutInflater inflater;

    public RedGagListEntity         entity;
    public List<RedGagListEntity.list> list;
    /**
     * Matched to list by index, so it must hold at least as many entries as list has rows.
     */
    public List<ListDeleteEntity> deleteList;

    public int screenWidth;

    /**
     * Status 1, 2 and 5 switch rows to the grey look with used, expired and merged labels; 0 and
     * any other value keep the normal look.
     */
    public int status = 0;

    public RedBagDeletableAdapter(Context context,RedGagListEntity entity,int status){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.entity = entity;
        this.status = status;
        this.list = entity.getData().getList();
        // The context must be an Activity because of this cast.
        this.screenWidth = new SkinSettings((Activity)context).getSkinType();
    }
    public RedBagDeletableAdapter(Context context,RedGagListEntity entity,List<ListDeleteEntity> deleteList){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.entity = entity;
        this.list = entity.getData().getList();
        this.deleteList=deleteList;
        this.screenWidth = new SkinSettings((Activity)context).getSkinType();
    }
    @Override
    public int getCount()
    {
        // Needs a non-null list from the entity.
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
    
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        if(convertView != null)
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        else
        {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listview_item_redbag1, null);
            viewHolder.rateView = (TextView)convertView.findViewById(R.id.myredbag_rate);
            viewHolder.numberView = (TextView)convertView.findViewById(R.id.myredbag_bianhao);
            viewHolder.passTimeView = (TextView)convertView.findViewById(R.id.myredbag_passTime);
            viewHolder.conditionView = (TextView)convertView.findViewById(R.id.myredbag_tiaojian);
            viewHolder.layout = (LinearLayout)convertView.findViewById(R.id.rl_item_redbag);
            viewHolder.actionView=(TextView)convertView.findViewById(R.id.txt_lijishiyong);
            convertView.setTag(viewHolder);
        }
        
        // With the deleteList constructor, selected rows get the highlighted background, and the
        // action label is hidden in both cases.
        if(this.deleteList!=null){
        	if(deleteList.get(position).isDelete()){
        		viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hongbao_bg_select));
        		viewHolder.actionView.setVisibility(View.GONE);
        	}else{
        		viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hongbao_bg));
            	viewHolder.actionView.setVisibility(View.GONE);
        	}
        }
        
        double rate = list.get(position).getAmount();
        DecimalFormat decimalFormat = new DecimalFormat();
        // Always two decimals and no forced integer digit: 8 gives "8.00" and 0.25 gives ".25".
        decimalFormat.applyPattern("#####.00");
        String p = decimalFormat.format(rate);
        
        viewHolder.rateView.setText(p);

    	viewHolder.conditionView.setText("注："+list.get(position).getDescription2());

        viewHolder.numberView.setText("ID:"+list.get(position).getId());
        

        String enddate = String.valueOf(list.get(position).getExpire().trim()).replace("T", " ");
        // Removes the trailing 8 characters, so a value shorter than that throws; the resulting
        // length also sets how much of the use time is shown.
        enddate = enddate.substring(0, enddate.length()-8);
        viewHolder.passTimeView.setText("有效期至："+enddate);
        
        // The use time is read only when status is 1. It must then be at least as long as the
        // shortened expiry date.
        String usedate = status == 1 ? String.valueOf(list.get(position).getUseTime().trim()).replace("T", " ") : "";
        // cut to the length of the shortened expiry date
        usedate = status == 1 ? usedate.substring(0, enddate.length()) : usedate;
        // These settings run last, so when a status applies, its grey background replaces the
        // deleteList one and its date text replaces the expiry line.
        if(status!=0){
        	if(status==1){
        		viewHolder.layout.setBackgroundResource(R.drawable.jiaxi_grey);
        		// Used rows show the use date here in place of the expiry date.
        		viewHolder.passTimeView.setText("使用日期："+usedate);
        		viewHolder.actionView.setText("已使用");
        	}else if(status==2){
        		viewHolder.layout.setBackgroundResource(R.drawable.jiaxi_grey);
        		viewHolder.passTimeView.setText("有效期至："+enddate);
        		viewHolder.actionView.setText("已过期");
        	}else if(status==5){
        		viewHolder.layout.setBackgroundResource(R.drawable.jiaxi_grey);
        		viewHolder.passTimeView.setText("有效期至："+enddate);
        		viewHolder.actionView.setText("已合并");
        	}
        }
        
        return convertView;
    }
    
    /**
     * 格式化为货币形式
     * 
     * @param currency
     *            金额
     * @return 格式化后的货币字符串，currency 为 null 时返回空串
     */
    protected String formatCurrency(Double currency)
    {
        String s = "";
        if(currency != null)
        {
            // The exact double goes into the China currency format, which rounds to two decimals
            // and adds the yuan sign.
            BigDecimal bigMs = new BigDecimal(currency);
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(Locale.CHINA);
            s = currencyInstance.format(bigMs);
        }
        return s;
    }
    
    public class ViewHolder
    {
        public TextView rateView;
        public TextView conditionView;
        public TextView passTimeView;
        public TextView numberView;
        private TextView actionView;
        public LinearLayout layout;
    }
}
