/*
 * Supplies banner pages as ImageViews stretched to fill their bounds, and loads each page's URL
 * string into them through the shared ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BannerImageFactory implements ViewFactory<String> {
	private ImageView imageview;
	@Override
	public View createView(Context context) {
		imageview = new ImageView(context);
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageview;
	}

	@Override
	public void bindView(Context context, int position, String t) {
		// Targets the view from the most recent createView call, so each bindView must follow its
		// own createView.
		ImageLoader.getInstance().displayImage(t, imageview);

	}

}
