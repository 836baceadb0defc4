/*
 * Handles outcomes of an SMS payment step for the presenter. On success it starts the
 * SendSmsTimeCount timer. It then hands the presenter a new c.al built from the inherited d and c
 * and the stored card, and calls presenter.f(presenter).a(). On failure it opens BaseActivity with
 * the "PayFailure" proxy value and the result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.widget.SendSmsTimeCount;

public class SmsPayCallback extends com.zenbevio.secure.f.a {

	private final BankCard card;

	public SmsPayCallback(com.zenbevio.secure.c.t presenter, Context context,
			com.zenbevio.secure.model.d responseCallback, BankCard card2, String exchargeTime,
			BankCard bankCard) {
		super(context, responseCallback, card2, exchargeTime);
		this.presenter = presenter;
		// Stores the last argument, not card2; card2 goes only to the superclass.
		this.card = bankCard;
	}

	final com.zenbevio.secure.c.t presenter;

	@Override
	public void a(PayResult ret) {
		// Passes the result straight on to c.
		c.a(ret);
	}

	@Override
	public void a() {
		SendSmsTimeCount.getTimeCount(3)
				.start();
		presenter.a(presenter, new com.zenbevio.secure.c.al(d, c, card,
                c.a().t, ""));
		presenter.f(presenter).a();
	}

	/**
	 * Messages passed here are ignored.
	 */
	@Override
	public void a(String msg) {
	}

	/**
	 * 显示失败界面
	 */
	@Override
	public void a(PayResult result, String retCode) {
		Intent intent = new Intent(d, BaseActivity.class);
		Bundle bundle = new Bundle();
		// The result travels as a Parcelable inside a Bundle added with putExtras, next to plain
		// string extras for the code and the message.
		bundle.putParcelable("PAY_RESULT_FAILURE", result);
		intent.putExtra("PAY_RESULT_RETCODE", retCode);
		intent.putExtra("PAY_RESULT_RETMSG", result.c());
		intent.putExtra("activity_proxy", "PayFailure");
		intent.putExtras(bundle);

		d.startActivity(intent);
	}

}
