/*
 * Shows one red bag per row, with amount, note, id and expiry, for a list chosen by status. Each
 * row first takes a background from the item's delete flag, then a non-zero status may replace it
 * with a grey look and swap the date line and the action label. The status is fixed at
 * construction, and rows reuse a view holder kept in the view's tag.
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
import com.daldevan.anxindainew.entity.RedGagListEntity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class RedBagListAdapter extends BaseAdapter
{
    private Context context;

    private LayoutInflater inflater;

    public RedGagListEntity         entity;
    public List<RedGagListEntity.list> list;

    public int screenWidth;

    /**
     * 0 keeps the normal look; 1 marks rows used and shows the use date; 2 marks them expired;
     * other values behave like 0.
     */
    public int status = 0;

    /**
     * The context is cast to Activity for SkinSettings, so any other kind of context throws.
     */
    public RedBagListAdapter(Context context,RedGagListEntity entity,int status){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.entity = entity;
        this.status = status;
        this.list = entity.getData().getList();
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
        
        if(this.list!=null){
        	// The delete flag picks the highlighted or the plain background, and the action label
        	// is hidden in both cases.
        	if(list.get(position).isDelete()){
        		viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hongbao_bg_select));
        		viewHolder.actionView.setVisibility(View.GONE);
        	}else{
        		viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hongbao_bg));
            	viewHolder.actionView.setVisibility(View.GONE);
        	}
        }
        
        
        	
        double rate = list.get(position).getAmount();
        DecimalFormat decimalFormat = new DecimalFormat();
        // Two fixed decimals and no forced integer digit: 3 prints "3.00" and 0.7 prints ".70".
        decimalFormat.applyPattern("#####.00"); 
        String p = decimalFormat.format(rate);
        
        viewHolder.rateView.setText(p);

    	viewHolder.conditionView.setText("注:"+list.get(position).getDescription2());

        viewHolder.numberView.setText("ID:"+list.get(position).getId());
        

        String enddate = String.valueOf(list.get(position).getExpire().trim()).replace("T", " ");
        // Cuts 8 characters from the end after the T becomes a space: a 19-character expiry keeps
        // 11, and that same length limits the use date.
        enddate = enddate.substring(0, enddate.length()-8);
        viewHolder.passTimeView.setText("有效期至："+enddate);
        
        // The use time is read only for used rows (status 1). It must be at least as long
        // as the shortened expiry date.
        String usedate = "";
        if(status==1){
        	usedate = String.valueOf(list.get(position).getUseTime().trim()).replace("T", " ");
        	// cut to the length of the shortened expiry date
        	usedate = usedate.substring(0, enddate.length());
        }
        // The status block runs after the delete-flag block, so its grey background overrides the
        // one chosen there.
        if(status!=0){
        	if(status==1){
        		viewHolder.layout.setBackgroundResource(R.drawable.jiaxi_grey);
        		// For used rows the use date replaces the expiry text set above.
        		viewHolder.passTimeView.setText("使用日期："+usedate);
        		viewHolder.actionView.setText("已使用");
        	}else if(status==2){
        		viewHolder.layout.setBackgroundResource(R.drawable.jiaxi_grey);
        		// Expired rows keep the expiry line and only gain the grey look and their label.
        		viewHolder.passTimeView.setText("有效期至："+enddate);
        		viewHolder.actionView.setText("已过期");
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
            // BigDecimal keeps the exact double, and the China currency format rounds it to two
            // decimals behind the yuan sign.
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
