/*
 * Shows one page of the slide carousel on the investment detail screen. newInstance stores a
 * slide, onAttach builds the display options, and onCreateView inflates a single image view. When
 * a slide is present, onCreateView loads its image URL through the shared ImageLoader and attaches
 * a click listener built with this fragment. getSlide gives code holding the fragment access to
 * that slide.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.InvestTopEntity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.InvestImageClickListener;

/**
 * 描述: 投资精选 详情的页面轮播页面
 */
public class InvestNewImageFragment extends Fragment {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions imageOptions;
    public Activity activity;
    private InvestTopEntity.slides slide;
    
    
    
	public static InvestTopEntity.slides getSlide(InvestNewImageFragment context) {
		return context.slide;
	}

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Loading, empty-URI and failed images all show the back_bg colour. Images stretch to fill
        // the view exactly, decode as RGB_565, cache in memory and on disk, and get corners
        // rounded by 1 pixel.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.back_bg)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.color.back_bg).showImageOnFail(R.color.back_bg)
                .cacheInMemory(true).cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(1))
                .build();
    }

    public static InvestNewImageFragment newInstance(InvestTopEntity.slides slide) {
        InvestNewImageFragment fragment = new InvestNewImageFragment();
        fragment.slide = slide;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_invest_top_image, null);
        ImageView imageview = (ImageView) root.findViewById(R.id.imageview);
        // A null slide leaves the image view empty and without a click listener.
        if (slide != null) {
            imageLoader.displayImage(slide.getImgUrl(), imageview, imageOptions,
                    null);
            imageview.setOnClickListener(new InvestImageClickListener(this));
        }
        return root;
    }
}
