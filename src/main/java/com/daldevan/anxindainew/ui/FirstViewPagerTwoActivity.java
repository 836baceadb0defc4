/*
 * Shows a swipeable intro of four full-screen images, the last of which carries a bottom-centred
 * start button whose click is handled by FirstPageStartClick built with this activity. onCreate
 * first reads the app channel and creates the preferences, then builds the pager pages, so both
 * values are set before the button exists. Page selection and clicks feed setCurrentPage, which
 * keeps currentPage inside the valid index range. The static getters expose the channel and
 * preferences of a given instance to other classes.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AppVersionReader;
import unnamed.ChannelReader;
import unnamed.EventTracker;
import unnamed.FirstPageStartClick;

/**
 *  启动引导页
 */
public class FirstViewPagerTwoActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener{
    private String appChannel;
    private AppPreferences prefs;
    private ViewPager viewPager;
    List<View> pageViews;// 引导页标志列表集


    // 当前页码
    private int currentPage = 0;
    private int previousSelected = 0;

    // 引导页图片资源
    int pageImageResIds[] = {R.drawable.yindaotu1, R.drawable.yindaotu2, R.drawable.yindaotu3, R.drawable.yindaotu4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_firstviewpager);
        //获取应用的渠道号
        AppVersionReader appVersionReader = new AppVersionReader(this);
        try 	{
            // If reading the channel throws, the stack trace is printed and appChannel stays null,
            // which getAppChannel then returns.
            appChannel	= ChannelReader.getChannelWithFallback(this, "0");
        }catch (Exception e){
            e.printStackTrace();
        }
        prefs = new AppPreferences(this);
        initPager();
    }
    private void initPager(){
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // 页面列表
        pageViews = new ArrayList<View>();
        // This one params object is shared by every image, giving each page full width and height.
        RelativeLayout.LayoutParams wPator = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for(int i = 0; i < pageImageResIds.length; i++){
            ImageView imageView = new ImageView(this);
            // Every image except the last is added as it is; the last (index 3 of four) is wrapped
            // in a RelativeLayout so a button can sit over it.
            if (i != pageImageResIds.length - 1) {
                imageView.setLayoutParams(wPator);
                imageView.setBackgroundResource(pageImageResIds[i]);
                pageViews.add(imageView);
            }
            else {
                RelativeLayout layout = new RelativeLayout(this);
                imageView.setLayoutParams(wPator);
                imageView.setBackgroundResource(pageImageResIds[i]);
                // 最后一张页面
                Button btn = new Button(this);
                // 设置按钮在底部居中
                RelativeLayout.LayoutParams btnPator = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                btnPator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                btnPator.addRule(RelativeLayout.CENTER_HORIZONTAL);
                btn.setLayoutParams(btnPator);
                btn.setBackgroundResource(R.drawable.btn_tiyan);
                // The image is added before the button, so the button draws on top of it.
                layout.addView(imageView);
                layout.addView(btn);
                btn.setOnClickListener(new FirstPageStartClick(this));
                pageViews.add(layout);
            }
        }
        // Pages are added in the same order as pageImageResIds, so pager position i shows image i.
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(mViewPagerAdapter);
        viewPager.setOnTouchListener(this);
        viewPager.setOnPageChangeListener(this);
        //当前的页面
        viewPager.setCurrentItem(0);
    }

    /**
     * 当前页面
     */
    @Override
    public void onClick(View v) {
        // The clicked view's tag must hold an Integer page index; a null tag fails on unboxing.
        int pos = (Integer) v.getTag();
        scrollToPage(pos);
        setCurrentPage(pos);
    }

    /**
     * 页面滚动
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    /**
     * 页面选择
     */
    @Override
    public void onPageSelected(int position) {
        setCurrentPage(position);
    }

    private void setCurrentPage(int pos) {
        // Out-of-range or unchanged positions are ignored; for example, pos 4 fails because 4 > 3.
        if (pos < 0 || pos > pageImageResIds.length - 1 || currentPage == pos) {
            return;
        }
        currentPage = pos;
    }

    /**
     * 滑动界面
     * @param pos
     */
    private void scrollToPage(int pos) {
        // Only indices 0 to 3 reach the pager; any other value leaves the current page unchanged.
        if (pos >= 0 && pos < pageImageResIds.length) {
            viewPager.setCurrentItem(pos);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false does not consume the event, so the pager still handles swipes itself.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPause(this);
    }

    /**
     * Returns null if onCreate has not yet created the preferences for this instance.
     */
    public static AppPreferences getPrefs(FirstViewPagerTwoActivity in) {
        return in.prefs;
    }

    public static String getAppChannel(FirstViewPagerTwoActivity in) {
        return in.appChannel;
    }
}
