/*
 * Shows a swipeable gallery of images whose URLs arrive in the launching intent's "list_image"
 * string list. onCreate reads that list, and only when it is non-empty does setupViewPager build
 * one ZoomableImageView per URL, start each download through the shared ImageLoader, and hand the
 * finished views to ImagePagerAdapter. The "n/total" counter view is passed to the page-change
 * listener, and the back area gets its own click listener.
 */
package com.daldevan.anxindainew.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.widget.ZoomableImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageViewPagerBackClickListener;
import unnamed.PageIndicatorListener;

public class BBSImageViewViewPagerActivity extends BaseSwipeBackActivity {
	ImageLoader imageLoader = ImageLoader.getInstance();
	private List<String> imageUrls;
	/**
	 * Static accessor for the URL list; it returns null when the intent carried no list.
	 */
	public static List getImageUrls(BBSImageViewViewPagerActivity bbsImageViewViewPagerActivity){
		return bbsImageViewViewPagerActivity.imageUrls;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_image_viewpager);
		imageUrls =  getIntent().getStringArrayListExtra("list_image");
		// With a null or empty list the pager gets no adapter and the counter keeps its layout
		// text, but the back area is still wired below.
		if(imageUrls!=null&&imageUrls.size()!=0){
			setupViewPager();
		}
		RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_back);
		rela_back.setOnClickListener(new ImageViewPagerBackClickListener(this));
	}

	private void setupViewPager() {
		ViewPager viewPager = (ViewPager)findViewById(R.id.viewpager);
		TextView num = (TextView)findViewById(R.id.title_num);
		// The counter starts on the first page, so with 3 URLs it reads "1/3".
		num.setText("1/"+imageUrls.size()+"");
		List<View> imageViews=new ArrayList<View>();
		// Every page view is created and its load started here rather than on demand, so all
		// images begin loading as soon as the screen opens.
		for(int i=0;i<imageUrls.size();i++){
			ZoomableImageView img = new ZoomableImageView(this);
			loadImage(img, imageUrls.get(i));
			imageViews.add(img);
		}
		ImagePagerAdapter adapter=new ImagePagerAdapter(imageViews);
		viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageIndicatorListener(this,num));
	}
	
	private void loadImage(ImageView mImageView, String url) {
		// Options are rebuilt on each call. Empty URLs and failed loads both show the logo,
		// RGB_565 uses 2 bytes per pixel, and a 0 ms fade shows the bitmap at once.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.logo)
		.showImageOnFail(R.drawable.logo)
		.resetViewBeforeLoading(true)
		.cacheOnDisk(true)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.considerExifParams(true)
		.displayer(new FadeInBitmapDisplayer(0))
		.build();
		imageLoader.displayImage(url, mImageView,options,null);
	}
	
	class ImagePagerAdapter extends PagerAdapter{
		private List<View> views;
		
		
		public ImagePagerAdapter(List<View> views) {
			super();
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);  
			return views.get(position);
		}

		/**
		 * Removes the view from the pager but keeps it in the list, so returning to that page
		 * re-adds the same instance with its loaded image.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Parcelable saveState() {
			return super.saveState();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			super.restoreState(state, loader);
		}
		
	}
}
