/*
 * Lists investment coupons, styled by one status code shared by all rows. Status "0" shows greyed
 * details and the activation condition, "1" adds a 使用 link that starts a coupon-use request, and
 * "2"/"3" show a greyed background and an icon. The click path runs through UseCouponClickListener
 * and its callbacks, which use this adapter's context, tickets, broadcastManager, parsePostJson
 * and loading dialog. showLoading must come before hideLoading, which discards the dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.InvestTicketEntity;
import com.daldevan.anxindainew.entity.PostJsonEntity;

import java.util.List;

public class InvestTicketAdapter extends BaseAdapter {
	
	 private LayoutInflater inflater;
	public List<InvestTicketEntity.TicketData> tickets;
	/**
	 * Read in every getView, so while it is unchanged all rows take the same styling branch and
	 * recycled rows never mix branches.
	 */
	public String status;
	 Context context;
	 LocalBroadcastManager broadcastManager;
	 private LoadingDialog loadingDialog;
	 public int screenWidth;
	
	public InvestTicketAdapter(Context context,List<InvestTicketEntity.TicketData> tickets, String status) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.broadcastManager = LocalBroadcastManager.getInstance(context);
		this.tickets = tickets;
		this.context = context;
		this.status = status;
		//获取皮肤类型
		SkinSettings skinSettings = new SkinSettings((Activity) context);
		screenWidth = skinSettings.getSkinType();
	}

	@Override
	public int getCount() {
		return tickets.size();
	}

	@Override
	public Object getItem(int position) {
		return tickets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TicketViewHolder holder;
		if (convertView != null) {
			holder = (TicketViewHolder) convertView.getTag();
		} else {
			holder = new TicketViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_myinvestticket, null);
			
			holder.amountText = (TextView) convertView.findViewById(R.id.myinvest_amount);
			holder.idText = (TextView) convertView.findViewById(R.id.myinvest_bianhao);
			holder.validText = (TextView) convertView.findViewById(R.id.myinvest_passTime);
			holder.conditionText = (TextView) convertView.findViewById(R.id.myinvest_tiaojian);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_item_investticket);
			
			convertView.setTag(holder);
		}
		
		//去掉末尾8个字符的时间部分，只保留日期
		String passTime = String.valueOf(tickets.get(position).getPassTime().trim()).replace("T", " ");
		// Trims, turns the 'T' separator into a space and drops the last 8 characters (the
		// hh:mm:ss time), leaving the date followed by a space. A value shorter than 8 characters
		// throws StringIndexOutOfBoundsException.
		String validDate = passTime.substring(0, passTime.length() - 8);
		
		if ("0".equals(status)) {
			holder.amountText.setText(String.valueOf(tickets.get(position).getAmount()));
			holder.idText.setText("NO." + String.valueOf(tickets.get(position).getId()));
			holder.idText.setTextColor(0xffA9A9A9);
			holder.validText.setText("有效期至:" + validDate);
			holder.validText.setTextColor(0xffA9A9A9);
			holder.conditionText.setText("激活条件:\n" + tickets.get(position).getActivateCondition());
			holder.conditionText.setTextColor(0xffA9A9A9);
		} else if (status.equals("1")) {
			holder.amountText.setText(String.valueOf(tickets.get(position).getAmount()));
			holder.idText.setText("NO." + String.valueOf(tickets.get(position).getId()));
			holder.idText.setTextColor(0xffA9A9A9);
			holder.validText.setText("有效期至:" + validDate);
			holder.validText.setTextColor(0xffA9A9A9);
			holder.conditionText.setText(Html.fromHtml("<u><font color=\"#436EEE\">使用</font></u>"));
			holder.conditionText.setTextSize(17);
			// A new listener is created on each bind, and it captures this row's position for the
			// request and the success broadcast.
			holder.conditionText.setOnClickListener(new UseCouponClickListener(this, position));
		} else if (status.equals("2") || status.equals("3")) {
			holder.container.setBackgroundResource(R.drawable.myinvestitcket2);
			holder.amountText.setText(String.valueOf(tickets.get(position).getAmount()));
			// Adds the myinvestticket_fuhao02 icon to the left of the amount.
			applyIconDrawable(holder);
			holder.amountText.setTextColor(0xffA9A9A9);
			holder.idText.setText("NO." + String.valueOf(tickets.get(position).getId()));
			holder.idText.setTextColor(0xffA9A9A9);
			holder.validText.setText("有效期至:" + validDate);
			holder.validText.setTextColor(0xffA9A9A9);
			holder.conditionText.setText("");
		}
	
		return convertView;
	}
	
	protected PostJsonEntity parsePostJson(String jsonResponse) {
		Gson gson = new Gson();
		// Maps the server reply onto PostJsonEntity with Gson; the coupon-success callback reads
		// its error number.
		return gson.fromJson(jsonResponse, PostJsonEntity.class);
	}
	
	private void applyIconDrawable(TicketViewHolder holder) {
			Drawable icon = context.getResources().getDrawable(R.drawable.myinvestticket_fuhao02);
			// Drawables passed to setCompoundDrawables need explicit bounds; without them the icon
			// draws at zero size.
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
			holder.amountText.setCompoundDrawables(icon, null, null, null);
		}
	
	// 供点击监听器显示加载框
	static void showLoading(InvestTicketAdapter adapter, Context context) {
		adapter.showLoading(context);
	}
	
	private void showLoading(Context context) {
		// The dialog is created lazily and reused while it exists, so repeated clicks before a
		// reply do not stack dialogs.
		if (loadingDialog == null) {			
			loadingDialog = LoadingDialog.create(context);
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			// Nulling the field forces the next showLoading to create a fresh dialog; calling this
			// when there is no dialog does nothing.
			loadingDialog = null;
		}
	}
	
	public class TicketViewHolder{
		public RelativeLayout container;
		public TextView amountText;
		public TextView idText;
		public TextView validText;
		public TextView conditionText;
	}

}
