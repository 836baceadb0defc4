/*
 * Screen for redeeming an investment early. onCreate reads the stored user id and password, then
 * the assignment id and amount from the Intent extras, shows a loading dialog and requests the
 * redemption fee. Web replies come back through SetDataForBack, keyed by the flag string given to
 * getDataFromWeb: GET_SHOUXUFEI fills the amount and fee lines, and POST_TIXIAN shows the server's
 * message. The confirm button checks that a withdrawal password was entered and opens a
 * confirmation dialog holding WantRedeemSubmitCallback; the static submitRedeemFor then lets
 * outside code send the request.
 */
package com.daldevan.anxindainew;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseJsonEntity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.daldevan.anxindainew.newentity.AssignMentInfo_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import unnamed.EmptyLog;
import unnamed.CustomAlertDialog;
import unnamed.LoadingDialog;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.WantRedeemBackClickListener;
import unnamed.WantRedeemSubmitCallback;
import unnamed.WantRedeemVipClickListener;

public class WantRedeemActivity extends BaseOnClickFragmentActivity implements View.OnClickListener {
	
	Handler handler;
	Handler handler2;

	private EditText et_drawpwd;
	Button btn_ok;

	private TextView shuhui_tishi, shuhui_tishi1, shuhui_tishi2,
			shuhui_tishi3, shuhui_tishi4, tv_mashang, shuhui_tishi5,
			shuhui_tishi6;

	/**
	 * assignid is the loan id sent with both requests; assignmoney is only displayed.
	 */
	private String userid, userpwd, assignid, assignmoney;

	/**
	 * Static accessor so other classes can reach the current loading dialog, which is null
	 * whenever none is showing.
	 */
	public static LoadingDialog getCustomDialog(WantRedeemActivity activity){
		return activity.customDialog;
	}
	
