/*
 * Image-loading listener that shows the given progress bar while an image loads and hides it when
 * loading completes or fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.daldevan.anxindainew.BbsShowWebImageActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class WebImageLoadingListener extends SimpleImageLoadingListener {
	final BbsShowWebImageActivity owner;

	public WebImageLoadingListener(BbsShowWebImageActivity activity,
			ProgressBar progressBar) {
		owner = activity;
		this.progressBar = progressBar;
	}

	/**
	 * Set once in the constructor; the same bar is used for every load this listener reports.
	 */
	private final ProgressBar progressBar;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Hidden on failure too, so an error does not leave the bar spinning.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
