/*
 * Handles the reply to a scanned-code request. The JSON is parsed into CaptureData. When its
 * message equals CaptureActivity.successLabel, CaptureLoginActivity opens with the scanned code. A
 * parse error, a null result or any other message shows a bottom toast asking the user to scan
 * again.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.CaptureActivity;
import com.daldevan.anxindainew.CaptureLoginActivity;
import com.daldevan.anxindainew.domain.CaptureData;

import java.lang.reflect.Type;

/**
 * 扫描结果请求的回调，成功时进入扫描登录界面。
 */
public class CaptureLoginCallback implements ApiRequest.SuccessCallback {
	
	final CaptureActivity activity;
	
	/**
	 * Scanned code, passed on unchanged as the "code" extra.
	 */
	private final String code;
	
	
	public CaptureLoginCallback(CaptureActivity activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onSuccess(String content) {
		Gson gson = new Gson();
		Type type = new CaptureDataTypeToken2(this).getType();
		CaptureData data = null;
		try {
			// Malformed JSON throws JsonSyntaxException. The catch shows the toast and leaves data
			// null, so the final else branch also runs.
			data = gson.fromJson(content, type);
		} catch (JsonSyntaxException e) {
			new ExclamationToast(activity, Gravity.BOTTOM, false, "登录失败，请重新扫描").showShort();
			e.printStackTrace();
		}
		if (data != null) {
			// Exact string match against successLabel; any other message takes the retry-toast
			// branch.
			if (data.getMessage().equals(CaptureActivity.successLabel)) {
				Intent intent = new Intent(activity,CaptureLoginActivity.class);
				intent.putExtra("code", code);
				activity.startActivity(intent);
			}else{
				new ExclamationToast(activity, Gravity.BOTTOM, false, "登录失败，请重新扫描").showShort();
			}
		}else{
			new ExclamationToast(activity, Gravity.BOTTOM, false, "登录失败，请重新扫描").showShort();
		}
	}
}
