/*
 * When the dialog is cancelled, reports a PayResult with ret_code 1006 to the callback reached
 * through presenter.d(presenter).
 */
package unnamed;

import android.content.DialogInterface;

import com.zenbevio.secure.model.PayResult;

public class PayCancelListener implements DialogInterface.OnCancelListener {

	final com.zenbevio.secure.c.t presenter;

	public PayCancelListener(com.zenbevio.secure.c.t presenter2) {
		this.presenter = presenter2;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		presenter.d(presenter).a(
				new PayResult("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
	}

}