	private LoadingDialog customDialog;
	private ProgressDialog pd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_wantredeem);
		setTitleText("我要赎回");
		bindViews();
		hideMenu();
		AppPreferences sp = new AppPreferences(this);
		userid = sp.getString("userid", "");
		userpwd = sp.getString("userpwd", "");
		// getExtras must not be null here, so this screen has to be started with assignid and
		// assignmoney extras.
		Bundle bundle = getIntent().getExtras();
		assignid = bundle.getString("assignid");// 赎回ID
		assignmoney = bundle.getString("assignmoney");// 投资金额
		EmptyLog.logMessage("id==" + assignid);
		EmptyLog.logMessage("assignmoney==" + assignmoney);

		//返回按钮
		RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_back);
		
		//监听返回按钮点击事件
		rela_back.setOnClickListener(new WantRedeemBackClickListener(this));

		
		et_drawpwd = (EditText) findViewById(R.id.drawpwd);
		btn_ok = (Button) findViewById(R.id.btnok);
		btn_ok.setOnClickListener(this);
		
		// The loading dialog stays up until SetDataForBack or SetErrorBack dismisses it.
		showLoading("请稍后...");
		getshouxufei();
	}

	private void bindViews() {
		shuhui_tishi = (TextView) findViewById(R.id.shuhui_tishi);
		tv_mashang = (TextView) findViewById(R.id.shuhui_tishi_mashang);
		shuhui_tishi1 = (TextView) findViewById(R.id.shuhui_tishi1);
		shuhui_tishi2 = (TextView) findViewById(R.id.shuhui_tishi2);
		shuhui_tishi3 = (TextView) findViewById(R.id.shuhui_tishi3);
		shuhui_tishi4 = (TextView) findViewById(R.id.shuhui_tishi4);
		shuhui_tishi5 = (TextView) findViewById(R.id.shuhui_tishi5);
		shuhui_tishi6 = (TextView) findViewById(R.id.shuhui_tishi6);
		// The redemption notes are fixed HTML text, with figures highlighted in red; the fee shown
		// later comes from the GetRedoomFee reply, not from these figures.
		shuhui_tishi.setText(Html.fromHtml("<font color=\"#ff0000\">" + "安心理财赎回说明:"
				+ "</font>"));
		tv_mashang.setText(Html.fromHtml("<u>" + "马上成为VIP会员" + "</u>"));
		shuhui_tishi1.setText(Html.fromHtml("1.每天早<font color=\"#ff0000\">"
				+ "10" + "</font>点开放债权赎回功能，每个用户每日只能赎回<font color=\"#ff0000\">" + "1"
				+ "</font>次。"));
		shuhui_tishi2.setText(Html
				.fromHtml("2.赎回时平台将收回该笔投资在投资期间的全部收益，金额从赎回本金中扣除。"));
		shuhui_tishi3.setText(Html.fromHtml("3.平台每日赎回限额为<font color=\"#ff0000\">"
				+ "200,000" + "</font>元，系统将根据申请时间处理赎回，先到先得。"));
		shuhui_tishi4.setText(Html.fromHtml("4.投资赎回仅限<font color=\"#ff0000\">"
				+ "抵押贷" + "</font>投标，若投资本金中含有奖金则不能申请赎回。"));
		shuhui_tishi5.setText(Html
				.fromHtml("5.投资从满标后的第7日开始才可申请赎回，满标后七日内不得赎回。"));
		shuhui_tishi6.setText(Html.fromHtml("6.<font color=\"#ff0000\">"
				+ "VIP会员" + "</font>赎回投资暂不收取手续费，普通会员收取投资本金的<font color=\"#ff0000\">" + "0.2%"
				+ "</font>作为手续费, 至少<font color=\"#ff0000\">" + "2"
				+ "</font>元，<font color=\"#ff0000\">" + "20" + "</font>元封顶。"));
		tv_mashang.setOnClickListener(new WantRedeemVipClickListener(this));
	}

	private void getshouxufei() {
		RequestParams rp = new RequestParams();
		rp.put("loanId", assignid);
		// The GET_SHOUXUFEI flag is what SetDataForBack matches to handle this reply.
		getDataFromWeb(rp, "GET_SHOUXUFEI", "UserCenter", "GetRedoomFee",
				true);
	}

	@Override
	public void SetDataForBack(String data, String flag) {
		super.SetDataForBack(data, flag);
		// Each reply is routed by the flag it was requested with; unknown flags are ignored.
		switch (flag) {
		case "GET_SHOUXUFEI":
			// Dismissed before parsing, so the spinner closes even when the JSON is invalid.
			dismissLoading();
			Gson gson = new Gson();
			try {
				AssignMentInfo_Entity entity = gson.fromJson(data,
						AssignMentInfo_Entity.class);
				// A null entity or missing data leaves both fee lines at their layout defaults.
				if (entity != null && entity.getData() != null) {
					TextView dialog_message = (TextView) findViewById(R.id.dialog_message);
					String amountHtml = "<body style=\"background-color:#ffffff;text-indent:2em;text-color:#000;line-height:24px;text-size:12px;\">投资金额："
							+ "<font color=\"#ff0000\">"
							+ assignmoney
							+ "</font>"
							+ " 元";
					String feeHtml = "<body style=\"background-color:#ffffff;text-indent:2em;text-color:#000;line-height:24px;text-size:12px;\">手续费："
							+ "<font color=\"#ff0000\">"
							+ entity.getData().getFee()
							+ "</font>"
							+ " 元";
					dialog_message.setText(Html.fromHtml(amountHtml));
					TextView dialog_message2 = (TextView) findViewById(R.id.dialog_message2);
					dialog_message2.setText(Html.fromHtml(feeHtml));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
			// Reply to submitRedeem; the password field is cleared whatever the outcome.
			case "POST_TIXIAN":
				String post_string = data;
				EmptyLog.logMessage("post_string==" + post_string);
				et_drawpwd.setText("");
				dismissLoading();
				try {
					BaseJsonEntity entity = new Gson().fromJson(post_string,
							BaseJsonEntity.class);
					CustomAlertDialog cd = new CustomAlertDialog(
							WantRedeemActivity.this, "确定", entity.getMessage(), null);
					cd.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		default:
			break;
		}
	}

	/**
	 * Called for any failed request, whatever its flag, with a generic network toast.
	 */
	@Override
	public void SetErrorBack(String flag) {
		super.SetErrorBack(flag);
		dismissLoading();
		ExclamationToast toast_wang = new ExclamationToast(WantRedeemActivity.this,
				Gravity.BOTTOM, true, "网络不给力，请稍后再试！");
		toast_wang.showShort();
	}

	boolean clickedConfirm = false;
	
	public static void showLoadingFor(WantRedeemActivity activity, String message){
		activity.showLoading(message);
	}

	/**
	 * The message is applied only when a new dialog is created; since dismissLoading sets the
	 * field to null, each later call builds a fresh dialog with its own message.
	 */
	private void showLoading(String message) {
		if (null == customDialog) {
			customDialog = LoadingDialog.create(this);
			customDialog.setMessage(message);
		}
		customDialog.show();
	}

	/**
	 * Safe to call when nothing is showing, which happens when both replies arrive after one show.
	 */
	private void dismissLoading() {
		if (null != customDialog) {
			customDialog.dismiss();
			customDialog = null;
		}
	}


	@Override
	public void onClick(View v) {

			switch (v.getId()) {
			case R.id.btnok:
						clickedConfirm = false;
						// An empty password stops at a toast; otherwise the user must confirm the
						// warning that early redemption forfeits the earnings.
						if (et_drawpwd.getText().toString().equals("")) {
							ExclamationToast toast_drawpwd = new ExclamationToast(
									WantRedeemActivity.this, Gravity.BOTTOM, true,
									"提现密码不能为空！");
							toast_drawpwd.showShort();
						} else {
							WantRedeemSubmitCallback adl;
							adl = new WantRedeemSubmitCallback(this);
							final CustomAlertDialog cd = new CustomAlertDialog(
									WantRedeemActivity.this, adl, null,
									"取消", "确定", "提前赎回将不能得到收益，是否继续?");
							cd.show();

						}
			default:
					break;
			}
	}
	
	public static void submitRedeemFor(WantRedeemActivity activity){
		activity.submitRedeem();
	}
	
	/**
	 * Sends the loan id and the password passed through Md5Algorithm's sign; the reply is handled
	 * under POST_TIXIAN.
	 */
	private void submitRedeem(){
		
		String drawpwd = Md5Algorithm.getInstance().sign(
				et_drawpwd.getText().toString());
		RequestParams rp = new RequestParams();
		rp.put("loanId", assignid);
		rp.put("drawPwd", drawpwd);
		getDataFromWeb(rp, "POST_TIXIAN", "UserCenter", "ApplyRedoom",
				true);
	}
}
