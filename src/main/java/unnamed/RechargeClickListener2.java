/*
 * Gatekeeper for recharging, run when the underlined link is tapped: it checks the stored phone,
 * identity and bank-card values in that order, prompts for the first missing one, and opens
 * ChongZhiActivity only when all are present. The dialog holding the link is dismissed in every
 * case.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ChongZhiActivity;

class RechargeClickListener2 implements View.OnClickListener
{
	final CustomAlertDialog alert;
	private final AppPreferences prefs;
	private final Context context;

	RechargeClickListener2(CustomAlertDialog alert, AppPreferences prefs, Context context) {
		this.alert = alert;
		this.prefs = prefs;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		String realname = this.prefs.getString("realname", "");
		String idcard = this.prefs.getString("idcard", "");
		// The bank state is compared as text, not as empty versus set: only the exact value 未绑定
		// counts as unbound.
		String bs = this.prefs.getString("bankaccount", "未绑定");
		String phone = this.prefs.getString("telphone", "");

		// Only the first failing check prompts: with phone and realname set but idcard empty, the
		// identity prompt shows. setCancelable(false) leaves its buttons as the only way out.
		if (phone.equals("")) {
			new CustomAlertDialog(this.context, new PhoneBindCallback(this, this.context), new PhoneBindCancelCallback(this), "取消", "确定", "充值前必须进行手机绑定，是否绑定？").setCancelable(false);

		} else if ((realname.equals("")) || (idcard.equals(""))) {
			new CustomAlertDialog(this.context, new IdCardBindCallback(this, this.context), new IdCardBindCancelCallback(this), "取消", "确定", "充值前必须进行实名认证，是否认证？").setCancelable(false);
		} else if (bs.equals("未绑定")) {
			new CustomAlertDialog(this.context, new BankBindCallback2(this, this.context), new BankBindCancelCallback2(this), "取消", "确定", "充值前必须绑定银行卡，是否前去绑定？").setCancelable(false);
		} else {
			Intent cttozc = new Intent();
			cttozc.setClass(this.context, ChongZhiActivity.class);
			this.context.startActivity(cttozc);
		}
		// Runs after the prompt or activity has been started, so the new screen opens while this
		// dialog closes.
		this.alert.dialog.dismiss();
	}
}
