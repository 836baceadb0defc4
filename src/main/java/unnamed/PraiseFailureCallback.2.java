package unnamed;

import android.content.Context;

class PraiseFailureCallback implements HttpClient2.ErrorCallback {
	final SpringPhotoAdapter adapter;
	private final Context context;

	PraiseFailureCallback(SpringPhotoAdapter adapter,Context context) {
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	public void onFailure(String error) {
		adapter.hideLoading();
		new ExclamationToast(context, 80, false, "网络错误，请重试！").showShort();
	}
}
