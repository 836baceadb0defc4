/*
 * Fills the sign-in page from the month-data response. The JSON becomes a SignBean whose message
 * is a '|'-separated record. That record sets the card text, the gold label and the sign button,
 * and supplies the hint and message fields. The two months in getRObject become the current and
 * previous month and are bound to the two grids. A null bean instead posts DataErrorRunnable after
 * 800 ms.
 */
package unnamed;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BbsSignInNewActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.mydatepicker.Month;
import com.daldevan.mydatepicker.SignBean;

import java.util.List;

/**
 * 月份信息获取回调。
 */
public class MonthDataCallback implements HttpClient2.SuccessCallback{
	
	final BbsSignInNewActivity activity;
	
	
	public MonthDataCallback(BbsSignInNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content, String tag) {
		LogUtils.info("loadMonthData:"+content);
		SignBean bean = new Gson().fromJson(content, SignBean.class);
		if(bean!=null){
			if(!TextUtils.isEmpty(bean.getMessage())){
				String[] messageInfo = bean.getMessage().split("\\|");
				for(String s:messageInfo){
					LogUtils.info("messageInfo:"+s);
				}
				// The message needs at least five fields, with an integer first. "2|30|0|a|b"
				// gives 2 cards, gold "30", enabled true, hint "a" and message "b". Fewer fields
				// or a non-number first field throw before any view changes.
				int num = Integer.parseInt(messageInfo[0]);
				BbsSignInNewActivity.setRetroactiveCardNum2(activity, num);
				String gold = messageInfo[1];
				// Only the exact text "0" makes enabled true; any other third field makes it
				// false.
				activity.enabled = "0".equals(messageInfo[2]);
				activity.hint = messageInfo[3];
				activity.message = messageInfo[4];
				if(!TextUtils.isEmpty(gold)){
					BbsSignInNewActivity.getGoldNumText(activity).setText(Html.fromHtml("<font color=\"#ffc600\">" + gold + "</font> 金币 "));
				}
				
				// Reads the count through getRetroactiveCardNum. A negative value matches neither
				// branch, so both views keep their previous state.
				if (BbsSignInNewActivity.getRetroactiveCardNum(activity)>0) {
					BbsSignInNewActivity.getSignInfoText(activity).setText("您有"+BbsSignInNewActivity.getRetroactiveCardNum(activity)+"张补签卡");
					BbsSignInNewActivity.getGoToGoldText(activity).setVisibility(View.GONE);
				}else if(BbsSignInNewActivity.getRetroactiveCardNum(activity)==0){
					BbsSignInNewActivity.getSignInfoText(activity).setText("");
					BbsSignInNewActivity.getGoToGoldText(activity).setVisibility(View.VISIBLE);
				}
				// With enabled true (third field "0") the button gets sign_top_signbtn_no.
				// Otherwise it gets sign_top_signbtn_yes.
				if(!activity.enabled){
					BbsSignInNewActivity.getSignButton(activity).setImageResource(R.drawable.sign_top_signbtn_yes);
				}else{
					BbsSignInNewActivity.getSignButton(activity).setImageResource(R.drawable.sign_top_signbtn_no);
				}
				
			}
			
			List<Month> months = bean.getRObject();
			// Only a list of exactly two months replaces the stored months, index 0 as current and
			// 1 as previous. Otherwise the months from an earlier load stay.
			if(months!=null && months.size()==2){
				activity.currentMonth = months.get(0);
				activity.previousMonth = months.get(1);
			}
			// Only currentMonth is checked. The previous month goes to the first grid with false,
			// the current month to the second with true.
			if(activity.currentMonth!=null){
				activity.bindMonth(activity.previousMonth, false, BbsSignInNewActivity.getFirstMonthGrid(activity));
				activity.bindMonth(activity.currentMonth, true, BbsSignInNewActivity.getSecondMonthGrid(activity));
			}
			BbsSignInNewActivity.getLoadingStub(activity).setVisibility(View.GONE);
		}else{
			// The error text shows 800 ms later through the view's message queue. On this path the
			// loading view is not hidden.
			BbsSignInNewActivity.getErrorText(activity).postDelayed(new DataErrorRunnable(this), 800);
		}
	}

}
