/*
 * Receives the card-picker outcome for the presenter: a chosen card is passed back to it, while
 * the no-card case opens BaseActivity with the "PayMain" proxy value.
 */
package unnamed;

import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;

public class BankCardSelectCallback implements com.zenbevio.secure.c.j {

	final com.zenbevio.secure.c.t presenter;

	public BankCardSelectCallback(com.zenbevio.secure.c.t presenter2) {
		this.presenter = presenter2;
	}

	@Override
	public void a() {
		// presenter.a(presenter) supplies the Context both to build this intent and to start it.
		Intent intent = new Intent(presenter.a(presenter), BaseActivity.class);
		intent.putExtra("activity_proxy", "PayMain");
		presenter.a(presenter).startActivity(intent);
	}

	@Override
	public void a(BankCard bankCard) {
		presenter.a(presenter, bankCard);
	}

}
