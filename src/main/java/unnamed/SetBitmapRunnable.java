/*
 * Runnable that carries a bitmap fixed at construction and sets it on the zoomable view when run.
 * This lets the call be posted to the view's thread.
 */
package unnamed;

import android.graphics.Bitmap;

import com.daldevan.anxindainew.widget.ZoomableImageView;

public class SetBitmapRunnable implements Runnable {
	final ZoomableImageView view;

	private final Bitmap bitmap;

	public SetBitmapRunnable(ZoomableImageView zoomableImageView,
			Bitmap copyBitmap) {
		this.view = zoomableImageView;
		this.bitmap = copyBitmap;
	}

	@Override
	public void run() {
		view.setImageBitmap(bitmap);
	}
}
