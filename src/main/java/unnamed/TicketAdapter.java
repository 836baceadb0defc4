/*
 * Binds rate-increase tickets to rows whose content depends on ticketType. Each bind sets the
 * rate, the ticket number and the trimmed expiry date. The branch for the type then rewrites the
 * date line and the button text, and types 1 and 2 also switch the row to a grey background. The
 * three constructors differ only in also storing extra or deleteList, and every one reads a skin
 * value through SkinSettings, which needs an Activity context.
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

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.HikeTicketEntity;
import com.daldevan.anxindainew.entity.ListDeleteEntity;
import com.daldevan.anxindainew.entity.PostJsonEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TicketAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	public List<HikeTicketEntity.TicketData> tickets;
	private Context context;
	/**
	 * Chooses the branch in getView. Values other than 0, 1 and 2 leave only the common fields
	 * set.
	 */
	public int ticketType;
	/**
	 * Holds the skin type returned by SkinSettings.
	 */
	public int screenWidth;
	/**
	 * Set only by the constructor that takes an int extra. Otherwise it stays 0.
	 */
	public int extra;
	/**
	 * Set only by the constructor that takes a delete list. Otherwise it stays null.
	 */
	public List<ListDeleteEntity> deleteList;
	public class ViewHolder
	{
		
		public TextView rate;
		public LinearLayout container;
		private TextView ticketNo;
		public TextView condition;
		public TextView passTime;
		private TextView useButton;
	}
	
	/*对象适配器*/
	public TicketAdapter(Context context, List<HikeTicketEntity.TicketData> tickets, int ticketType)
	{
	    this.inflater = LayoutInflater.from(context);
	    this.tickets = tickets;
		this.context = context;
		this.ticketType = ticketType;
		// Throws ClassCastException unless the context is an Activity.
		this.screenWidth = new SkinSettings((Activity)context).getSkinType();
	}
	
	public TicketAdapter(Context context, List<HikeTicketEntity.TicketData> tickets, int ticketType,int extra)
	{
		this.inflater = LayoutInflater.from(context);
		this.tickets = tickets;
		this.context = context;
		this.ticketType = ticketType;
		this.extra = extra;
		this.screenWidth = new SkinSettings((Activity)context).getSkinType();
	}
	
	public TicketAdapter(Context context, List<HikeTicketEntity.TicketData> tickets, int ticketType,List<ListDeleteEntity> deleteList)
	{
		this.inflater = LayoutInflater.from(context);
		this.tickets = tickets;
		this.context = context;
		this.ticketType = ticketType;
		this.deleteList = deleteList;
		this.screenWidth = new SkinSettings((Activity)context).getSkinType();
	}
	

	public int getCount()
	{
		return tickets.size();
	}

	public Object getItem(int position)
	{
		return tickets.get(position);
	}

	public long getItemId(int position)
	{
	    // Every row reports id 0.
	    return 0;
	}
	@SuppressLint("InflateParams")
	public View getView(final int position, View convertView, ViewGroup parent)
	{
	    ViewHolder holder;
	    if (convertView != null)
	    {
	    	// A recycled row already holds its ViewHolder in the tag.
	    	holder = (ViewHolder)convertView.getTag();
	    }
	    else
	    {
	    	holder = new ViewHolder();
	    	 convertView = inflater.inflate(R.layout.listview_item_myhiketicket1, null);
	         holder.rate = (TextView)convertView.findViewById(R.id.myinvest_rate);
	         holder.passTime = (TextView)convertView.findViewById(R.id.myinvest_passTime);
	         holder.condition = (TextView)convertView.findViewById(R.id.myinvest_tiaojian);
	         holder.container = (LinearLayout)convertView.findViewById(R.id.rl_item_investticket);
	         holder.useButton = (TextView)convertView.findViewById(R.id.txt_lijishiyong);
	         holder.ticketNo = (TextView)convertView.findViewById(R.id.myredbag_bianhao);
	         convertView.setTag(holder);
	    }
         // String concatenation turns the rate into text followed by a percent sign.
         holder.rate.setText( tickets.get(position).getRate()+""+ "%");
         //第二行，有效期
         String replace = String.valueOf(tickets.get(position).getExpireDate().trim()).replace("T"," ");
         // After T becomes a space, this drops the last 8 characters. A 19-character
         // yyyy-MM-ddTHH:mm:ss value leaves yyyy-MM-dd plus a trailing space. A string shorter
         // than 8 characters throws StringIndexOutOfBoundsException.
         final  String expireDay = replace.substring(0,replace.length()-8);
         holder.passTime.setText("有效期："+expireDay);
         // The ticket number is shown as NO. followed by the id.
         holder.ticketNo.setText("NO."+tickets.get(position).getId());
         //判断加息券类型来显示具体信息
         if(ticketType == 0)
         {
        	 // The trailing space in the pattern separates the date from the 00:00:00 appended
        	 // below.
        	 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        	 Calendar calendar = Calendar.getInstance();
        	 // Moving ahead one month and then to day 1 gives the first day of next month.
        	 // Calendar rolls the year over in December.
        	 calendar.add(Calendar.MONTH, 1);  
        	 calendar.set(Calendar.DAY_OF_MONTH, 1);

        	 String date  = dateFormat.format(calendar.getTime());
        	// State 3 shows the claim deadline and the 立即领取 label, and state 4 shows the expiry
        	// and the 立即使用 label. Any other state keeps the expiry set above and leaves the button
        	// text as the view last had it.
        	if(tickets.get(position).getState()==3){
        		holder.passTime.setText("领取"+"日期至: "+date+"00:00:00");
        		 holder.useButton.setText("立即领取 >>");
        	}else if(tickets.get(position).getState()==4){
        		holder.passTime.setText("有效期："+expireDay);
        		holder.useButton.setText("立即使用 >>");
        	}
        	
   
         }
         else if(ticketType == 1)
         {
        	 // Type 1 switches the row to the grey background.
        	 holder.container.setBackgroundResource(R.drawable.jiaxi_grey);
        	 String dateUse = String.valueOf(tickets.get(position).getUseDate().trim()).replace("T"," ");
        	 // Trimmed like the expiry date, so getUseDate must be non-null and at least 8
        	 // characters long.
        	 final  String useDay = dateUse.substring(0,dateUse.length()-8);
        	 holder.passTime.setText("使用日期："+useDay);
      
        	 holder.useButton.setText("已使用");
        	 // White label text on the grey background.
        	 holder.useButton.setTextColor(context.getResources().getColor(R.color.white));
         }
         else if(ticketType == 2)
         {
        	 
        	 // Type 2 also uses the grey background, with the expiry date and the 已过期 label.
        	 holder.container.setBackgroundResource(R.drawable.jiaxi_grey);
        	 holder.passTime.setText("有效期至："+expireDay);
        	 holder.useButton.setText("已过期");
        	 holder.useButton.setTextColor(context.getResources().getColor(R.color.white));
         }
         return convertView;
	}

	protected PostJsonEntity parseJson(String result)
	{
		// Gson maps the JSON text onto PostJsonEntity fields by name. Malformed JSON throws
		// JsonSyntaxException.
		Gson gson = new Gson();
		return gson.fromJson(result, PostJsonEntity.class);
    }
	
	
}
