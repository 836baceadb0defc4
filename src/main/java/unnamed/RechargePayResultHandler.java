/*
 * Interprets the payment result string that arrives in a message whose what is 1; other message
 * codes are ignored. The string is parsed to JSON and its return code is checked, then
 * ResultChecker checks the signature. Only a pay result of SUCCESS or PROCESSING switches the
 * screen to the success layout and sends a broadcast; every other outcome shows a dialog.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.lianlian.BaseHelper;
import com.daldevan.anxindainew.lianlian.ResultChecker;

import org.json.JSONObject;

public class RechargePayResultHandler extends Handler {
	final ChongZhiActivity activity;

	public RechargePayResultHandler(final ChongZhiActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		final String strRet = (String) msg.obj;
		switch (msg.what) {
		case 1: {
			final JSONObject objContent = BaseHelper.string2JSON(strRet);
			final String retCode = objContent.optString("ret_code");
			final String retMsg = objContent.optString("ret_msg");
			// Return codes 0000 and 2008 go on to the signature check. Any other code shows the
			// returned message in a dialog.
			if ("0000".equals(retCode) || "2008".equals(retCode)) {
				final ResultChecker resultChecker = new ResultChecker(strRet);
				final int ret = resultChecker.checkSign();
				// Only a checkSign result of 2 continues. Any other value shows a fixed warning
				// dialog instead of the returned message.
				if (ret == 2) {
					final String result_pay = objContent.optString("result_pay");
					// PROCESSING is handled exactly like SUCCESS, and both comparisons ignore
					// case.
					if ("SUCCESS".equalsIgnoreCase(result_pay) || "PROCESSING".equalsIgnoreCase(result_pay)) {
						BaseHelper.showDialog(this.activity, "提示", "支付成功", android.R.drawable.ic_dialog_alert);
						final Intent intent = new Intent();
						intent.setAction("com.daldevan.anxindainew.zhanghu.login");
						intent.putExtra("author", "Casey");
						ChongZhiActivity.getBroadcastManager(this.activity).sendBroadcast(intent);
						ChongZhiActivity.getRechargeScroll(this.activity).setVisibility(View.GONE);
						ChongZhiActivity.getSuccessLayout(this.activity).setVisibility(View.VISIBLE);
						// The amount shown comes from the amount field, so that field must still
						// hold the entered text at this point.
						final TextView rechargeOkAmount = (TextView) this.activity.findViewById(R.id.chongzhijkine);
						rechargeOkAmount.setText("充值金额："
								+ ChongZhiActivity.getAmountEdit(this.activity).getText().toString() + "元");
						final Button usable = (Button) this.activity.findViewById(R.id.btn_toinvest);
						final Button repay = (Button) this.activity.findViewById(R.id.btn_jixuchongzhi);
						// Both button listeners keep this handler so they can reach the activity's
						// views and broadcast manager.
						repay.setOnClickListener(new RechargeAgainClickListener(this));
						usable.setOnClickListener(new RechargeInvestClickListener(this));
					} else {
						BaseHelper.showDialog(this.activity, "提示", retMsg, android.R.drawable.ic_dialog_alert);
					}
				} else {
					BaseHelper.showDialog(this.activity, "提示", "您的订单信息已被非法篡改。", android.R.drawable.ic_dialog_alert);
				}
			} else {
				BaseHelper.showDialog(this.activity, "提示", retMsg, android.R.drawable.ic_dialog_alert);
			}
		}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
