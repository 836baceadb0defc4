/*
 * Adapter for a ViewPager banner in the gold-coin market. Each page is a new ImageView stretched
 * to fill the page. ImageLoader fills it from the item's image address, with a background-colour
 * placeholder. Each page also gets a GoldMarketClickListener that receives this adapter and the
 * page's position. The static getContext accessor lets that listener, in another package, reach
 * the context.
 */
package com.daldevan.anxindainew.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.GoldMarket_TopImagesEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import unnamed.GoldMarketClickListener;

/**
 * 金币商城首页的图片轮播: one page per banner picture; a tap opens the good the picture links to.
 */
public class GoldMaketTopView extends PagerAdapter {

	private Context context;
	/**
	 * Public and held without copying. getCount reads its size without a null check, so it must be
	 * set before the pager asks for pages.
	 */
	public List<GoldMarket_TopImagesEntity.shopImageList> imageList;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	public GoldMaketTopView(Context context, List<GoldMarket_TopImagesEntity.shopImageList> imageList) {
		this.context = context;
		this.imageList = imageList;
		// Loading, empty and failed images all show back_bg. EXACTLY_STRETCHED with RGB_565
		// decodes the image scaled to the view's size at 2 bytes per pixel, and results are cached
		// in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.back_bg)
				.showImageOnFail(R.color.back_bg)
				.showImageForEmptyUri(R.color.back_bg)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	public static Context getContext(GoldMaketTopView topView) {
		return topView.context;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A fresh view is made on every call; nothing is recycled, and destroyItem only detaches
		// it.
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageLoader.displayImage(imageList.get(position).getImage(), imageView, displayOptions, null);
		// The position is captured per view, so a tap knows which entry was shown.
		imageView.setOnClickListener(new GoldMarketClickListener(this, position));
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
