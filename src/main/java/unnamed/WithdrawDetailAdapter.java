/*
 * Inner adapter listing the individual withdrawals of one group, with time, amount and a state
 * marker. Rows in state 1 get an underlined cancel link whose CancelClickListener calls
 * confirmCancel with the row's ID. confirmCancel builds a confirm dialog whose confirm runs
 * cancelWithdraw, and cancelWithdraw signs uid, pwd and id through Md5Algorithm and posts a
 * canceldraw command. The reply's rc and info decide which dialog appears; a positive rc also
 * broadcasts xiugaituijian on confirm.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.TiXianListEntity;
import com.daldevan.anxindainew.lianlian.Md5Algorithm;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class WithdrawDetailAdapter extends BaseAdapter {

	private List<TiXianListEntity> entries;
	private LayoutInflater inflater;
	Context context;
	private AppPreferences prefs;
	private LoadingDialog loadingDialog = null;
	LocalBroadcastManager broadcastManager;

	public final class WithdrawDetailViewHolder {
		public TextView time;
		public TextView cancelHint;
		public TextView money;
		public ImageView detailIcon;
	}

	public WithdrawDetailAdapter(Context context, List<TiXianListEntity> entries) {

		inflater = LayoutInflater.from(context);
		this.context = context;
		this.entries = entries;
		broadcastManager = LocalBroadcastManager.getInstance(context);
		prefs = new AppPreferences(context);
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		WithdrawDetailViewHolder holder;
		if (view == null) {
			holder = new WithdrawDetailViewHolder();
			view = inflater.inflate(R.layout.tixian_list_detail_item, null);
			holder.time = (TextView)view.findViewById(R.id.textview_time);
			holder.money = (TextView)view.findViewById(R.id.textview_money);
			holder.cancelHint = (TextView)view
					.findViewById(R.id.textview_cancel_hint);
			holder.detailIcon = (ImageView)view
					.findViewById(R.id.image_detail_hint);
			view.setTag(holder);
		}
		else {
			holder = (WithdrawDetailViewHolder)view.getTag();
		}

		// 获取数据
		TiXianListEntity entry = entries.get(position);

		// Captured by the cancel listener; it is used only by rows in state 1.
		final String infoNumber = entry.getID();

		//判状态 1：可撤销 3、4：显示结果图标
		
		if (entry.getState().equals("3")){
			holder.cancelHint.setVisibility(View.GONE);
			holder.detailIcon.setVisibility(View.VISIBLE);
			holder.detailIcon.setBackgroundResource(R.drawable.tixianjilu_yes);
		}
		else if (entry.getState().equals("4")) {
			holder.cancelHint.setVisibility(View.GONE);
			holder.detailIcon.setVisibility(View.VISIBLE);
			holder.detailIcon.setBackgroundResource(R.drawable.tixianjilu_warn);
		}
		else if (entry.getState().equals("1")){
			holder.cancelHint.setVisibility(View.VISIBLE);
			holder.cancelHint.setText(Html.fromHtml("<u>撤销</u>"));
			holder.cancelHint.setOnClickListener(new CancelClickListener(this,infoNumber));
			holder.detailIcon.setVisibility(View.GONE);
		}else {
			holder.cancelHint.setVisibility(View.GONE);
			holder.detailIcon.setVisibility(View.INVISIBLE);
		}
	
		holder.time.setText(entry.getAddtime());
		holder.money.setText(entry.getMoney());
		return view;
	}
	
	/**
	 * Reads the stored uid and pwd, signs them together with the withdrawal id, and posts cmd
	 * canceldraw with pl 2. Missing stored values are sent as empty strings.
	 */
	protected void cancelWithdraw(final String withdrawId) {


			String uid = prefs.getString("userid", "");
			String pwd = prefs.getString("userpwd", "");

			String sign = makeSign(uid, pwd, withdrawId);

			String url = "http://pub.finance.example/pub/mobileopswithpwd.aspx";


			RequestParams rp = new RequestParams();
			rp.put("cmd", "canceldraw");
			rp.put("pl", "2");
			rp.put("id", withdrawId);
			rp.put("uid", uid);
			rp.put("pwd", pwd);
			rp.put("sign", sign);

			new HttpClient2(url, context, rp).execute("",

					// Success callback
					new HttpClient2.SuccessCallback() {
						@Override
						public void onSuccess(String result, String filePath) {

							hideLoading();
							try {

								// A null body shows a network-error toast. Any parse failure, or
								// an rc that is missing or not a number, is caught below and shows
								// nothing.
								if (result!= null) {

									Document doc = DocumentHelper
											.parseText(result);
									Element rootElt = doc.getRootElement();
									String resultCode = rootElt.elementText("rc");
									String info = rootElt.elementText("info");
									
									// Missing info falls back to a generic data-error message, so
									// the dialog always has text.
									if (null == info) {
										info = "数据获取异常";
									}

									// An rc above zero counts as success: rc 1 shows info and
									// broadcasts on confirm, while rc 0 or a negative rc only
									// shows info.
									if (Integer.parseInt(resultCode) > 0) {

										new CustomAlertDialog(context, "确定", info,
												new CustomAlertDialog.ConfirmCallback() {
													@Override
													public void onConfirm() {

														// Sent through context.sendBroadcast, not through
														// the LocalBroadcastManager held in
														// broadcastManager, so receivers must register with
														// a context.
														context.sendBroadcast(new Intent(
																NetworksstatusContants.xiugaituijian));
														hideLoading();
													}
												}).show();

									}
									else {
										new CustomAlertDialog(context, "确定", info,
												new CustomAlertDialog.ConfirmCallback() {
													@Override
													public void onConfirm() {
														hideLoading();
													}
												}).show();

									}
								}
								else {
									new ExclamationToast(context, Gravity.BOTTOM, false, "网络错误，请重试！")
											.showShort();

								}
							}
							catch (Exception e) {

							}
						}
					},

					// Error handler
					new HttpClient2.ErrorCallback() {
						@Override
						public void onError(String error) {
							// Transport errors hide the loader and show the same network-error
							// toast as a null body.
							hideLoading();
							new ExclamationToast(context, Gravity.BOTTOM, false, "网络错误，请重试！")
									.showShort();
						}
					});

		
	}


	/**
	 * Receives the withdrawal ID from CancelClickListener and builds a non-cancelable dialog. Its
	 * confirm runs cancelWithdraw with that ID, and its dismiss does nothing.
	 */
	final void confirmCancel(final String position) {

		CustomAlertDialog.ConfirmCallback callback = new CustomAlertDialog.ConfirmCallback() {
			@Override
			public void onConfirm() {
				cancelWithdraw(position);//撤销提现操作
			}
		};

		CustomAlertDialog.DismissCallback cancel = new CustomAlertDialog.DismissCallback() {

			@Override
			public void onDismissed() {

			}
		};
		new CustomAlertDialog(context, callback, cancel, "取消", "确定",
				"是否撤销此次提现操作？").setCancelable(false);

	}

	/**
	 * The signed text lists uid, pwd, id and key in a fixed order, and the order is part of what
	 * is signed, so reordering the fields changes the result.
	 */
	private String makeSign(String uid, String pwd, String withdrawId) {
		String signText = "uid=" + uid + "&pwd=" + pwd + "&id=" + withdrawId + "&key=SIGN_KEY_PLACEHOLDER";
		return Md5Algorithm.getInstance().sign(signText);
	}
	
	
	
	/**
	 * Creates the dialog lazily and keeps it until hideLoading clears it.
	 */
	final void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(context);
		}

		loadingDialog.show();
	}

	/** Hides the loading dialog. */

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

}
