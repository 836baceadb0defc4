/*
 * Runs the account tab: it shows the user's avatar, masked real name, member grade badge, an
 * animated total-profit figure and the available balance, plus a twelve-slot icon grid that opens
 * the account screens. Two requests drive it. The deposit-status response stores isCunGuan,
 * hasPayed, mobile and a DepositGuard; the user-info response fills the header, reshapes grid
 * slots 9 and 10 from isCunGuan and the member grade, and caches profile fields in AppPreferences.
 * Both requests go out on view creation and on pull-to-refresh, the deposit one also on every
 * resume, and each response comes back through onRequestSuccess keyed by its tag. A local
 * broadcast receiver, registered in onAttach and removed in onDestroyView, refetches user info
 * after login or phone changes and reapplies the day or night palette; the titles, images and
 * ishint arrays are parallel and shared by every grid rebuild, so a slot change must touch all
 * three at the same index.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.ChongZhiActivity;
import com.daldevan.anxindainew.ClaimTransferActivity;
import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.MyAssetsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RealNameAuthActivity;
import com.daldevan.anxindainew.RechargeActivity;
import com.daldevan.anxindainew.RedeemableActivity;
import com.daldevan.anxindainew.ReturnPlanActivityNew;
import com.daldevan.anxindainew.SelfInfoActivity;
import com.daldevan.anxindainew.ToupLevelActivityNew;
import com.daldevan.anxindainew.ZiJinZhouzhuanActivity;
import com.daldevan.anxindainew.entity.DepositEntity;
import com.daldevan.anxindainew.entity.GridViewItemEntity;
import com.daldevan.anxindainew.entity.PromptEntity;
import com.daldevan.anxindainew.newentity.GetUserInfoMoneyEntity;
import com.daldevan.anxindainew.ui.MyRedBagActivity;
import com.daldevan.anxindainew.ui.SetAccountNewActivity;
import com.daldevan.anxindainew.ui.SetXiTongXiaoXiActivity;
import com.daldevan.anxindainew.ui.WodeTouZiActivity;
import com.daldevan.anxindainew.ui.ZhangHuYuEActivity;
import com.daldevan.anxindainew.widget.MyGridView;
import com.daldevan.anxindaiview.RunningTextView;
import com.daldevan.anxindaiview.WaveView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoverGridAdapter;
import unnamed.SkinSettings;
import unnamed.HideMoneyCheckListener;
import unnamed.RealNameAuthAction;
import unnamed.NoopRealNameCancel;
import unnamed.PhoneBindAction;
import unnamed.NoopPhoneBindCancel;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.EmptyLog;
import unnamed.DepositGuard;
import unnamed.AppPreferences;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.WaveViewAnimator;
import unnamed.EventTracker;

/**
 * Implementing the refresh, click and grid item listeners lets this one object handle
 * pull-to-refresh, header taps and grid taps; the lint suppression covers inflating the layout
 * with a null parent in onCreateView.
 */
@SuppressLint("InflateParams")
public class TabAccountNewFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {
    private ImageView userPhoto;
    private TextView userName;
    /**
     * Counts up to the total profit through playNumber once a user-info response arrives.
     */
    private RunningTextView totalProfit;
    private TextView chongzhi;
    private View rootView;
    /**
     * Show-or-hide-amounts toggle whose initial checked state comes from the isshowmoney
     * preference.
     */
    private CheckBox isShowmoney;
    private TextView balanceTextview;
    private TextView balance;

    /**
     * Obtained in onAttach, before any view code runs, and used both to receive this fragment's
     * account broadcasts and to send the avatar-refresh broadcast in saveUserInfo.
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Drawable ids for the twelve grid slots, parallel to titles and ishint, with 0 marking an
     * empty slot. Index 3 is switched between the high and low security icons by saveUserInfo, and
     * indices 9 and 10 are rewritten by opendepositReformListItem, so this is mutable shared state
     * rather than a constant table.
     */
    private int[] images = new int[]{R.drawable.account_new_wodezichan,
            R.drawable.account_new_wodetouzi,
            R.drawable.account_new_huikuanjihua,
            R.drawable.account_new_zhanghuanquan_gao,
            R.drawable.account_new_wodeyouhui,
            R.drawable.account_new_zhaiquanzhuanrang,
            R.drawable.account_new_tiqianshuhui,
            R.drawable.account_new_huiyuanfuwu,
            R.drawable.account_new_xitongxiaoxi,
            0,
            0,
            0,
    };
    /* 是否存管 */
    private String isCunGuan = "";
    /**
     * Grid labels parallel to images, with slots 9 to 11 starting blank; onItemClick compares the
     * slot 9 label with 开通存管 to pick its target, so these strings also act as routing keys.
     */
    private String titles[] = new String[]{"我的资产", "我的投资",
            "回款计划", "账户安全", "我的优惠", "债权转让", "提前赎回", "会员服务", "系统消息",
            "", "", ""};
    /**
     * Per-slot hint flags copied into each GridViewItemEntity; all twelve are false and nothing in
     * this class changes them.
     */
    private boolean ishint[] = new boolean[]{false, false, false,
            false, false, false, false, false, false, false, false, false};
    /**
     * setUserInfoNoticeUI replaces this with a new instance, while refreshGridItems and applyTheme
     * update whichever instance is current at the time.
     */
    private DiscoverGridAdapter gridIconAdapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Rebuilt on every loadPhoto call.
     */
    private DisplayImageOptions options;
    private ImageView userSetting, user_grade;
    /**
     * Server method name of the user-info request; it equals VALUE_GetUserInfoMoney, the tag that
     * onRequestSuccess matches.
     */
    private String requestUrl = "GetUserInfoMoney";
    /**
     * The three most recent distinct user names, newest first, read from preferences in
     * saveUserInfo before the history is rotated.
     */
    private String username1, username2, username3;
    private RelativeLayout account, account_zhanghuyue;
    /**
     * Gates the deposit guide at the end of setUserInfoNoticeUI. onResume sets it true; the login
     * and phone-bind broadcasts set it false before refetching, so a refetch caused by those
     * broadcasts does not start the guide until the next resume.
     */
    boolean isFrist = true;
    /**
     * Divider views recoloured by applyTheme for the day or night palette.
     */
    private View line2, line3, line4, line5;
    private MyGridView gridview;
    private AccountActionReceiver receiver;

