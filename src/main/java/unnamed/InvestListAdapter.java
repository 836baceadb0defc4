/*
 * Renders investment listings as rows showing title, annual rate (or a rate range when step-up
 * rates exist), extra rate, repayment type, period, amount, progress and a kind badge. getView
 * fills one row from an Invest_Entity.list. It uses parseAddRates for the JSON step-up table,
 * extractDigits to clean rate strings and bindAmount to format the amount. The current row's views
 * live in the holder field, which getView assigns before calling bindAmount, so bindAmount only
 * works inside a getView call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.InvestAddRateEntity;
import com.daldevan.anxindainew.newentity.Invest_Entity;
import com.daldevan.anxindainew.widget.ProgressPieView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestListAdapter extends BaseAdapter
{
	private DecimalFormat numberFormat;
	
	 private LayoutInflater inflater;
	 private Context context;
	 /**
	  * Holds the value returned by SkinSettings.getSkinType().
	  */
	 public int screenWidth;
	 /**
	  * Shared across calls: getView sets it for the row being bound, and bindAmount reads it.
	  */
	 private ViewHolder holder;
	
	public List<Invest_Entity.list> items;

	public InvestListAdapter(Context context,List<Invest_Entity.list> items) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
		 numberFormat = new DecimalFormat();
		SkinSettings skinSettings = new SkinSettings((Activity) context);
		//获取皮肤设置界面
		screenWidth = skinSettings.getSkinType();          //获取皮肤类型
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list entry; callers that need the entity must index
		// items.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			holder = new ViewHolder();
			// 根据自定义的Item布局加载布局
			convertView = inflater.inflate(R.layout.listview_item_invest_neww, null);
			
			holder.divider=convertView.findViewById(R.id.middle_line);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.relative_all);
			holder.headText = (TextView) convertView.findViewById(R.id.invest_title_head);
			// The badge defaults are captured once per inflated row so they can be restored before
			// each bind, because a recycled row may still show a previous row's badge.
			holder.headTextDefault = holder.headText.getText();
			holder.headColorDefault = holder.headText.getTextColors();
			holder.headBackgroundDefault = holder.headText.getBackground();

			holder.percentText = (TextView) convertView.findViewById(R.id.invest_content_percent_text);
			holder.percentExtText = (TextView) convertView.findViewById(R.id.invest_content_percent_text_extlv);
			holder.percentUnitText = (TextView) convertView.findViewById(R.id.invest_content_percent_text_unit);
			holder.titleText = (TextView) convertView.findViewById(R.id.invest_title_textview);
			holder.dateText = (TextView) convertView.findViewById(R.id.invest_context_date);
			holder.typeText = (TextView) convertView.findViewById(R.id.invest_context_type);
			holder.amountText = (TextView) convertView.findViewById(R.id.invest_context_money);
			holder.progressPie = (ProgressPieView)convertView.findViewById(R.id.progressPieView) ;
            holder.seekBar = (SeekBar)convertView.findViewById(R.id.invest_view_item_seekbar);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Invest_Entity.list u = items.get(position);	
		
			 holder.titleText.setText(u.getDescription());//标题
		
		// Starts with the plain rate, e.g. a raw "12.5%" stays "12.5%" once other characters are
		// stripped; the step-up branch below may replace it.
		holder.percentText.setText(new StringBuilder(String.valueOf(extractDigits(u.getInterestrates())))
        .append("%").toString()); //默认显示年化率 
		
		if((u.getExtLV()) != null && !u.getExtLV().equals("")) {
			
			holder.percentExtText.setText("+" + u.getExtLV()); //加息率
			
		} else {
			// Cleared explicitly so a recycled row does not keep another listing's extra rate.
			holder.percentExtText.setText("");
		}
		
		//拿到递增list
		if(u.getInterestratesinfo() != null && !u.getInterestratesinfo().equals("")) {
		
			// Returns null on malformed JSON and an empty list for "[]"; both leave the plain rate
			// in place.
			List<InvestAddRateEntity> addRatesList = parseAddRates(u.getInterestratesinfo());  //递增
		
			if(addRatesList != null && addRatesList.size() != 0) {
		
				//有递增，设置成默认年化率~最高年化率
			    /*****************关于递增收益的应用  ，如 10%~15% *****************/
				 double lowestPeraddrates = Double.parseDouble(extractDigits(u.getInterestrates()));    //默认利率
			     // The top rate is the base plus the last entry's UserType5, so base "10" and last
			     // "5" give 15.0 and the text "10~15.0%". parseDouble throws if either string is
			     // not numeric, including an empty base.
			     double highestPeraddrates = Double.parseDouble(addRatesList.get(addRatesList.size() - 1).getUserType5())+lowestPeraddrates;  //最高年化率
			     holder.percentText.setText(new StringBuilder(String.valueOf(extractDigits(u.getInterestrates())))
			                .append("~").append(highestPeraddrates).append("%").toString()); 
				
				
			}
		
		}
		
		holder.typeText.setText(u.getBacktype()); 
		holder.dateText.setText(u.getPeriod());		
		
		// Needs holder to already point at this row's views.
		bindAmount(u.getAmount());
				
		int progress = 0;
		try {
			// A non-numeric progress value logs the exception and leaves progress at 0.
			progress = Integer.parseInt(u.getJindu());
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}
		holder.seekBar.setProgress(progress);
		holder.progressPie.setProgress(progress);
		holder.progressPie.setText(progress + "%");
		
		/***** 设置自定义的编号***zhou**di**zhai ******/
		holder.headText.setText(holder.headTextDefault);
		holder.headText.setTextColor(holder.headColorDefault);
		holder.headText.setBackgroundDrawable(holder.headBackgroundDefault);
		// "流转" and any unmatched kind keep the default badge. "抵押" and "抵押B" both show 抵, "周转"
		// shows 周 and "债权" shows 债, each with its own color and background.
		if(u.getBorrowkind().equals("流转") == false) {
			if (u.getBorrowkind().equals("抵押")){
				holder.headText.setText("抵");
				holder.headText.setTextColor(context.getResources().getColor(R.color.invest_title_head_di));
			holder.headText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_round_invest_list_di));
			}
			if(u.getBorrowkind().equals("抵押B")){
				holder.headText.setText("抵");
				holder.headText.setTextColor(context.getResources().getColor(R.color.invest_title_head_di));
				holder.headText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_round_invest_list_di));	
			}			
			if(u.getBorrowkind().equals("周转")){
				holder.headText.setText("周");
				holder.headText.setTextColor(context.getResources().getColor(R.color.invest_title_head_zhou));
			holder.headText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_round_invest_list_zhou));
			}
			if(u.getBorrowkind().equals("债权")){
				holder.headText.setText("债");
				holder.headText.setTextColor(context.getResources().getColor(R.color.invest_title_head_zhai));
			holder.headText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.my_round_invest_list_zhai));
			}
		}

		if(u.getBorrowkind().equals("抵押") == false) {
			u.getBorrowkind().equals("抵押B");
		}
		return convertView;
	}
	
	/**
	 * Builds one InvestAddRateEntity per array element from UserType5, MinAmount and MaxAmount. A
	 * missing key throws JSONException, which makes the whole result null rather than a partial
	 * list.
	 */
	protected List<InvestAddRateEntity> parseAddRates(String jsonResponse) {
		List<InvestAddRateEntity> addRatesList = null;
		
		try {
			addRatesList = new ArrayList<InvestAddRateEntity>();
			JSONArray ary = new JSONArray(jsonResponse);
			int size = ary.length();
			for (int i = 0; i < size; i++) {
				InvestAddRateEntity entity = new InvestAddRateEntity();
				JSONObject obj = (JSONObject)ary.get(i);
				entity.setUserType5(obj.getString("UserType5"));
				entity.setMinAmount(obj.getString("MinAmount"));
				entity.setMaxAmount(obj.getString("MaxAmount"));
				addRatesList.add(entity);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			addRatesList = null;
		}
		
		return addRatesList;
	}
	
	 /**
	  * Removes every character except digits and '.', e.g. "12.5%" becomes "12.5". The number
	  * itself is not validated, so "1.2.3" passes through unchanged.
	  */
	 private String extractDigits(String source) { // 去掉数字和小数点以外的字符
		 	Pattern pat = Pattern.compile("[^0-9.]");
			Matcher m = pat.matcher(source);
			source = m.replaceAll("");
			return source.trim() ;
	    }
	 private void bindAmount(String amountStr) {
			// Strips the unit and the thousands separators, so "50,000元" parses as 50000. Any
			// other non-digit, such as a decimal point, makes parseInt throw out of getView.
			amountStr = amountStr.replaceAll("元", "");
			amountStr = amountStr.replaceAll(",", "");
			int amount = Integer.parseInt(amountStr);
			String amountText = "";
			
			// Whole multiples of 10000 are shown in 万, so 50000 gives "5万". A value of 0 fails the
			// >= 1 check and takes the else branch.
			if (amount % 10000 == 0 && amount / 10000 >= 1) {
				amountText = new StringBuilder(String.valueOf(amount/10000))
				.append("万").toString();
				
			}
			
			else {
				// Other values get grouping commas and the 元 unit, e.g. 12500 gives "12,500元".
				numberFormat.applyPattern("###,###");
				String format=numberFormat.format(amount);
				amountText =new StringBuilder(format)
				.append("元").toString();
			}
			
			holder.amountText.setText(amountText);
		}
	
	
	public final class ViewHolder {
			View divider;
			RelativeLayout container;
			TextView headText;
			CharSequence headTextDefault;
			ColorStateList headColorDefault;
			Drawable headBackgroundDefault;
			TextView percentText;
			TextView percentExtText;
			TextView percentUnitText;
			TextView titleText;
			TextView amountText;
			TextView typeText;
			TextView dateText;
			ProgressPieView progressPie;
			SeekBar seekBar;
	}
}
