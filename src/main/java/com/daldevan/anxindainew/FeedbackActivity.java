/*
 * Hosts two tabs, a complaint page and a suggestion page, and submits the text entered for the tab
 * in front. The fragments report their text through the listener methods into complaintContent and
 * suggestionContent. The tab index is kept in AppPreferences under "position": written on page
 * change and on resume, and reset to 0 on pause. Tapping the right-hand 提交 text reads that index,
 * builds RequestParams and shows a DataLoadCallbacks built with FeedbackSubmitListener and
 * FeedbackCancelListener. The server answer reaches SetDataForBack. A local broadcast receiver
 * registered between onStart and onStop recolours the screen through applyTheme.
 */
package com.daldevan.anxindainew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BankChangeEntity;
import com.daldevan.anxindainew.fragment.ServiceComplaintFragment;
import com.daldevan.anxindainew.fragment.SuggestionFragment;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;
import com.loopj.android.http.RequestParams;

import unnamed.SkinSettings;
import unnamed.NetworkInfoCollector;
import unnamed.AppPreferences;
import unnamed.DataLoadCallbacks;
import unnamed.CustomAlertDialog;
import unnamed.EventTracker;
import unnamed.FeedbackSubmitListener;
import unnamed.FeedbackCancelListener;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener,
        ServiceComplaintFragment.ComplaintActionListener, SuggestionFragment.OnSuggestionListener {
    private TextView rightText;
    private RelativeLayout info;
    private View line;
    /**
     * Order must match the cases in getItem and in onClick; getCount is taken from this length.
     */
    private static final String[] TITLES = { "服务投诉", "意见建议" };
    private PagerSlidingTabStrip tabs;
    private AppPreferences prefs;
    private ThemeReceiver receiver;
    private LocalBroadcastManager manager;
    /** 当前选中的标签页位置 */
    private int position;
    private Context ct;
    private String complaintContent;
    private String suggestionContent;

    /**
     * Module and action names are not used in this class itself; they are exposed through the
     * static getters below.
     */
    private String complaintsModule = "ComplaintsSuggestions";
    private String insertComplaintAction = "InsertComplaint";
    private String insertProposalAction = "InsertProposal";

    public static int getPosition(FeedbackActivity activity) {
        return activity.position;
    }

    public static String getComplaintsModule(FeedbackActivity activity) {
        return activity.complaintsModule;
    }

    public static String getInsertComplaintAction(FeedbackActivity activity) {
        return activity.insertComplaintAction;
    }

    public static String getInsertProposalAction(FeedbackActivity activity) {
        return activity.insertProposalAction;
    }

    @Override
    protected void onStart() {
        // A new receiver is registered on every start and unregistered in onStop, so each
        // registration is paired with exactly one removal.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.daldevan.anxindainew.background.model");
        receiver = new ThemeReceiver();
        manager = LocalBroadcastManager.getInstance(this);
        manager.registerReceiver(receiver, intentFilter);
        super.onStart();
    }

    @Override
    protected void onStop() {
        manager.unregisterReceiver(receiver);
        super.onStop();
    }

    /**
     * 加载视图布局：layout_activity_feedback
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new AppPreferences(getApplicationContext());
        setContentView(R.layout.layout_activity_feedback);
        ct = this;
        setTitleText("投诉建议");

        setRightText("提交");
        showBackButton();
        initViews();
        applyTheme();

    }
    
    /**
     * Static hook that raises the inherited loading indicator for a given activity.
     */
    public static void resetFromBase(FeedbackActivity ac){
        ac.showLoading();
    }

    private void applyTheme() {
        SkinSettings skinSettings = new SkinSettings(this);
        // Skin type 0 gets the light colours and any other value gets the dark ones; the info
        // background is set only in the dark branch.
        if (skinSettings.getSkinType() == 0) {
            tabs.setBackgroundColor(getResources().getColor(R.color.white));
            tabs.setUnderlineColor(getResources().getColor(R.color.line_color));
            line.setBackgroundColor(getResources().getColor(R.color.line_color));
        } else {
            info.setBackgroundColor(getResources().getColor(R.color.black_invest));
            tabs.setBackgroundColor(getResources().getColor(R.color.night_title_background));
            tabs.setUnderlineColor(getResources().getColor(R.color.black_second));
            line.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }

    private void initViews() {
        info = (RelativeLayout) findViewById(R.id.info);
        line = findViewById(R.id.line);
        rightText = (TextView) findViewById(R.id.textview_right_text);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(tabPagerAdapter);
        // With two pages and an offscreen limit of 1, both tab fragments stay alive, so text typed
        // in one survives switching to the other.
        pager.setOffscreenPageLimit(1);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each tab change is written to preferences at once; onClick reads the index from
                // there rather than from the pager.
                prefs.saveInt("position", position);
            }
        });

        rightText.setOnClickListener(this);

    }

    /**
     * 提交事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.textview_right_text:
            // Defaults to 0 when nothing has been saved.
            position = prefs.getInt("position", 0);

            RequestParams params = new RequestParams();
            // An empty string is sent when no username is stored.
            String UserName = prefs.getString("username", "");
            params.put("UserName", UserName);
            switch (position) {
            case 0:
                // Tab 0 sends suggestionContent, which onPhotoPicked sets, and returns before the
                // empty-content alert.
                if (suggestionContent != null && suggestionContent.length() > 0) {
                    params.put("eventDescription", suggestionContent);
                    submitFeedback(params);
                    EventTracker.trackEvent(ct, "complaintsService");
                    return;
                }
                break;

            case 1:
                // Tab 1 sends complaintContent, set by onSuggestionChanged, plus device and
                // network details.
                if (complaintContent != null && complaintContent.length() > 0) {
                    /** specification equipmentInfo:编号、型号、系统、软件 netWorkInfo:,网络状况 */
                    NetworkInfoCollector networkData = new NetworkInfoCollector(this.getApplicationContext());
                    String equipmentInfo = buildDeviceInfo();
                    params.put("eventDescription", complaintContent);
                    params.put("equipmentInfo", equipmentInfo);
                    params.put("netWorkInfo", networkData.getNetworkInfo());
                    submitFeedback(params);
                    EventTracker.trackEvent(ct, "complaintsAdvice");
                    return;
                }
                break;
            default:
                break;
            }
            // Reached when the chosen tab's text is null or empty, or when the index is outside 0
            // to 1; the same alert text is used for both tabs.
            CustomAlertDialog alertDialog = new CustomAlertDialog(this, "确定", "投诉内容不能为空！");
            alertDialog.setCancelable(false);
            alertDialog.show();
            break;

        default:
            break;
        }
    }

    private void submitFeedback(RequestParams params) {
        // The params travel with FeedbackSubmitListener; nothing is sent until that listener acts
        // after show().
        DataLoadCallbacks callback = new DataLoadCallbacks(this, new FeedbackSubmitListener(this, params), new FeedbackCancelListener(this));
        callback.show();
    }

    /**
     * 提交操作后的回调，提交成功则弹出toast并结束界面，失败则弹出toast提示
     */
    @Override
    public void SetDataForBack(String result, String dataType) {
        super.SetDataForBack(result, dataType);
        dismissLoading();
        BankChangeEntity responseEntity = parseDrawEntity(result);
        // errorNo 0 closes the screen after a toast; any other value only toasts, so the user can
        // submit again.
        if (responseEntity.getErrorNo() == 0) {
            Toast.makeText(this, "提交成功..", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "提交失败,请稍候再试..", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 反馈结果解析
     * 
     * @param result
     * @return
     */
    protected BankChangeEntity parseDrawEntity(String result) {
        Gson gson = new Gson();
        BankChangeEntity responseEntity = gson.fromJson(result, BankChangeEntity.class);
        return responseEntity;
    }


    @Override
    public void onSuggestionChanged(String suggestion) {
        // Text from this callback is stored as complaintContent, which the tab-1 branch of onClick
        // sends.
        complaintContent = suggestion;
    }

    @Override
    public void onPhotoPicked(String suggestion) {
        // The string from this callback becomes suggestionContent, which the tab-0 branch of
        // onClick sends.
        suggestionContent = suggestion;
    }

    @Override
    public void onPhotoRemoved(String remoteUrl) {
    }

    /**
     * 设备参数显示
     * 
     */
    private String buildDeviceInfo() {
        // Built as manufacturer, a space, model, then "系统:" with the release and "软件:" with the
        // app version, with no separator before "系统:".
        StringBuilder builder = new StringBuilder();
        builder.append(Build.MANUFACTURER).append(" ").append(Build.MODEL);
        builder.append("系统:").append(Build.VERSION.RELEASE);
        builder.append("软件:").append(getAppVersion(this));
        return builder.toString();
    }

    private String getAppVersion(Context context) {
        String result = "";
        try {
            // Looks up this app's versionName by its fixed package name; a failed lookup prints
            // the exception and yields "".
            result = context.getPackageManager().getPackageInfo("com.daldevan.anxindainew", 0).versionName;
            result = TextUtils.isEmpty(result) ? "" : result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 界面暂停或恢复时，重置position的值
     */
    @Override
    public void onPause() {
        super.onPause();
        // Resetting to 0 here and rewriting the pager's current item in onResume keeps the stored
        // index equal to the visible tab while the screen is in front.
        prefs.saveInt("position", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        prefs.saveInt("position", ((ViewPager) findViewById(R.id.pager)).getCurrentItem());
    }

    /**
     * 接收背景模式广播后更新界面配色
     * 
     */
    class ThemeReceiver extends BroadcastReceiver {
        private ThemeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action; the check repeats it before recolouring.
            if (intent.getAction().equals("com.daldevan.anxindainew.background.model")) {
                applyTheme();
            }
        }
    }

    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only positions 0 and 1 exist; any other position throws, which getCount keeps the pager
         * from requesting.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
            case 0:
                fragment = ServiceComplaintFragment.newInstance();
                break;
            case 1:
                fragment = SuggestionFragment.newInstance();
                break;
            default:
                throw new IllegalStateException("No fragment at position " + position);
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        /**
         * The empty body skips FragmentStatePagerAdapter's removal and state saving, so a page
         * passed here keeps its fragment attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
