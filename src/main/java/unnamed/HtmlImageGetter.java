/*
 * Html.fromHtml asks getDrawable for each image and gets a zero-size placeholder back at once,
 * while the shared ImageLoader fetches the bitmap in the background. The load callback fills the
 * placeholder, sizes it to fit the TextView, and sets the same text again so the spans are
 * measured anew. The placeholder is the only state the text and the callback share, and it lives
 * on in the spans after getDrawable returns.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The images of a post's HTML shown in a TextView: each &lt;img&gt; starts empty and is filled in when
 * the image loader has it (scaled down to the view's width); the text is then set again so that
 * the new size takes effect. Addresses beginning with "/" are on the forum's host.
 */
public class HtmlImageGetter implements Html.ImageGetter {
	private final TextView textView;
	private final Context context;

	public HtmlImageGetter(TextView textView, Context context) {
		this.textView = textView;
		this.context = context;
	}

	@Override
	public Drawable getDrawable(String source) {
		final ImageHolder holder = new ImageHolder();
		// Zero bounds keep the placeholder from taking any room, since Html lays the span out with
		// these bounds straight away.
		holder.setBounds(0, 0, 0, 0);
		String url = source.startsWith("/") ? "http://bbs.lender.example" + source : source;
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
				if (bitmap == null) {
					return;
				}
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				int max = textView.getWidth();
				// Only images wider than the view shrink, and only once the view has a width above
				// 0. Example: a 1200x800 image in a 480-wide view gives height 800*480/1200 = 320
				// and width 480; the product is taken before the division, so no precision is
				// lost.
				if (max > 0 && width > max) {
					height = height * max / width;
					width = max;
				}
				holder.image = new BitmapDrawable(context.getResources(), bitmap);
				holder.image.setBounds(0, 0, width, height);
				// Both need the bounds: the holder's bounds set the room the span takes in the
				// text, the inner drawable's bounds where draw paints.
				holder.setBounds(0, 0, width, height);
				textView.setText(textView.getText());
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				// On failure the holder keeps its zero bounds, so the image takes no room in the
				// text.
				EmptyLog.logMessage("html image failed:" + imageUri);
			}
		});
		return holder;
	}

	/** Stands in the text for one image until it has loaded. */
	static class ImageHolder extends BitmapDrawable {
		Drawable image;

		@Override
		public void draw(Canvas canvas) {
			// image stays null until the load completes, so until then the placeholder paints
			// nothing.
			if (image != null) {
				image.draw(canvas);
			}
		}
	}
}
