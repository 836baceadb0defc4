/*
 * Shows the user's red bags in four swipeable tabs, each backed by a RedBag_BaseFragment given a
 * status code. Tapping the title or arrow toggles a drop-down popup whose third item has its own
 * listener, and the menu icon runs a combine action. onCreate registers a local broadcast
 * receiver, and onDestroy unregisters it. The static currentActivity points to the latest
 * instance, which the popup code uses for event tracking and size conversion.
 */
package com.daldevan.anxindainew.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.RedBag_BaseFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import unnamed.EventTracker;
import unnamed.MyRedBagCombineClickListener;
import unnamed.MyRedBagHikeTicketClickListener;
import unnamed.MyRedBagPopupTouchListener;
import unnamed.SkinSettings;

/**
 * 我的红包
 */
@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
public class MyRedBagActivity extends BaseOnClickFragmentActivity {

    // Set in onCreate and not cleared in onDestroy, so it holds the last instance created.
    public static Activity currentActivity;

    // The array length sets the tab count, and getPageTitle indexes it with the pager position.
    private static final String[] tabTitles = {"已领取", "已使用", "已过期", "已合并"};

    //顶部导航标签布局
    private PagerSlidingTabStrip tabs;
    //弹窗
    private PopupWindow popupWindow;
    //弹窗布局
    private View popupView;
    //屏幕宽度
    private int screenWidth;
    //勾选图标
    private ImageView checkedIcon;
    //顶部标题
    private TextView titleView;
    //顶部箭头图标
    private ImageView arrowView;
    //顶部布局
    private RelativeLayout menuLayout;

    private ModelReceiver modelReceiver;

    private LocalBroadcastManager broadcastManager;

    // Not used in this class; it is only reached through the static accessors above.
    private Intent pendingIntent;

    public static PopupWindow getPopupWindow(MyRedBagActivity activity) {
        return activity.popupWindow;
    }

    public static void setPopupWindow(MyRedBagActivity activity, PopupWindow popupWindow) {
        activity.popupWindow = popupWindow;
    }

    public static void setPendingIntent(MyRedBagActivity activity, Intent pendingIntent) {
        activity.pendingIntent = pendingIntent;
    }

    public static Intent getPendingIntent(MyRedBagActivity activity) {
        return activity.pendingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = this;
        setContentView(R.layout.layout_activity_myinvestticket);
        // The receiver listens for just this one action, on the app-local broadcast channel.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldevan.anxindainew.background.model");
        modelReceiver = new ModelReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(modelReceiver, filter);
        initViews();
        setTitleText("我的红包");
        setMenuIcon(R.drawable.img_redbag_combine);
        showBackButton();
    }

    /**
     * 初始化数据
     */
    private void initViews() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        tabs.setViewPager(pager);
        menuLayout = (RelativeLayout) findViewById(R.id.rela_menu);
        arrowView = (ImageView) findViewById(R.id.imageview_mycoupon_up);
        arrowView.setVisibility(View.VISIBLE);
        // The arrow and the title each get their own listener, but both toggle through the shared
        // popupWindow field, so they stay in step.
        arrowView.setOnClickListener(new PopupToggleListener());
        titleView = (TextView) findViewById(R.id.text_view_title);
        titleView.setOnClickListener(new PopupToggleListener());
        menuLayout.setOnClickListener(new MyRedBagCombineClickListener(this));
    }

    // Toggles the popup. When it is showing, it is dismissed and the arrow points down. Otherwise
    // showPopup builds a new window that replaces the field, the arrow points up, and the popup
    // opens below the tapped view.
    class PopupToggleListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            //根据popupWindow当前状态切换#popupWindow
            if (getPopupWindow(MyRedBagActivity.this) != null && getPopupWindow(MyRedBagActivity.this).isShowing()) {
                getPopupWindow(MyRedBagActivity.this).dismiss();
                MyRedBagActivity.this.arrowView.setBackgroundResource(R.drawable.arrow_down_sanjiaoxing);
            } else {
                MyRedBagActivity.this.arrowView.setBackgroundResource(R.drawable.arrow_up_sanjiaoxing);
                showPopup();
                // Offsets are in pixels: no horizontal shift and 45 px down.
                getPopupWindow(MyRedBagActivity.this).showAsDropDown(v, 0, 45);
                EventTracker.trackEvent(currentActivity, "accountMyRedbag");
            }
        }

    }

    /**
     * 读取屏幕宽度
     */
    private int readScreenWidth() {
        // The width is stored in the field and also returned to the caller.
        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        return screenWidth;
    }

    /**
     * 适应手机屏幕
     */
    public static int dp2px(Context context, float dpValue) {
        // Multiplies by screen density and adds 0.5 before truncating, which rounds positive
        // values; for example 140 dp at density 2.0 gives 280.5 and then 280.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void showPopup() {
        SkinSettings skin = new SkinSettings(this);
        // Skin type 0 uses the standard popup layout; any other value uses the dark variant.
        if (skin.getSkinType() == 0) {
            popupView = getLayoutInflater().inflate(R.layout.popview_item, null, false);
        } else {
            popupView = getLayoutInflater().inflate(R.layout.popview_item_black, null, false);
        }
        checkedIcon = (ImageView) popupView.findViewById(R.id.hongseduihao1);
        checkedIcon.setVisibility(View.VISIBLE);

        screenWidth = readScreenWidth();
        // The popup spans the full screen width and is 140 dp tall.
        popupWindow = new PopupWindow(popupView, screenWidth, dp2px(currentActivity, 140));

        popupView.setOnTouchListener(new MyRedBagPopupTouchListener(this));

        LinearLayout relativeLayoutItem3 = (LinearLayout) popupView.findViewById(R.id.relativelayout_popview_item3);
        relativeLayoutItem3.setOnClickListener(new MyRedBagHikeTicketClickListener(this));
    }

    @Override
    public void onDestroy() {
        // The popup is dismissed before the activity goes away. Any exception is caught, so
        // super.onDestroy() still runs.
        try {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            this.finish();
            // 销毁BroadcastReceiver
            broadcastManager.unregisterReceiver(modelReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Tab positions 0 to 3 map to status codes 0, 1, 2 and 5, so the "已合并" tab uses code
            // 5. Any other position throws.
            RedBag_BaseFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = RedBag_BaseFragment.newInstance(0);
                    break;
                case 1:
                    fragment = RedBag_BaseFragment.newInstance(1);
                    break;
                case 2:
                    fragment = RedBag_BaseFragment.newInstance(2);
                    break;
                case 3:
                    fragment = RedBag_BaseFragment.newInstance(5);
                    break;
                default:
                    throw new IllegalStateException("No fragment at position " + position);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

    }

    // Its onReceive does nothing, so broadcasts for the registered action have no effect here.
    class ModelReceiver extends BroadcastReceiver {

        private ModelReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
