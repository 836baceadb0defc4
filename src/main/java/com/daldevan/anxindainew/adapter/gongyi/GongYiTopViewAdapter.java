/*
 * Pager adapter for the charity banner. Each page is a new ImageView stretched to the page and
 * filled by ImageLoader from the entry's getImg() address. The back_bg colour shows while loading,
 * on failure and for an empty address, and results are cached in memory and on disk.
 */
package com.daldevan.anxindainew.adapter.gongyi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.MoneyAndPeopleEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * The banner of the charity pages: one picture a page.
 */
public class GongYiTopViewAdapter extends PagerAdapter {

	private Activity activity;
	/**
	 * Must not be null, because getCount reads its size without a check.
	 */
	private List<MoneyAndPeopleEntity.DataEntity.ImgListEntity> imgList;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;

	public GongYiTopViewAdapter(Activity activity, List<MoneyAndPeopleEntity.DataEntity.ImgListEntity> imgList) {
		this.activity = activity;
		this.imgList = imgList;
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.back_bg)
				.showImageForEmptyUri(R.color.back_bg)
				.showImageOnFail(R.color.back_bg)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/**
	 * Swaps the list. getItemPosition is not overridden, so it keeps PagerAdapter's
	 * POSITION_UNCHANGED; pages already built keep their old pictures after notifyDataSetChanged.
	 */
	public void setImgList(List<MoneyAndPeopleEntity.DataEntity.ImgListEntity> imgList) {
		this.imgList = imgList;
	}

	@Override
	public int getCount() {
		return imgList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// The null listener means no callback on load progress or completion.
		imageLoader.displayImage(imgList.get(position).getImg(), imageView, displayOptions, null);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
