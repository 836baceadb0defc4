/*
 * Shows one image, taken from the "image_url" extra, in a zoomable view, and closes at once with
 * the back_in/back_out transition when no URL was given. loadImage passes the URL to the shared
 * ImageLoader, and the back bar is wired to ImageViewActivityBackClickListener.
 */
package com.daldevan.anxindainew.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.widget.ZoomableImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.ImageViewActivityBackClickListener;

public class BBSImageViewActivity extends BaseSwipeBackActivity {
	/**
	 * getInstance returns the library's single process-wide loader, so its caches are shared with
	 * every other screen that uses it.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbsimageview);
		RelativeLayout relative_image = (RelativeLayout) findViewById(R.id.relative_image);
		final ZoomableImageView image = (ZoomableImageView) findViewById(R.id.show_webimage_imageview);
		String url = getIntent().getStringExtra("image_url");
		// A missing or empty "image_url" closes the screen at once. onCreate still runs to the
		// end, so the back button below is wired even then.
		if(url==null||url.equals("")){
			this.finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
		}else{
			loadImage(image,url);
		}
		RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_back);
		rela_back.setOnClickListener(new ImageViewActivityBackClickListener(this));
	}
	
	/**
	 * Loading, empty-URL and failure states all show the nocolor resource. The image is cached in
	 * memory and on disk.
	 */
	private void loadImage(ImageView mImageView, String url) {
		// RoundedBitmapDisplayer(1) rounds the corners by 1 px, which leaves them almost square.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(1)).build();
		// Loads asynchronously with no listener, so load failures are not reported here.
		imageLoader.displayImage(url, mImageView,options,null);
	}
}
