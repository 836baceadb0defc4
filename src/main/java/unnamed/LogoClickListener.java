/*
 * The tap count lives in OurVersionInfoActivity and is read and written through its static
 * accessors.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.daldevan.anxindainew.OurVersionInfoActivity;

/**
 * Counts taps on the logo of the about screen; the tenth shows the app's channel and starts the
 * count again.
 */
public class LogoClickListener implements View.OnClickListener {
	final OurVersionInfoActivity activity;

	public LogoClickListener(OurVersionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int count = OurVersionInfoActivity.getClickCount(activity) + 1;
		// Taps 1 to 9 only store the new count; the tenth reaches the toast and resets to 0.
		if (count < 10) {
			OurVersionInfoActivity.setClickCount(activity, count);
			return;
		}
		OurVersionInfoActivity.setClickCount(activity, 0);
		// "0" is the fallback passed to ChannelReader for when no channel is found.
		Toast.makeText(activity, "渠道：" + ChannelReader.getChannelWithFallback(activity, "0"), Toast.LENGTH_SHORT).show();
	}
}
