/*
 * Shows the user's bonus records in an expandable list, with a header line giving the lifetime
 * bonus total. onCreate registers a local receiver for the theme action, binds the views, starts a
 * single request for up to 200 records and then sets the static instance. SetDataForBack parses
 * the reply with Gson and fills the total and the adapter, or shows the empty image. showPopup
 * builds a screen-wide popup whose items and touches go to separate listener classes, which reach
 * the popup through the static accessors.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.expandable.ActionSlideExpandableListView;
import com.daldevan.anxindainew.newentity.Bonuslist_Entity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.BonusAdapter;
import unnamed.JiangJinBackListener;
import unnamed.JiangJinDismissTouchListener;
import unnamed.JiangJinDropdownCompactListener;
import unnamed.JiangJinDropdownToggleListener;
import unnamed.JiangJinHikeTicketListener;
import unnamed.JiangJinRedBagListener;
import unnamed.LoadingDialog;
import unnamed.SkinSettings;

public class JiangJinXiangQingActivity extends BaseOnClickFragmentActivity {

    private ActionSlideExpandableListView expandableList;
    private List<Bonuslist_Entity.list> bonusList;

    private TextView totalText;
    private String totalBonus;

    private ImageView emptyImage;
    private LinearLayout rollLayout;
    ///加载进度条
    private LoadingDialog progressDialog = null;

    //广播接收机制
    private BonusChangeReceiver receiver;
    private LocalBroadcastManager broadcastManager;

    //popwindow相关
    private PopupWindow popupWindow;
    private int screenWidth;

    private ImageView couponUpImage;

    private ImageView checkImage;

    private View popupView;

    /**
     * Static accessors let outside listener classes, which are given this activity, read and
     * replace popupWindow and reach the arrow image.
     */
    public static PopupWindow getPopupWindow(JiangJinXiangQingActivity context) {
        return context.popupWindow;
    }

    public static void setPopupWindow(JiangJinXiangQingActivity context,
                                      PopupWindow popupWindow) {
        context.popupWindow = popupWindow;
    }

    public static ImageView getCouponUpImage(JiangJinXiangQingActivity context) {
        return context.couponUpImage;
    }

    /**
     * Set at the end of onCreate and used by showPopup as the context for dpToPx, so showPopup
     * needs onCreate to have run first.
     */
    public static Activity instance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_jiangjinxiangqing);
        setTitleText("我的奖金");
        // 设置广播机制

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.daldevan.anxindainew.background.model");
        receiver = new BonusChangeReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(this);

        broadcastManager.registerReceiver(receiver, filter);
        hideMenu();
        bindViews();
        // 请求奖金获取数据
        loadBonusList();
        instance = this;
    }

    @Override
    public void onDestroy() {
        try {
            broadcastManager.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }

    /**
     * The empty image starts hidden and the arrow starts visible; the title and the arrow each get
     * their own listener object holding this activity.
     */
    private void bindViews() {
        emptyImage = (ImageView) findViewById(R.id.img_nodata);
        rollLayout = (LinearLayout) findViewById(R.id.rollpage);
        emptyImage.setVisibility(View.GONE);
        totalText = (TextView) findViewById(R.id.jiangjinzonge);
        expandableList = (ActionSlideExpandableListView) findViewById(R.id.list);

        couponUpImage = (ImageView) findViewById(R.id.imageview_mycoupon_up);
        couponUpImage.setVisibility(View.VISIBLE);
        couponUpImage.setOnClickListener(new JiangJinDropdownToggleListener(this));

        TextView couponTitle = (TextView) findViewById(R.id.text_view_title);
        couponTitle.setOnClickListener(new JiangJinDropdownCompactListener(this));

        // 返回键
        RelativeLayout relaBack = (RelativeLayout) findViewById(R.id.rela_back);
        relaBack.setOnClickListener(new JiangJinBackListener(this));
    }

    // 获取屏幕宽度
    private int getScreenWidth() {
        // Also stores the result in screenWidth; the Display width is reported in pixels, which
        // matches what the PopupWindow constructor expects.
        screenWidth = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        return screenWidth;
    }

    /**
     * 作用：将dp单位转换为px
     * 参数：
     * context：上下文环境
     * dp：转换单位
     */
    public static int dpToPx(Context context, float dp) {
        // Multiplies by the display density and adds 0.5 before the int cast so the result rounds
        // to the nearest pixel. Example: 210 dp at density 2.0 gives 420.5, cast to 420; at 1.5 it
        // gives 315.5, cast to 315.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void showPopup() {
        // Skin type 0 picks the light layout and any other value the dark one. Each call inflates
        // a new view and builds a new PopupWindow, full screen width by 210 dp, replacing the
        // field; this method only builds and wires the window and does not show it.
        int themeType = new SkinSettings(this).getSkinType();
        if (themeType == 0) {
            popupView = getLayoutInflater().inflate(R.layout.popview_item, null, false);
        } else {
            popupView = getLayoutInflater().inflate(R.layout.popview_item_black, null, false);
        }

        checkImage = (ImageView) popupView
                .findViewById(R.id.hongseduihao2);
        checkImage.setVisibility(View.VISIBLE);
        screenWidth = getScreenWidth();
        popupWindow = new PopupWindow(popupView, screenWidth,
                dpToPx(instance, 210));
        popupView.setOnTouchListener(new JiangJinDismissTouchListener(this));

        LinearLayout redBag = (LinearLayout) popupView
                .findViewById(R.id.relativelayout_popview_item1);
        LinearLayout hikeTicket = (LinearLayout) popupView
                .findViewById(R.id.relativelayout_popview_item3);

        redBag.setOnClickListener(new JiangJinRedBagListener(this));
        hikeTicket.setOnClickListener(new JiangJinHikeTicketListener(this));

    }

    class BonusChangeReceiver extends BroadcastReceiver {

        private BonusChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }

    }


    /**
     * The dialog is created on demand; because hideLoading clears the field, each load gets a new
     * dialog.
     */
    private void showLoading(final String message) {
        if (progressDialog == null) {
            progressDialog = LoadingDialog.create(this);
        }
        progressDialog.show();
    }

    private void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // 请求奖金获取数据

    private void loadBonusList() {
        showLoading("玩命加载中，请稍后...");

        RequestParams params = new RequestParams();
        // One request for up to 200 records with an empty mode string; there is no paging, so
        // records beyond that size are not fetched.
        params.put("pageSize", "200");
        getDataFromWeb(params, "", "UserCenter", "GetBonusList", true);


    }

    /**
     * The reply counts only when data and its list are both present: then the total and the
     * adapter are filled, or an empty list shows the image and hides rollLayout; otherwise the
     * screen is left as it was. Exceptions are printed and swallowed, and hideLoading sits after
     * the try so the dialog closes in every case.
     */
    @Override
    public void SetDataForBack(String strResult, String refresh) {
        super.SetDataForBack(strResult, refresh);
        Bonuslist_Entity bonusResult;
        try {
            Gson gson = new Gson();
            bonusResult = gson.fromJson(strResult, Bonuslist_Entity.class);
            if (bonusResult != null && bonusResult.getData() != null && bonusResult.getData().getList() != null) {
                bonusList = bonusResult.getData().getList();
                if (bonusList.size() != 0 && bonusList != null) {
                    totalBonus = bonusResult.getData().getTotalBouns();
                    // The total sits inside a font tag so Html.fromHtml colors it red while the
                    // text before it keeps the default color.
                    String p = "您历史上累计获得奖金总额是：<font color=\"#ff0000\">" +
                            formatCurrencyString(totalBonus);

                    totalText.setText(Html.fromHtml(p));
                    BonusAdapter adapter = new BonusAdapter(
                            this, bonusList);
                    expandableList.setAdapter(adapter);
                } else {

                    emptyImage.setVisibility(View.VISIBLE);
                    rollLayout.setVisibility(View.GONE);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        hideLoading();
    }


}