    /**
     * Masks any text as exactly four asterisks: getTransformation wraps the source in
     * MaskedSequence, whose length is fixed at 4 and whose every character is '*', so a balance of
     * 12,345.60元 and one of 5.00元 both display as ****.
     */
    public class MaskingTransformationMethod extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedSequence(source);
        }

        /**
         * Reports length 4 and '*' at every index whatever the source length; only subSequence
         * reaches the wrapped text.
         */
        class MaskedSequence implements CharSequence {
            private CharSequence mSource;

            public MaskedSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return '*';
            }

            public int length() {
                return 4;
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }

        }
    }

    /**
     * UserInfoEntity
     */
    private GetUserInfoMoneyEntity userInfoEntity;

    /**
     * Created in onCreateView before initView, which already reads the isshowmoney flag from it.
     */
    private AppPreferences prefs;
    private WaveView mWv;
    /**
     * Only created on HONEYCOMB and later, which is why startWave and stopWave sit behind the same
     * version check.
     */
    private WaveViewAnimator animator;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Opaque ARGB wave colour passed to WaveView with currentLevel in initView.
     */
    private int currentColor = 0xFFd95855;

    private int currentLevel;

    /**
     * @return the prefs
     */
    public static AppPreferences getPrefs(TabAccountNewFragment context) {
        // These static accessors take the fragment as an argument so other classes holding a
        // fragment reference can read its private fields.
        return context.prefs;
    }

    public static RunningTextView getTotalProfitView(TabAccountNewFragment context) {
        return context.totalProfit;
    }

    public static TextView getBalanceView(TabAccountNewFragment context) {
        return context.balance;
    }

    public static CheckBox getShowMoneyCheckBox(TabAccountNewFragment context) {
        return context.isShowmoney;
    }

    public static String getHasPayed5(TabAccountNewFragment context) {
        // Returns hasPayed, which stays empty until a deposit response sets it.
        return context.hasPayed;
    }

    @Override
    public void onRefresh() {
        // Shows the spinner and resends both requests; the first response to come back, success or
        // error, clears the spinner, because onRequestSuccess and onRequestError both stop it.
        mSwipeRefreshLayout.setRefreshing(true);
        requestDeposit();
        requestUserInfo();
    }

    @Override
    public void onStart() {


        super.onStart();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Deposit status is refetched on every resume, and isFrist is reset so the next user-info
        // response may show the deposit guide again; the wave animation runs only while the
        // fragment is resumed.
        requestDeposit();
        isFrist = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            animator.startWave();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with startWave in onResume, using the same version check because animator exists
        // only on HONEYCOMB and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            animator.stopWave();

    }

    @Override
    public void onDestroyView() {
        // Wrapped so a failure to unregister is only printed and cannot stop super.onDestroyView
        // from running.
        try {
            localBroadcastManager.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // activity is inherited from BaseFragment; the rest of this class uses it as its Context
        // and host.
        this.activity = activity;
        // Registered on attach, before any view exists, for four local actions that
        // AccountActionReceiver maps to a user-info refetch or a theme reapply.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.daldevan.anxindainew.background.model");
        intentFilter.addAction("com.daldevan.anxindainew.zhanghu.login");
        intentFilter.addAction("com.daldevan.anxindainew.changephonenumber");
        intentFilter.addAction("com.daldevan.anxindainew.zhanghu.phonebind");
        receiver = new AccountActionReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        localBroadcastManager.registerReceiver(receiver, intentFilter);
    }

    public static TabAccountNewFragment newInstance() {
        return new TabAccountNewFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout parameters in the XML are not resolved
        // against a container.
        rootView = inflater.inflate(R.layout.layout_tab_fragment_account_new,
                null);
        // Must come before initView, which reads the saved show-money state from prefs.
        prefs = new AppPreferences(this.activity);

        // initView must run before the theme and grid steps below, because they use the views and
        // the adapter it creates.
        initView();

        checkPrompt();

        // Both requests are asynchronous, so sending the deposit query first does not ensure
        // isCunGuan is set when the user-info response is handled.
        requestDeposit();

        applyTheme();

        // Gives the empty adapter its twelve default items and attaches it, so the grid is
        // populated before any response arrives.
        initData();

        requestUserInfo();

        return rootView;
    }

    /**
     * Fetches the prompt configuration only when nothing is cached under promptString. The
     * GET_PROMPT branch saves the raw response only after it parses with non-null data, so a bad
     * response leaves the cache empty and the next view creation asks again.
     */
    private void checkPrompt() {
        String promptString = prefs.getString("promptString", "");

        if (TextUtils.isEmpty(promptString)) {
            requestPrompt();
        }
    }

    private void requestPrompt() {
        sendRequest(null, GET_PROMPT, "Configure", "GetPrompt", false);
    }

    /**
     * Looks up every view, wires the click and refresh listeners, creates the wave animator where
     * supported and restores the show-money checkbox; the grid adapter starts with an empty list
     * that initData fills.
     */
    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.id_swipe_ly);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.red_invest_dialog);

        account = (RelativeLayout) rootView.findViewById(R.id.account);
        line2 = rootView.findViewById(R.id.line2);
        line3 = rootView.findViewById(R.id.line3);
        line4 = rootView.findViewById(R.id.line4);
        line5 = rootView.findViewById(R.id.line5);

        gridview = (MyGridView) rootView.findViewById(R.id.gridView);
        List<GridViewItemEntity> items = new ArrayList<GridViewItemEntity>();
        gridIconAdapter = new DiscoverGridAdapter(activity, items);
        account_zhanghuyue = (RelativeLayout) rootView
                .findViewById(R.id.relativelayout_chongzhi_zhanghuyue);
        userPhoto = (ImageView) rootView.findViewById(R.id.userPhotoNew);
        userPhoto.setOnClickListener(this);
        userSetting = (ImageView) rootView.findViewById(R.id.userSettingNew);
        userSetting.setOnClickListener(this);
        user_grade = (ImageView) rootView.findViewById(R.id.user_gradeNew);
        userName = (TextView) rootView.findViewById(R.id.userNameNew);
        // A view must be focusable in touch mode for requestFocus to succeed while the device is
        // in touch mode.
        userName.setFocusable(true);
        userName.setFocusableInTouchMode(true);
        userName.requestFocus();
        totalProfit = (RunningTextView) rootView.findViewById(R.id.text_leijishouyijine);
        totalProfit.setOnClickListener(this);
        totalProfit.setFormat("00.00");

        // On versions before HONEYCOMB the wave view is never looked up, so mWv and animator stay
        // null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWv = (WaveView) rootView.findViewById(R.id.wave);
            mWv.setLevelAndColor(currentLevel, currentColor);
            animator = new WaveViewAnimator(mWv);
        }

        balanceTextview = (TextView) rootView.findViewById(R.id.textview_account_yueNew);
        balance = (TextView) rootView.findViewById(R.id.text_zhanghuyueNew);
        balance.setOnClickListener(this);
        chongzhi = (TextView) rootView.findViewById(R.id.bt_chongzhiNew);
        chongzhi.setOnClickListener(this);
        isShowmoney = (CheckBox) rootView.findViewById(R.id.isShowmoney);
        isshowmoney = prefs.getBoolean("isshowmoney", false);
        if (!isshowmoney) {
            isShowmoney.setBackgroundResource(R.drawable.showmoney);
        } else {
            isShowmoney.setBackgroundResource(R.drawable.hidemoney);
        }
        // A false saved value gets the showmoney background and true the hidemoney one; the
        // listener is attached before setChecked, so a state change caused by restoring the saved
        // value also reaches HideMoneyCheckListener.
        isShowmoney.setOnCheckedChangeListener(new HideMoneyCheckListener(this));
        isShowmoney.setChecked(isshowmoney);
    }

    /**
     * 判断程序是否在栈顶
     *
     * @param who : 当前activity的类名
     * @return : boolean
     */
    public static boolean isTopActivity(Context context, String who) {
        // Compares the simple class name of the most recent task's top activity with who; for
        // example a top class a.b.MainTabFragmentActivity yields MainTabFragmentActivity and
        // matches. A null context, an empty who or an empty task list returns false.
        if (context != null && !TextUtils.isEmpty(who)) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // Only one task is requested; on newer Android versions getRunningTasks reports only
            // the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && tasks.size() > 0) {
                ComponentName top = tasks.get(0).topActivity;
                // lastIndexOf returns -1 when there is no dot, so adding 1 keeps the whole class
                // name.
                String name = top.getClassName().substring(top.getClassName().lastIndexOf(".") + 1);
                EmptyLog.logMessage("--->" + name);
                if (who.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 首次进入，注册成功提示
     */
    private int guideFirstRes = 0;
    /**
     * Resource ids handed to CustomAlertDialog, assigned just before the registration guide is
     * built.
     */
    private int guideSecondRes = 0;
    private int shapeResId = 0;

    /* 新手引导 */
    private void showRegisterGuide() {

        // Shows the registration guide at most once: the isfirstregister flag is cleared before
        // the dialog is built, so it is already false even when the activity is finishing and no
        // dialog appears. Without the flag it falls back to the deposit check, which needs
        // guideHelper to have been built by a deposit response.
        boolean isfirst = prefs.getBoolean("isfirstregister", false);
        if (isfirst) {
            prefs.saveBoolean("isfirstregister", false);
            RealNameAuthAction listener = new RealNameAuthAction(this);
            NoopRealNameCancel cancel = new NoopRealNameCancel(this);
            if (!activity.isFinishing()) {

                guideFirstRes = R.drawable.guide_top_first;
                guideSecondRes = R.drawable.guide_first;
                shapeResId = R.drawable.shape_round_guide_first;
                new CustomAlertDialog(activity, listener, cancel, guideFirstRes,
                        guideSecondRes, shapeResId, "立领50元红包").show();
            }
        } else {
            guideHelper.checkDeposit();
        }
    }

    /**
     * Reads the skin type and recolours the balance label, header, balance row, dividers and grid;
     * it runs on view creation and again whenever the background.model broadcast arrives.
     */
    private void applyTheme() {
        SkinSettings skinSettings = new SkinSettings(activity);
        int bgType = skinSettings.getSkinType();
        gridIconAdapter.themeMode = bgType;
        // Makes the current adapter redraw its items with the new themeMode.
        gridIconAdapter.notifyDataSetChanged();
        // Skin type 0 selects the day palette and any other value selects the night palette. The
        // same value is passed to the adapter as its theme mode.
        if (bgType == 0) {
            balanceTextview.setTextColor(getResources().getColor(
                    R.color.text_invest_black));
            account.setBackgroundColor(activity.getResources().getColor(
                    R.color.back_bg_grey));
            account_zhanghuyue
                    .setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
            line2.setBackgroundColor(activity.getResources().getColor(
                    R.color.line_color));
            line3.setBackgroundColor(activity.getResources().getColor(
                    R.color.invest_item_gray_bg));
            line4.setBackgroundColor(activity.getResources().getColor(
                    R.color.line_color));
            line5.setBackgroundColor(activity.getResources().getColor(
                    R.color.line_color));
            gridview.setBackgroundColor(activity.getResources().getColor(
                    R.color.line_color));
        } else {
            account.setBackgroundColor(getResources().getColor(
                    R.color.black_invest));
            account_zhanghuyue
                    .setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
            balanceTextview.setTextColor(getResources().getColor(
                    R.color.black_second));
            line2.setBackgroundColor(activity.getResources().getColor(
                    R.color.black_second));
            line3.setBackgroundColor(activity.getResources().getColor(
                    R.color.black_second));
            line4.setBackgroundColor(activity.getResources().getColor(
                    R.color.black_second));
            line5.setBackgroundColor(activity.getResources().getColor(
                    R.color.black_second));
            gridview.setBackgroundColor(activity.getResources().getColor(
                    R.color.black_second));
        }
    }

    @Override
    public void onRequestSuccess(String result, String tag) {
        super.onRequestSuccess(result, tag);
        // Any successful response, whatever its tag, stops the refresh spinner and hides the
        // progress indicator.
        mSwipeRefreshLayout.setRefreshing(false);
        hideProgress();
        switch (tag) {

            case IS_DEPOSIT:

                // Each deposit response overwrites isCunGuan, hasPayed and mobile and builds a
                // fresh DepositGuard from the whole entity; a response without data leaves the
                // previous values in place.
                depositEntity = parseDeposit(result);
                //新的存管字段
                if (depositEntity != null && depositEntity.getData() != null) {
                    isCunGuan = depositEntity.getData().getIsCunGuan();
                    hasPayed = depositEntity.getData().getHasPayed();
                    mobile = depositEntity.getData().getMobile();
                    guideHelper = new DepositGuard(activity, depositEntity);
                    EmptyLog.logMessage("isDeposit---" + isCunGuan);
                }
                break;

            case GET_PROMPT:
                try {
                    PromptEntity entity = new Gson().fromJson(result,
                            PromptEntity.class);
                    if (entity != null && entity.getData() != null) {

                        // The raw JSON is cached rather than the parsed entity, and checkPrompt
                        // only tests it for emptiness.
                        prefs.saveString("promptString", result);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;
            // This literal is the value of both VALUE_GetUserInfoMoney and requestUrl.
            case "GetUserInfoMoney":
                try {

                    userInfoEntity = new Gson().fromJson(result,
                            GetUserInfoMoneyEntity.class);


                    if (userInfoEntity.getMessage() != null) {

                        // Error number -10 logs the user out, but only while
                        // MainTabFragmentActivity is the top activity, so a response that lands
                        // while another screen is in front does not open the login screen.
                        if (userInfoEntity.getErrorNo() == -10 && isTopActivity(activity, "MainTabFragmentActivity")) {
                            EmptyLog.logMessage("--->tuiChuDengLu()");
                            logout();
                        }
                    }

                    // Only errorNo 0 with data updates the header and grid and then caches the
                    // profile. An exception thrown on the way, including number parsing in
                    // setUserInfoNoticeUI or anything in saveUserInfo, is caught and printed, and
                    // the remaining steps are skipped.
                    if (userInfoEntity != null
                            && userInfoEntity.getErrorNo() == 0
                            && userInfoEntity.getData() != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        setUserInfoNoticeUI(userInfoEntity.getData());
                        saveUserInfo(userInfoEntity.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestError(String result) {
        super.onRequestError(result);
        // Every failed request also stops the spinner and progress indicator and shows the same
        // toast, whichever request failed.
        mSwipeRefreshLayout.setRefreshing(false);
        hideProgress();
        new ExclamationToast(activity, 80, true, "网络不给力，请稍后刷新！").showShort();
    }


    private void requestUserInfo() {

        // The tag passed here is the one the user-info branch of onRequestSuccess matches.
        sendRequest(null, VALUE_GetUserInfoMoney, "UserCenter2016",
                requestUrl, true);
    }

    /**
     * Fills the header from user-info data and rebuilds the grid with a new adapter. Slots 9 and
     * 10 are adjusted first, and only if a deposit response has already set isCunGuan; otherwise
     * they keep their previous content. At the end it may start the deposit guide, gated by
     * isFrist and by guideHelper being present.
     */
    private void setUserInfoNoticeUI(GetUserInfoMoneyEntity.DataEntity data) {

        String Uservip = data.getUserVip();


        /* 根据存管状态调整会员服务和资金周转列表项*/
        if (!TextUtils.isEmpty(isCunGuan)) {
            // parseInt throws NumberFormatException for a non-numeric value; that exception leaves
            // this method and is caught in onRequestSuccess.
            int depositVip = Integer.parseInt(isCunGuan);
            opendepositReformListItem(Uservip, depositVip);
        }
        // The three known grade strings each select a badge; any other grade leaves the current
        // badge unchanged.
        if (Uservip.equals("特权会员")) {
            user_grade.setImageResource(R.drawable.account_new_tequanhuiyuan);
        } else if (Uservip.equals("一般会员")) {
            user_grade.setImageResource(R.drawable.account_new_putonghuiyuan);

        } else if (Uservip.equals("财富会员")) {
            user_grade.setImageResource(R.drawable.account_new_caifuhuiyuan);
        }

        // Same construction as refreshGridItems, but into a new adapter that replaces
        // gridIconAdapter, so later refreshGridItems calls update this new instance.
        List<GridViewItemEntity> items = new ArrayList<GridViewItemEntity>();
        for (int i = 0; i < titles.length; i++) {
            GridViewItemEntity entity = new GridViewItemEntity();
            entity.setDrawable(images[i]);
            entity.setTitle(titles[i]);
            entity.setIshint(ishint[i]);
            items.add(entity);
        }
        gridIconAdapter = new DiscoverGridAdapter(this.activity, items);
        gridview.setAdapter(gridIconAdapter);
        gridview.setOnItemClickListener(this);


        String tmepprofitString = "" + (data.getTotal());
        // Leading zeros are stripped before parsing; for example 0012.50 becomes 12.50, and 0.35
        // becomes .35, which Double.valueOf still reads as 0.35.
        tmepprofitString = tmepprofitString.replaceFirst("^0*", "");
        totalProfit.playNumber(Double.valueOf(tmepprofitString));

        // Groups thousands and always keeps two decimals: 12345.6 is shown as 12,345.60元 and 0.5
        // as 0.50元.
        DecimalFormat df = new DecimalFormat("###,##0.00");
        balance.setText(df.format(Double.valueOf(data.getUserAvailable())) + "元");
        // An empty real name shows 未认证; otherwise the first character is replaced with an
        // asterisk, so a three-character name ABC is shown as *BC.
        if (data.getRealName().equals("")) {
            userName.setText("未认证");
        } else {
            String realname = data.getRealName();
            String realname_first = realname.substring(0, 1);
            realname = realname.replaceFirst(realname_first, "*");
            userName.setText(realname);
        }
        // TextUtils.isEmpty covers both null and an empty path, and either one shows the default
        // avatar without starting a load.
        if (TextUtils.isEmpty(data.getPhoto())) {
            userPhoto.setImageResource(R.drawable.icon_userphoto_default);
        } else {
            loadPhoto(userPhoto, data.getPhoto());
        }
        if (isFrist && guideHelper != null) {
            //充值引导
            guideHelper.checkDeposit();
        }
    }

    /**
     * Sets the account-security icon, broadcasts the new avatar and real name, caches profile
     * fields and updates a three-entry user-name history. It runs after setUserInfoNoticeUI, so
     * refreshGridItems here updates the adapter that method has just created.
     */
    private void saveUserInfo(GetUserInfoMoneyEntity.DataEntity data)
            throws Exception {
        // An unbound bank account or an empty real name, ID card or phone switches slot 3 to the
        // low-security icon; all four present restores the high one.
        if (data.getBankAccount().equals("未绑定")
                || data.getRealName().equals("") || data.getIdcard().equals("")
                || data.getTelphone().equals("")) {
            images[3] = R.drawable.account_new_zhanghuanquan_di;
        } else {
            images[3] = R.drawable.account_new_zhanghuanquan_gao;
        }
        refreshGridItems();
        Intent intent = new Intent();
        // Receivers registered for this action get the photo path and real name; the broadcast
        // goes through LocalBroadcastManager and so stays within the app process.
        intent.setAction("com.daldevan.anxindainew.login.user_photo_refresh");
        intent.putExtra("user_img_path", data.getPhoto());
        intent.putExtra("realname", data.getRealName());

        localBroadcastManager.sendBroadcast(intent);

        prefs.saveString("username", data.getUserName());
        prefs.saveString("realname", data.getRealName());
        prefs.saveString("idcard", data.getIdcard());
        prefs.saveString("telphone", data.getTelphone());
        prefs.saveString("Uservip", data.getUserVip());
        prefs.saveString("UserAvailable", data.getUserAvailable() + "");
        prefs.saveString("user_img_path", data.getPhoto());
        prefs.saveString("bankaccount", data.getBankAccount());
        // The photo is also stored under a key built from the user name, so each account that has
        // logged in keeps its own photo path.
        prefs.saveString(data.getUserName() + "user_img", data.getPhoto());
        prefs.saveString("passLevel", data.getPassLevel());

        // History rotation: a name already among the three is left where it is; otherwise it
        // becomes username1 and older entries shift down. With a, b and an empty third slot,
        // logging in as c gives c, a, b; with a, b, x the entry x is dropped and the result is
        // again c, a, b.
        username1 = prefs.getString("username1", "");
        username2 = prefs.getString("username2", "");
        username3 = prefs.getString("username3", "");

        if (data.getUserName().equals(username1)
                || data.getUserName().equals(username2)
                || data.getUserName().equals(username3)) {

        } else {
            if (!username3.equals("")) {
                prefs.saveString("username1", data.getUserName());
                prefs.saveString("username2", username1);
                prefs.saveString("username3", username2);
            } else if (!username2.equals("")) {
                prefs.saveString("username1", data.getUserName());
                prefs.saveString("username2", username1);
                prefs.saveString("username3", username2);
            } else if (!username1.equals("")) {
                prefs.saveString("username1", data.getUserName());
                prefs.saveString("username2", username1);
            } else {
                // An empty history simply stores the name as username1.
                prefs.saveString("username1", data.getUserName());
            }
        }
    }

    /**
     * Fills the adapter created in initView from the default arrays and attaches it, routing grid
     * taps to onItemClick.
     */
    private void initData() {
        refreshGridItems();
        gridview.setAdapter(gridIconAdapter);
        gridview.setOnItemClickListener(this);
    }

    /**
     * Builds one item per slot from the three parallel arrays and swaps them into the current
     * adapter in place; unlike setUserInfoNoticeUI it keeps the same adapter instance.
     */
    private void refreshGridItems() {
        List<GridViewItemEntity> items = new ArrayList<GridViewItemEntity>();
        for (int i = 0; i < titles.length; i++) {
            GridViewItemEntity entity = new GridViewItemEntity();
            entity.setDrawable(images[i]);
            entity.setTitle(titles[i]);
            entity.setIshint(ishint[i]);
            items.add(entity);
        }
        gridIconAdapter.items = items;
        gridIconAdapter.notifyDataSetChanged();
    }

    private void loadPhoto(ImageView imageView, String uri) {
        // Uses a transparent placeholder while loading, for an empty URI and on failure, ARGB_8888
        // bitmaps, memory and disk caching, and a rounded-corner displayer with radius 200.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.nocolor)// 设置图片在下载期间显示的图片
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageForEmptyUri(R.color.nocolor)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.color.nocolor)// 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(200))
                // 设置成圆角图片
                .build();

        // The image loader fetches asynchronously and caches according to the options; the null
        // listener means no load callbacks.
        imageLoader.displayImage(uri, imageView, options, null);
    }

    /**
     * Marks the session as logged out, clears user id, name and phone, then opens the login screen
     * and finishes the host activity; the other cached profile fields such as realname and idcard
     * are left as they were.
     */
    private void logout() {
        prefs.saveBoolean("login_without", true);
        prefs.saveBoolean("isdenglu", false);
        prefs.saveBoolean("ishandon", false);
        prefs.saveString("userid", "");
        prefs.saveString("username", "");
        prefs.saveString("telphone", "");

        Intent intent = new Intent(activity, LoginActivityNew.class);
        startActivity(intent);
        activity.finish();
        activity.overridePendingTransition(R.layout.main_in,
                R.layout.main_out);
    }

    /**
     * Slots 0 to 8 open fixed screens, each needing network and a loaded user-info entity, with a
     * no-network toast otherwise. Slots 0 to 10 record a tracking event whether or not a screen
     * opens; slot 11 does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // Network state is sampled once per tap and reused by every branch.
        boolean isHaveNetwork = MyNetworkBroadcastReceiver.isNetworkAvailable(activity);
        switch (position) {
            case 0:// 我的资产
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    Intent intent1 = new Intent();
                    intent1.setClass(activity, MyAssetsActivity.class);
                    intent1.putExtra("totalProfit",
                            userInfoEntity.getData().getTotalProfit());
                    startActivity(intent1);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountMyAsset");
                break;
            case 1:// 我的投资
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, WodeTouZiActivity.class);
                    startActivity(intent);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountMyInvest");
                break;
            case 2: // 回款计划
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, ReturnPlanActivityNew.class);
                    startActivity(intent);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountPayBack");
                break;
            case 3: // 账户安全
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, AccountSecurityActivity.class);
                    startActivity(intent);
                    activity.overridePendingTransition(R.layout.main_in,
                            R.layout.main_out);
                    // An opened security screen records enter_account in addition to the
                    // accountSecurity event that follows the branch.
                    EventTracker.track(activity, "enter_account");
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountSecurity");
                break;
            case 4: // 我的优惠
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, MyRedBagActivity.class);
                    startActivity(intent);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountSecurity");
                break;
            case 5:// 债权转让
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, ClaimTransferActivity.class);
                    startActivity(intent);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountClaims");
                break;
            case 6:// 提前赎回
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, RedeemableActivity.class);
                    startActivity(intent);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountRedemption");
                break;
            case 7:// 会员服务
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, ToupLevelActivityNew.class);
                    // isCunGuan is passed on as a string and is still empty if no deposit response
                    // has arrived.
                    intent.putExtra("isdeposit", isCunGuan);
                    intent.putExtra("photo_path", userInfoEntity.getData()
                            .getPhoto());
                    intent.putExtra("user_realName", userInfoEntity.getData()
                            .getRealName());
                    startActivity(intent);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountMemberService");
                break;
            case 8:// 系统消息
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, SetXiTongXiaoXiActivity.class);
                    startActivity(intent);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountMessage");
                break;
            // The slot 9 target depends on the label set by opendepositReformListItem: 开通存管 opens
            // RealNameAuthActivity with typeActivity 0, any other non-empty label such as 资金周转
            // opens ZiJinZhouzhuanActivity, and an empty slot only records the tracking event.
            case 9:
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    if (!titles[titles.length - 3].equals("")) {
                        if (titles[titles.length - 3].equals("开通存管")) {
                            intent.setClass(activity, RealNameAuthActivity.class);
                            intent.putExtra("typeActivity", "0");
                            intent.putExtra("isPay", hasPayed);
                            startActivity(intent);
                        } else {
                            intent.setClass(activity,
                                    ZiJinZhouzhuanActivity.class);
                            EmptyLog.logMessage("isPay--" + hasPayed);
                            intent.putExtra("isPay", hasPayed);
                            startActivity(intent);
                        }
                    }
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountCapitalTurnover");
                break;
            case 10:
                // Slot 10 also needs a non-empty hasPayed, so it waits for a deposit response. It
                // acts only when isCunGuan is 0: a mobile value of 0 builds the phone-binding
                // dialog with PhoneBindAction and NoopPhoneBindCancel; otherwise, when the slot 9
                // label is non-empty, it opens RealNameAuthActivity with typeActivity 0.
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null && !hasPayed.equals("")) {
                    // The label read here is slot 9's, at titles.length minus 3, not slot 10's
                    // own.
                    String string = titles[titles.length - 3];
                    if (isCunGuan.equals("0")) {
                        if (mobile.equals("0")) {
                            PhoneBindAction listener = new PhoneBindAction(this);
                            NoopPhoneBindCancel cancel = new NoopPhoneBindCancel(this);
                            new CustomAlertDialog(activity, listener, cancel, "否", "是", "手机未认证，是否认证？").setCancelable(false);
                        } else {
                            if (string.equals("")) {

                            } else {

                                intent.setClass(activity,
                                        RealNameAuthActivity.class);
                                intent.putExtra("typeActivity", "0");
                                intent.putExtra("isPay", hasPayed);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "accountOpenDeposit");
                break;
            default:
                break;
        }
    }


    /**
     * Last parsed deposit response; its data feeds isCunGuan, hasPayed, mobile and guideHelper.
     */
    private DepositEntity depositEntity;

    /**
     * Request tags that link each request to its branch in onRequestSuccess.
     */
    private static final String IS_DEPOSIT = "isdeposit";
    private static final String VALUE_GetUserInfoMoney = "GetUserInfoMoney";

    public void requestDeposit() {
        // Public, so code holding the fragment can trigger a deposit refresh; the response is
        // handled in the IS_DEPOSIT branch.
        sendRequest(null, IS_DEPOSIT, "UserCenter2016", "GetIsCunGuan", true);
    }

    public DepositEntity parseDeposit(String result) {
        // Gson returns null for an empty response body, which the IS_DEPOSIT branch checks before
        // reading data.
        return new Gson().fromJson(result,
                DepositEntity.class);
    }

    @Override
    public void onClick(View v) {

        // Header taps: the avatar needs network, and the profit and balance figures also need
        // loaded user info; settings opens without any check.
        Intent intent = new Intent();
        boolean isHaveNetwork = MyNetworkBroadcastReceiver.isNetworkAvailable(activity);
        switch (v.getId()) {
            case R.id.userPhotoNew:// 头像
                if (isHaveNetwork) {

                    intent.setClass(activity, SelfInfoActivity.class);
                    intent.putExtra("isDeposit", isCunGuan);
                    intent.putExtra("isPay", hasPayed);
                    startActivity(intent);
                    activity.overridePendingTransition(R.layout.main_in,
                            R.layout.main_out);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "avatar");
                break;
            case R.id.userSettingNew:// 设置
                intent.setClass(activity, SetAccountNewActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.layout.main_in,
                        R.layout.main_out);
                EventTracker.track(activity, "setButton");
                break;

            case R.id.text_leijishouyijine: // 累计收益
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, MyAssetsActivity.class);
                    intent.putExtra("totalProfit",
                            userInfoEntity.getData().getTotalProfit());
                    startActivity(intent);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                break;

            case R.id.text_zhanghuyueNew: // 账户余额
                if (isHaveNetwork && userInfoEntity != null
                        && userInfoEntity.getData() != null) {
                    intent.setClass(activity, ZhangHuYuEActivity.class);
                    startActivity(intent);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                break;

            case R.id.bt_chongzhiNew: // 充值
                // Recharge needs both deposit fields to be non-empty; hasPayed is set in the same
                // step that builds guideHelper, so a non-empty hasPayed means a DepositGuard
                // exists to receive both activity classes. Any failed condition shows the same
                // no-network toast.
                if (isHaveNetwork && !hasPayed.equals("") && !isCunGuan.equals("")) {
                    guideHelper.navigateOnAccess(RechargeActivity.class, ChongZhiActivity.class);
                } else {
                    new ExclamationToast(activity, 80, true, "无网络连接，请稍后再试").showShort();
                }
                EventTracker.track(activity, "recharge");
                break;

            default:
                break;
        }
    }

    /**
     * Tag for the prompt-configuration request.
     */
    private static final String GET_PROMPT = "getPrompt";
    /**
     * Saved show-money state, read from preferences in initView.
     */
    private boolean isshowmoney;
    /**
     * Empty until a deposit response arrives; several click paths test it for emptiness as a sign
     * that deposit data has loaded.
     */
    private String hasPayed = "";
    /**
     * Set from deposit data; slot 10 compares it with 0 to decide whether to offer phone binding.
     */
    private String mobile;
    /**
     * Built anew on each deposit response and null before the first one.
     */
    private DepositGuard guideHelper;

    /**
     * Login and phone-bind broadcasts clear isFrist and refetch user info, a phone-number change
     * refetches without touching isFrist, and background.model reapplies the theme.
     */
    class AccountActionReceiver extends BroadcastReceiver {

        private AccountActionReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The login test is a separate if, so the else-if chain below is still evaluated
            // afterwards, though none of its actions can equal the login action.
            if (action.equals("com.daldevan.anxindainew.zhanghu.login")) {
                isFrist = false;
                requestUserInfo();
            }
            if (action.equals("com.daldevan.anxindainew.zhanghu.phonebind")) {
                isFrist = false;
                requestUserInfo();
            }
            // 修改手机号后通知刷新
            else if (action.equals("com.daldevan.anxindainew.changephonenumber")) {
                requestUserInfo();
            } else if (action.equals("com.daldevan.anxindainew.background.model")) {
                applyTheme();
            }
        }
    }

    /**
     * 根据存管状态调整会员服务和资金周转列表项
     *
     * @param Uservip
     * @param depositVip
     */
    private void opendepositReformListItem(String Uservip, int depositVip) {
        // Sets slots 9 and 10 from the deposit flag and member grade; slot 11 is never touched.
        // With depositVip 0, a 一般会员 gets 开通存管 in slot 9 and an empty slot 10, and any other grade
        // gets 资金周转 then 开通存管. With any other depositVip, a 一般会员 gets both slots empty and other
        // grades get 资金周转 in slot 9 only; an empty slot has title "" and drawable 0, which
        // onItemClick case 9 treats as no action.
        if (depositVip == 0) {
            if (Uservip.equals("一般会员")) {
                titles[titles.length - 3] = "开通存管";
                images[images.length - 3] = R.drawable.account_new_opendeposit;
                titles[titles.length - 2] = "";
                images[images.length - 2] = 0;
            } else {
                titles[titles.length - 3] = "资金周转";
                images[images.length - 3] = R.drawable.account_new_zijinzhouzhuan;
                titles[titles.length - 2] = "开通存管";
                images[images.length - 2] = R.drawable.account_new_opendeposit;
            }
        } else {
            if (Uservip.equals("一般会员")) {
                titles[titles.length - 3] = "";
                images[images.length - 3] = 0;
                titles[titles.length - 2] = "";
                images[images.length - 2] = 0;
            } else {
                titles[titles.length - 2] = "";
                images[images.length - 2] = 0;
                titles[titles.length - 3] = "资金周转";
                images[images.length - 3] = R.drawable.account_new_zijinzhouzhuan;
            }
        }

    }
}
