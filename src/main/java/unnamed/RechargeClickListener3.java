/*
 * Recharge-button handler shared by every InvestDialog layout. It reads stored profile values and,
 * before opening ChongZhiActivity, sends the user to the first missing step: phone binding, then
 * real name and ID card, then bank card. Each missing step opens a non-cancelable
 * CustomAlertDialog whose confirm callback starts that step's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ChongZhiActivity;

class RechargeClickListener3 implements View.OnClickListener {
	final InvestDialog investDialog;
	RechargeClickListener3(InvestDialog investDialog) {
		this.investDialog = investDialog;
	}

	public void onClick(View view) {
		AppPreferences pre=new AppPreferences(investDialog.context);
		String realname=pre.getString("realname", "");
		String idcard=pre.getString("idcard", "");
		String bankaccount=pre.getString("bankaccount", "未绑定");
		String phone=pre.getString("telphone", "");
		// The checks run in this order and only the first failing one fires. For example, with a
		// phone set but an empty idcard, the ID prompt opens even if no bank card is bound.
		// bankaccount is read with the same fallback string that the third check compares against.
		if(phone.equals("")){
			PhoneBindCallback2 confirmCallback=new PhoneBindCallback2(this);
			RechargeCancelCallback cancelCallback=new RechargeCancelCallback(this);
			new CustomAlertDialog(investDialog.context, confirmCallback, cancelCallback, "取消", "确定", "充值前必须进行手机绑定，是否绑定？").setCancelable(false);
		}else if(realname.equals("")||idcard.equals("")){
			IdCardBindCallback2 confCallback=new IdCardBindCallback2(this);
			new CustomAlertDialog(investDialog.context, confCallback, null, "取消", "确定", "充值前必须进行实名认证，是否认证？").setCancelable(false);
		}else if(bankaccount.equals("未绑定")){
			BankBindCallback3 confirmCallback=new BankBindCallback3(this);
			new CustomAlertDialog(investDialog.context, confirmCallback, null, "取消", "确定", "充值前必须绑定银行卡，是否前去绑定？").setCancelable(false);
		}else{
			Intent intent = new Intent();
			intent.setClass(investDialog.context, ChongZhiActivity.class);
			investDialog.context.startActivity(intent);
		}	
	}
}
