package unnamed;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.DemoActivity;
import com.daldevan.anxindainew.widget.ProgressPieView;

public class DemoPieViewListener implements ProgressPieView.b {

	final DemoActivity activity;

	public DemoPieViewListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int index, int count) {
		// Switches to text and hides the image, unless e() on the progress view returns true.
		if (!DemoActivity.getProgressView(activity).e()) {
			DemoActivity.getProgressView(activity).setShowText(true);
			DemoActivity.getProgressView(activity).setShowImage(false);
		}
	}

	@Override
	public void a() {
		// Shows the logo with text hidden. setShowImage is skipped when g() is true.
		if (!DemoActivity.getProgressView(activity).g()) {
			DemoActivity.getProgressView(activity).setShowImage(true);
		}
		DemoActivity.getProgressView(activity).setShowText(false);
		DemoActivity.getProgressView(activity).setImageResource(R.drawable.logo);
	}

}
