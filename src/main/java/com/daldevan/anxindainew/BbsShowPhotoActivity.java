/*
 * Lets the user page through and prune the images picked for a new topic. When the activity object
 * is constructed, it takes SelectedPaths' paths, bitmaps and index into its own lists. onCreate
 * then wraps each bitmap in an ImageView page and shows the pages in a pager opened at the
 * intent's position. The delete, done and page-change listeners from another package work on the
 * public lists and on the pages, pager and adapter, which they reach through the static accessors.
 * PhotoPagerAdapter reports every page as changed, so the pager rebuilds after an edit.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeletePhotoClickListener;
import unnamed.SelectedPaths;
import unnamed.ShowPhotoDoneClickListener;
import unnamed.ShowPhotoPageListener;

/**
 * Pages through the images chosen for a new topic; one can be deleted, and done hands the edited
 * selection back to SelectedPaths. Works on copies until done.
 */
public class BbsShowPhotoActivity extends BaseSwipeBackActivity {

	public Context context;
	/**
	 * These are new ArrayLists, so removing an item here leaves SelectedPaths' own lists
	 * unchanged.
	 */
	public List<String> paths = new ArrayList<String>(SelectedPaths.paths);
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>(SelectedPaths.bitmaps);
	/** Cache names of the deleted images, removed from the cache on done. */
	public List<String> removedNames = new ArrayList<String>();
	/** How many of paths are decoded, as SelectedPaths.index. */
	public int position = SelectedPaths.index;

	/**
	 * One ImageView per bitmap, in the same order as bitmaps.
	 */
	private final List<View> pages = new ArrayList<View>();
	private ViewPager pager;
	private PhotoPagerAdapter pagerAdapter;
	private int currentPosition;

	/**
	 * Returns the pages list of ImageViews.
	 */
	public static List<View> getBitmaps(BbsShowPhotoActivity activity) {
		return activity.pages;
	}

	public static int getCurrentPosition(BbsShowPhotoActivity activity) {
		return activity.currentPosition;
	}

	public static void setCurrentPosition(BbsShowPhotoActivity activity, int position) {
		activity.currentPosition = position;
	}

	public static ViewPager getPhotoContainer(BbsShowPhotoActivity activity) {
		return activity.pager;
	}

	public static PhotoPagerAdapter getPagerAdapter(BbsShowPhotoActivity activity) {
		return activity.pagerAdapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbs_show_photo);
		context = this;
		for (Bitmap bitmap : bitmaps) {
			ImageView image = new ImageView(this);
			image.setImageBitmap(bitmap);
			pages.add(image);
		}
		pager = (ViewPager) findViewById(R.id.bbs_photo_pager);
		pagerAdapter = new PhotoPagerAdapter(pages);
		pager.setAdapter(pagerAdapter);
		pager.addOnPageChangeListener(new ShowPhotoPageListener(this));
		// Clamps the requested page to the last index. For example, position 5 with 3 pages gives
		// 2; with no pages, max(0, -1) makes the bound 0.
		currentPosition = Math.min(getIntent().getIntExtra("position", 0), Math.max(0, pages.size() - 1));
		pager.setCurrentItem(currentPosition);
		findViewById(R.id.bbs_photo_delete).setOnClickListener(new DeletePhotoClickListener(this));
		findViewById(R.id.bbs_photo_done).setOnClickListener(new ShowPhotoDoneClickListener(this));
	}

	/** One page per image view. */
	public static class PhotoPagerAdapter extends PagerAdapter {
		/**
		 * The adapter holds the activity's pages list itself. Removing a view from that list and
		 * calling notifyDataSetChanged therefore changes the count.
		 */
		private List<View> views;

		PhotoPagerAdapter(List<View> views) {
			this.views = views;
		}

		/**
		 * Replaces the backing list; notifyDataSetChanged must follow for the pager to see the
		 * change.
		 */
		public void setData(List<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Reuses the stored view instead of building one. destroyItem detaches the view, so it
			// can be added again later.
			container.addView(views.get(position));
			return views.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged.
			// This keeps the pages in order after one is deleted from the middle.
			return POSITION_NONE;
		}
	}
}
