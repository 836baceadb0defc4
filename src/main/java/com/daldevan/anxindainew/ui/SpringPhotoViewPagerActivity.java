/*
 * Full-screen gallery for one photo entry passed in the intent extra "spring_photo". When the
 * entry has children, one zoomable image view is built per child, loading starts for all of them
 * at once, and they are paged by a plain PagerAdapter. The "current/total" counter is shown above
 * the pager and updated by PageChangeListener. The entry and the comment title view are exposed
 * through static accessors, presumably for listeners that receive the activity.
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
import com.daldevan.anxindainew.entity.SpringListEntity;
import com.daldevan.anxindainew.widget.ZoomableImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.PageChangeListener;

public class SpringPhotoViewPagerActivity extends BaseSwipeBackActivity {

	private SpringListEntity photoEntry;
	private TextView tvTitleComment;
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	public static SpringListEntity getPhotoEntry(SpringPhotoViewPagerActivity activity) {
		return activity.photoEntry;
	}
	
	public static TextView getTitleCommentText(SpringPhotoViewPagerActivity activity) {
		return activity.tvTitleComment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_image_viewpager);
		
		// Expects a Serializable SpringListEntity under this key.
		photoEntry = (SpringListEntity) getIntent().getSerializableExtra("spring_photo");
		// An empty or absent child list skips building the pager, leaving it without an adapter;
		// the title view and back button are still set up.
		if(photoEntry.getChild_list()==null||photoEntry.getChild_list().size()==0){
		}else{
			initViewPager();
		}
		tvTitleComment = (TextView) findViewById(R.id.title_comment);
		tvTitleComment.setVisibility(View.VISIBLE);
		RelativeLayout rela_back = (RelativeLayout)findViewById(R.id.rela_back);
		rela_back.setOnClickListener(new BackClickListener(this));
	}

	private void initViewPager() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		TextView pageNum = (TextView) findViewById(R.id.title_num);
		// The counter starts at the first page, e.g. "1/4" for four child photos.
		pageNum.setText(1 + "/"
				+ photoEntry.getChild_list().size());

		List<View> views = new ArrayList<View>();
		// Every view is created and starts loading up front, so memory grows with the number of
		// child photos.
		for (int i = 0; i < photoEntry.getChild_list().size(); i++) {
			ZoomableImageView img_front = new ZoomableImageView(this);
			displayImage(img_front,photoEntry.getChild_list().get(i).getImage_url());
			views.add(img_front);
		}

		viewPager.setAdapter(new ImagePagerAdapter(views));
		// PageChangeListener receives the counter view so it can rewrite the text when the page
		// changes.
		viewPager.setOnPageChangeListener(new PageChangeListener(this,pageNum));
	}

	private void displayImage(ImageView credit, String imgUrl) {
		// The logo is shown for an empty URL or a failed load. Disk caching avoids re-downloading,
		// and RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. A fade duration of 0 ms
		// shows the image without animation.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logo)
				.showImageOnFail(R.drawable.logo).resetViewBeforeLoading(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(0)).build();

		// Loading is asynchronous; the null listener means no callback on completion or failure.
		imageLoader.displayImage(imgUrl, credit, options, null);
	}

	/**
	 * The prebuilt views serve as both page views and page keys, so no view is ever recreated.
	 */
	class ImagePagerAdapter extends PagerAdapter {

		private List<View> views;

		public ImagePagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public void startUpdate(View container) {
		}

		/**
		 * Adds the prebuilt view to the pager and returns that same view as the page key.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		/**
		 * Identity comparison works because instantiateItem returns the view itself as the key.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			return super.saveState();
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			super.restoreState(state, loader);
		}

		/**
		 * Only detaches the view; it stays in the list and is re-added if the page returns.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

	}
	
}
