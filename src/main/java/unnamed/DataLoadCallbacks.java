/*
 * Wraps one AlertDialog, built in the constructor, whose two buttons lead to the caller's two
 * callbacks. show may be called again to reuse the same dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks the user to confirm before the feedback is sent: 确定 calls the load callback, 取消 the
 * empty callback.
 */
public class DataLoadCallbacks {

	public interface DataLoadCallback {
		void onLoad();
	}

	public interface DataLoadEmptyCallback {
		void onEmpty();
	}

	private final AlertDialog dialog;

	public DataLoadCallbacks(Context context, final DataLoadCallback loadCallback, final DataLoadEmptyCallback emptyCallback) {
		// Each button closes the dialog after running its callback. Cancelling the dialog without
		// pressing a button runs neither callback.
		dialog = new AlertDialog.Builder(context).setMessage("确定提交吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						loadCallback.onLoad();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						emptyCallback.onEmpty();
					}
				}).create();
	}

	public void show() {
		dialog.show();
	}
}
