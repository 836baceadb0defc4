/*
 * Success handler for the praise request. It hides the loading dialog, parses the XML reply
 * through the adapter and, when result is 1, records the tid as voted. It then shows a
 * non-cancelable dialog with the server message. Confirming that dialog raises the local count on
 * success and does nothing otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;

import com.daldevan.anxindainew.entity.SpringListChildEntity;
import com.daldevan.anxindainew.entity.SpringPraiseEntity;

class PraiseResponseCallback implements HttpClient2.SuccessCallback {
	private CustomAlertDialog.ConfirmCallback callback;
	private final Context context;
	final SpringPhotoAdapter adapter;
	private final String tid;
	private final SpringListChildEntity entity;

	PraiseResponseCallback(SpringPhotoAdapter adapter,String tid, Context context,
			SpringListChildEntity entity) {
		this.adapter = adapter;
		this.tid = tid;
		this.context = context;
		this.entity = entity;
	}

	@Override
	public void onSuccess(String result, String filePath) {

		adapter.hideLoading();
		try {
			SpringPraiseEntity cpdt = adapter.parsePraiseXml(result);

			String msg = cpdt.getMsg();
			if (cpdt.getResult().equals("1")) {

				adapter.votedTid = tid;

				callback = new PraiseConfirmListener(this,entity);
			} else {
				callback = new DismissListener(this);
			}

			// A parsed reply without a msg element gets a network-error toast. A reply with no
			// root makes parsePraiseXml return null, and the resulting NullPointerException is
			// caught below.
			if (msg != null) {
				CustomAlertDialog customAlertDialog = new CustomAlertDialog(
						context, "确定", msg + "!", callback);

				customAlertDialog.setCancelable(false);

				customAlertDialog.show();
			} else {
				new ExclamationToast(context, Gravity.BOTTOM, false, "无网络连接，请稍后再试")
						.showShort();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
