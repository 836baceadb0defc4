/*
 * Shows a topic's remote images in a pager, one image per address. onCreate splits the address
 * list and builds, for each address, a frame that holds a ZoomableImageView and a centred progress
 * bar. It starts every load at once through ImageLoader, with a listener that is given that page's
 * progress bar. All pages are built up front and kept in an array, which an anonymous adapter
 * attaches and detaches. The page listener and close listener, in another package, reach the
 * indicator and the image views through the static accessors.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;
import com.daldevan.anxindainew.widget.ZoomableImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.WebImageCloseClickListener;
import unnamed.WebImageLoadingListener;
import unnamed.WebImagePageListener;

/**
 * The images of a topic, full screen: one zoomable page per address of the "image_urls" extra
 * (comma separated), opened at "position", with a "n/total" indicator and a close button.
 */
public class BbsShowWebImageActivity extends BaseSwipeBackActivity {

	private TextView indicatorView;
	private ZoomableImageView[] webImageViews;

	public static TextView getIndicatorView(BbsShowWebImageActivity activity) {
		return activity.indicatorView;
	}

	public static int getTotalCount(BbsShowWebImageActivity activity) {
		return activity.webImageViews.length;
	}

	public static ZoomableImageView[] getWebImageViews(BbsShowWebImageActivity activity) {
		return activity.webImageViews;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbs_web_image);
		String urls = getIntent().getStringExtra("image_urls");
		// A missing extra gives zero pages. Each address is trimmed below, so "a.jpg, b.jpg" loads
		// "a.jpg" and "b.jpg".
		String[] images = urls == null ? new String[0] : urls.split(",");
		webImageViews = new ZoomableImageView[images.length];
		final View[] pages = new View[images.length];
		for (int i = 0; i < images.length; i++) {
			FrameLayout page = new FrameLayout(this);
			webImageViews[i] = new ZoomableImageView(this);
			page.addView(webImageViews[i]);
			ProgressBar progressBar = new ProgressBar(this);
			// WRAP_CONTENT with Gravity.CENTER centres the spinner over the image inside the
			// FrameLayout.
			page.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
			// Loading starts here for every page, not when a page is first shown.
			ImageLoader.getInstance().displayImage(images[i].trim(), webImageViews[i],
					new WebImageLoadingListener(this, progressBar));
			pages[i] = page;
		}
		indicatorView = (TextView) findViewById(R.id.web_image_indicator);
		ViewPager pager = (ViewPager) findViewById(R.id.web_image_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return pages.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(pages[position]);
				return pages[position];
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new WebImagePageListener(this));
		// Clamps the position into 0..length-1. For example, position 7 with 3 images gives 2.
		// With no images the inner bound is -1, and the outer max makes it 0.
		int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), images.length - 1));
		// The indicator is one-based, so the last of 3 images reads "3/3".
		indicatorView.setText((position + 1) + "/" + images.length);
		pager.setCurrentItem(position);
		findViewById(R.id.web_image_close).setOnClickListener(new WebImageCloseClickListener(this));
	}
}
