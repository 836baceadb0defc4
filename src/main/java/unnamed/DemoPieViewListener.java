package unnamed;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.DemoActivity;
import com.daldevan.anxindainew.widget.ProgressPieView;

public class DemoPieViewListener implements ProgressPieView.OnProgressListener {

	final DemoActivity activity;

	public DemoPieViewListener(DemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(int progress, int max) {
		// Switches to text and hides the image, unless the progress view already shows its text.
		if (!DemoActivity.getProgressView(activity).isTextShowing()) {
			DemoActivity.getProgressView(activity).setShowText(true);
			DemoActivity.getProgressView(activity).setShowImage(false);
		}
	}

	@Override
	public void onProgressCompleted() {
		// Shows the logo with text hidden. setShowImage is skipped when the image already shows.
		if (!DemoActivity.getProgressView(activity).isImageShowing()) {
			DemoActivity.getProgressView(activity).setShowImage(true);
		}
		DemoActivity.getProgressView(activity).setShowText(false);
		DemoActivity.getProgressView(activity).setImageResource(R.drawable.logo);
	}

}
