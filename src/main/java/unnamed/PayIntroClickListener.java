/*
 * On click, opens BaseActivity with the "PayIntro" proxy value, using the presenter's Context both
 * to build the intent and to start it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.activity.BaseActivity;

public class PayIntroClickListener implements View.OnClickListener {

	final com.zenbevio.secure.c.t presenter;

	public PayIntroClickListener(com.zenbevio.secure.c.t presenter2) {
		this.presenter = presenter2;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(presenter.a(presenter), BaseActivity.class);
		intent.putExtra("activity_proxy", "PayIntro");
		presenter.a(presenter).startActivity(intent);
	}

}
