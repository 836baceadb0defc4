/*
 * Shows the member's VIP status page and lets them buy or renew a membership tier or apply for the
 * caifu tier. On creation it reads intent extras to pick a service tag and binds the page views.
 * It then shows any cached VIP info before requesting fresh data. Replies arrive in
 * SetDataForBack, which routes by key either to refresh the page or to show the server's message
 * after an upgrade or application. The popup's tabs and month choices write shared selection
 * fields (selectedVipType, selectedMonths, selectedFee), which confirmPurchase and upgradeVip read
 * later. A single loading dialog is opened before each request and closed on any reply or error.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BaseEntity;
import com.daldevan.anxindainew.entity.UserVipInfoEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.ToupLevelNewDismissListener;
import unnamed.ToupLevelNewSecondDismissListener;
import unnamed.ToupLevelNewSubmitListener;
import unnamed.ToupLevelNewConfirmListener;
import unnamed.ToupLevelNewOutsideTouchListener;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.CustomAlertDialog;
import unnamed.ExclamationToast;
import unnamed.EventTracker;

public class ToupLevelActivityNew extends BaseOnClickFragmentActivity
		implements View.OnClickListener {
	private Context context; ////上下文

	private ImageView userPhoto, popupClose, openGoImage; // 用户信息框的头像，弹窗关闭按钮，开通会员箭头图标
	private TextView userName, vipEndTimeText, openText, vipLevelText,
			vipLastDaysText, myGoldText; // 用户信息框的用户名，会员截止日期，会员升级，会员等级，会员天数，我的金币

	private UserVipInfoEntity vipInfo; //会员信息实体类
	private BaseEntity baseEntity; // 基础返回实体类
	private Button openVipButton, confirmButton; // 开通会员按钮，确认开通按钮
	private RelativeLayout vipParentLayout, vipLastTimeLayout, vipPowerLayout,
			openVipLayout, myGoldLayout; // 父容器，会员有效期框框，会员特权，开通会员框，我的金币
	private LinearLayout caifuLayout, tequanLayout; // 会员权限内容布局
	private TextView tequanTab, caifuTab, twelveMonthTab, sixMonthTab,
			oneMonthTab, feeText, introText; // 特权会员标题，成为财富会员标题12个月标题，6个月标题，1个月标题，实付金额，说明文字

	private DisplayImageOptions displayOptions; // 图片配置信息数据类
	private PopupWindow vipPopupWindow; // popowondow弹出框
    private LoadingDialog loadingDialog = null; // 弹出框的提示框
	private ImageLoader imageLoader = ImageLoader.getInstance(); // 网络加载图片处理类

	/**
	 * caifuApplyStatus comes from the server in showVipInfo: 0 hides the caifu tab in the popup, 1
	 * shows it with an eligibility message, and 2 shows it with an under-review message and
	 * disables the confirm button. selectedVipType is 1 for tequan and 2 for caifu, and
	 * selectedMonths is 1, 6 or 12.
	 */
	private int caifuApplyStatus, selectedVipType, selectedMonths; // int型变量，申请状态, 选择的会员权限，选择的月份

	/**
	 * isDeposit decides the currency wherever it is read: "0" means amounts in 元 against the
	 * account balance, and any other non-empty value means gold coins. photoPath and realName come
	 * from intent extras and may be null.
	 */
	private String selectedFee, vipName, isDeposit = "",photoPath="",realName=""; // 打开费用，会员权限名称，是否存管，用户头像路径，真实姓名
	/**
	 * userVipInfoKey, tequanVipTag and caifuVipTag are the values SetDataForBack compares to tell
	 * replies apart. userCenterTag is chosen in initData.
	 */
	private String vipInfoAction = "GetUserVipInfo", // 获取会员信息网络请求
			applyAction = "ApplyRiches", // 申请财富会员
			upgradeAction = "UpgradeVip", // 升级特权会员
			userVipInfoKey = "user_vip_info",userCenterTag,
            tequanVipTag= "tequan_vip",caifuVipTag="caifu_vip"; // key键值

	private UserVipInfoEntity.Data vipData; // 会员数据
    private AppPreferences cache; // 缓存工具类

    /**
     * These static getters, like the forwarding methods further down, give code holding an
     * instance access to private state and actions without widening their visibility.
     */
    public static LoadingDialog getLoadingDialog(ToupLevelActivityNew toup){
        return toup.loadingDialog; // 弹出提示窗
    }

    public static PopupWindow getVipPopupWindow(ToupLevelActivityNew toup){
        return toup.vipPopupWindow; // 弹出框
    }

    public static String getTequanVipTag(ToupLevelActivityNew toup){
        return toup.tequanVipTag; // 特权会员标签
    }

    public static String getCaifuVipTag(ToupLevelActivityNew toup){
        return toup.caifuVipTag; // 财富会员标签
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) { //创建
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_touplevel_new); //设置内容为，会员服务布局
		context = this; // 上下文
		showBackButton(); //显示后退按钮
		setRightText("");
		setTitleText("会员服务"); //设置脑袋中标题显示会员服务
		// initData must run before loadVipInfo because the request uses userCenterTag. bindViews
		// must also run first, because cached info may be shown at once and showVipInfo writes
		// into the bound views.
		initData(); // 初始化数据
		bindViews(); // 绑定控件
		loadVipInfo(); // 加载会员信息
	}

	private void bindViews() { // 绑定控件
		userPhoto = (ImageView) findViewById(R.id.image_tl_userphoto); // 找到用户头像布局
		userName = (TextView) findViewById(R.id.tv_tl_username); // 找到用户名称布局
		vipEndTimeText = (TextView) findViewById(R.id.tv_tl_vip_endtime); // 找到会员截至时间布局
		openText = (TextView) findViewById(R.id.tv_tl_open); // 找到会员升级图标布局
		vipLevelText = (TextView) findViewById(R.id.tv_vip_level); // 会员等级文字
		vipLastDaysText = (TextView) findViewById(R.id.tv_vip_lasttime); // 会员持续天数
		myGoldText = (TextView) findViewById(R.id.tv_my_gold); // 会员我的金币
		vipLastTimeLayout = (RelativeLayout) findViewById(R.id.rl_vip_lasttime); // 会员剩余天数布局
		vipParentLayout = (RelativeLayout) findViewById(R.id.ll_parent_vip); //父容器
		openVipButton = (Button) findViewById(R.id.btn_open_vip); // 开通会员按钮
		openGoImage = (ImageView) findViewById(R.id.image_open_go); // 开通会员箭头图标
		myGoldLayout = (RelativeLayout) findViewById(R.id.rl_my_gold); // 拿到我的金币父容器
		openVipLayout = (RelativeLayout) findViewById(R.id.rl_open_vip); // 开通会员权限父容器
		vipPowerLayout = (RelativeLayout) findViewById(R.id.rl_vip_power); // 会员特权框
		myGoldLayout.setOnClickListener(this); // 设置点击事件
		openVipButton.setOnClickListener(this); //设置点击事件
		vipPowerLayout.setOnClickListener(this); //设置点击事件
	}

	private void initData() { //初始化数据
        cache = new AppPreferences(this); // 缓存工具
		// For example, isdeposit "0" gives UserCenter, while "1", an empty value or a missing
		// extra gives UserCenter2016.
		isDeposit = getIntent().getStringExtra("isdeposit"); // 意图获得存管信息
        EmptyLog.logMessage("是否存管"+isDeposit); // 日志打印结果
		photoPath = getIntent().getStringExtra("photo_path"); // 意图获得用户头像路径
		realName = getIntent().getStringExtra("user_realName"); // 意图获得用户真实姓名
		if (!TextUtils.isEmpty(isDeposit)) { // 如果用户存管信息一存在
			if (isDeposit.equals("0")) { // 如果存管信息显示为0
				userCenterTag = "UserCenter"; // 设置用户中心key值为UserCenter
			} else {
                userCenterTag = "UserCenter2016"; // 否则设置为2016
			}
		} else {
            userCenterTag = "UserCenter2016"; // 否则如果不存在设置为2016
		}
	}

	private void loadVipInfo() {
        showLoading("请稍等……"); // 加载提示
        // Cached JSON is shown first so the page fills at once; the network request below always
        // follows and replaces it. The key read here is userVipInfovipInfo, the same one saveCache
        // writes.
        String cachedVipInfo = readCachedVipInfo("vipInfo"); // 获取缓存会员信息
        if (!TextUtils.isEmpty(cachedVipInfo)) { // 如果缓存信息存在
            try {
                vipInfo = parseVipInfo(cachedVipInfo); // 解析会员信息生成实体类
                // A cached payload with a nonzero error or no data is ignored, and a parse failure
                // is only printed; in both cases the network request still runs.
                if (vipInfo.getErrorNo() == 0
                        && vipInfo.getData() != null) {	 // 判定错误代码是否为0，并且不应为空
                    showVipInfo(vipInfo); // 显示会员信息
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
		// The loading dialog opened above stays up until SetDataForBack or SetErrorBack hides it.
		getDataFromWeb(null, userVipInfoKey, userCenterTag, vipInfoAction, true); // 获得网络数据
	}

	/**
	 * Lets other code refresh the page, for instance after an upgrade; it repeats both the cache
	 * read and the network request.
	 */
	public static void reloadVipInfo(ToupLevelActivityNew activity) {
		activity.loadVipInfo(); // 重新加载会员信息
	}

	@Override
	public void SetDataForBack(String json, String key) { //处理返回
		super.SetDataForBack(json, key); // 调用父类的方法
		hideLoading(); // 关闭加载弹窗
		// Only a successful VIP info reply is cached, so an error reply never overwrites the last
		// good copy.
		if (key.equals(userVipInfoKey)) { // 如果返回同款的key，代表是获取会员信息得
			try {
				vipInfo = parseVipInfo(json); // 解析json串获得会员信息
				if (vipInfo.getErrorNo() == 0
						&& vipInfo.getData() != null) { // 如果返回错误代码为0，并且数据也没为空
                    saveCache("vipInfo",json);
					showVipInfo(vipInfo); // 显示vip信息
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(key.equals(tequanVipTag)){
            baseEntity = parseBaseEntity(json); // 解析升级vip,接口结果字符串,获得BaseEntity 实体类
            if(baseEntity != null){
                ToupLevelNewDismissListener toupLevelNewDismissListener = new ToupLevelNewDismissListener(this); // 确认后的回调
                CustomAlertDialog toupLevelDialog = new CustomAlertDialog(this,"确认",baseEntity.getMessage(),toupLevelNewDismissListener); // 确认弹窗
                toupLevelDialog.show();
            }
        }else if(key.equals(caifuVipTag)){
            baseEntity = parseBaseEntity(json); // 解析申请财富会员,接口结果字符串,获得BaseEntity 实体类
            if(baseEntity != null){
                ToupLevelNewSecondDismissListener toupLevelNewSecondDismissListener  = new ToupLevelNewSecondDismissListener(this); // 确认后的回调
                CustomAlertDialog toupLevelDialog = new CustomAlertDialog(this,"确认",baseEntity.getMessage(), toupLevelNewSecondDismissListener); // 确认框
                toupLevelDialog.show();
            }
        }
	}

	@Override
	public void SetErrorBack(String result) { //网络错误回调
		super.SetErrorBack(result); // 调用父类的方法
        hideLoading(); // 隐藏加载动画
		// Every failed request, whatever its key, ends in the same toast. The loading dialog is
		// closed first so it does not stay on screen.
		new ExclamationToast(this, Gravity.BOTTOM, false, "网络不给力,请稍后在试。")
				.showShort(); // 网络不给力，请稍后在试
	}

	private void showVipInfo(UserVipInfoEntity info) { // 显示会员信息
		// vipData is kept because the popup reads its fees and balance from it; showVipPopup
		// depends on this method having run at least once.
		vipData = info.getData(); // 获取会员信息的数据信息
		//获取用户头像信息
		if(!TextUtils.isEmpty(photoPath)){
			loadImage(userPhoto,photoPath);
		}
		// 获取用户真实姓名
		if (!TextUtils.isEmpty(realName)) {
			// The real name is masked by replacing its first character with an asterisk before
			// display.
			userName.setText(realName.replace(realName.substring(0, 1), "*"));
		} else {
			userName.setText("未认证");
		}

		vipName = vipData.getVipName(); // 会员名称

		if (!TextUtils.isEmpty(vipName)) { // 如果vip名称存在
			vipLevelText.setText(vipName); // 将名称设置成对应的vip
		}

		// Three tier names are handled. For any other name no branch runs and the header keeps its
		// previous state. Only the 普通会员 and 特权会员 branches make the open row clickable, while 财富会员
		// turns its clicks off.
		if ("普通会员".equals(vipName)) { // 如果是普通会员
			vipLastTimeLayout.setVisibility(View.GONE); // 会员持续天数隐藏
			vipEndTimeText.setText("开通会员享受更多权益"); // 显示文字开通会员
			openText.setText("开通"); // 显示开通
			openGoImage.setVisibility(View.VISIBLE); // 显示箭头图标
			openVipButton.setVisibility(View.VISIBLE); // 显示开通按钮
			openVipLayout.setOnClickListener(this); // 设置点击事件
		} else if ("特权会员".equals(vipName)) { // 如果vip是个特权会员
			vipLastTimeLayout.setVisibility(View.VISIBLE); // 显示特权会员持续几天
			vipEndTimeText.setText(vipData.getVipEndTime() + " 到期"); // 显示会员到期的时间
			openText.setText("续费"); //  显示续费图标
			openGoImage.setVisibility(View.VISIBLE); // 显示开通图标
			openVipButton.setVisibility(View.GONE); // 隐藏开通会员按钮
			openVipLayout.setOnClickListener(this); // 设置开通会员点击事件
		} else if ("财富会员".equals(vipName)) { // 如果是财富会员
			vipLastTimeLayout.setVisibility(View.VISIBLE); // 显示会员截至信息布局
			vipEndTimeText.setText(vipData.getVipEndTime() + " 到期"); // 显示截止日期
			openText.setText(""); // 清空开通文字
			openGoImage.setVisibility(View.GONE); // 开通图标消失
			openVipButton.setVisibility(View.GONE); // 关闭开通按钮
			openVipLayout.setClickable(false); // 设置点击为false
		}
		// Days and caifu status are updated for every tier, including the tier that hides the days
		// row.
		vipLastDaysText.setText(vipData.getVipEndDays() + "天"); // 会员持续天数
		caifuApplyStatus = vipData.getCanApplyCaifu(); // 会员权限申请状态

	}

    private void loadImage(ImageView image,String url) {
        // The options are rebuilt on each call. The image is cached in memory and on disk, nocolor
        // fills the loading, empty and failed states, and a corner radius of 200 rounds the
        // avatar.
        displayOptions = new DisplayImageOptions.Builder() // 设置配置
                .showImageOnLoading(R.color.nocolor)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .showImageForEmptyUri(R.color.nocolor)
                .showImageOnFail(R.color.nocolor).cacheInMemory(true)
                .cacheOnDisc(true)
                .displayer(new RoundedBitmapDisplayer(200)).build();
        imageLoader.displayImage(url, image, displayOptions,null); // 设置头像
    }

	@Override
	public void onClick(View v) { //设置点击事件
		// Clicks from the page and from the popup's views all land here, so the popup ids only
		// arrive after showVipPopup has bound those views.
		switch (v.getId()) {
		case R.id.rl_open_vip: // 如果点击的是开通会员
			showVipPopup(); // 显示会员弹出窗
			EventTracker.logEvent(context, "accountOpenMember"); // 流量统计
			break;
		case R.id.rl_my_gold: // 点击我的金币
			startActivity(new Intent(this, GoldMoneyMarketNewActivity.class)); // 打开我的金币页面
			overridePendingTransition(R.layout.main_in, R.layout.main_out); // 设置切换动画
			EventTracker.logEvent(context, "accountMyGold"); // 流量统计
			break;
		case R.id.rl_vip_power: // 如果点击的是会员特权
			Intent vipIntent = new Intent(); // 系统意图
			vipIntent.setClass(this, HuoDongActivity.class); // 指定活动
			vipIntent.putExtra("title_name", "会员特权"); // 会员标题
			vipIntent.putExtra("image_url", "http://m.vip-service.example/vip/member.html"); // 传递url
			startActivity(vipIntent); // 打开会员特权页面
			overridePendingTransition(R.layout.main_in, R.layout.main_out); // 设置切换动画
			EventTracker.logEvent(context, "accountMemberPrivilege"); // 流量统计
			break;
		case R.id.btn_open_vip: // 如果点击的是开通按钮
			showVipPopup(); // 显示会员弹出框
			EventTracker.logEvent(context, "accountOpenMemberBtn"); // 流量统计
			break;
		case R.id.image_vip_close: // 点击关闭弹出窗
			// vipPopupWindow is assigned only in showVipPopup, which is also the only place this
			// close icon receives this listener.
			vipPopupWindow.dismiss(); // 关闭弹出窗
			break;
		case R.id.tv_tequanvip: // 如果点击的是特权
			if ("特权会员".equals(vipName)) { // 如果会员名称为特权
				confirmButton.setText("续费"); // 续费
			} else {
				confirmButton.setText("立即开通"); // 否则显示立即开通
			}
			selectedVipType = 1; // 设置vip类型为一
			caifuLayout.setVisibility(View.GONE); //隐藏不需要的框
			tequanLayout.setVisibility(View.VISIBLE); // 展示需要的框
			// Resetting the background and calling setOnClickListener again, which makes a view
			// clickable, undo the gray, unclickable state the caifu tab applies while an
			// application is under review.
			confirmButton.setBackgroundResource(R.drawable.btndenglubg); // 设置背景
			confirmButton.setOnClickListener(this); // 设置点击事件
			selectVipType(1); // 选中vip类型
			EventTracker.logEvent(context, "accountMemberPrivilegeBtn"); // 流量统计
			break;
		case R.id.tv_caifuvip: // 如果点击的时财富
			// Status 2 means an application is pending, so the button is grayed and disabled. Any
			// other status only changes the label.
			if (caifuApplyStatus == 2) { // 不同的状态，展现出不同的文字
				confirmButton.setText("审核中"); // 审核中
				confirmButton.setBackgroundResource(R.drawable.btninvestgray); // 用于调节button的背景
                confirmButton.setClickable(false); // 设置按钮为不可点击状态
			} else {
				confirmButton.setText("立即申请"); // 否则点击确认立即申请
			}
			selectedVipType = 2; // 设置vip类型为财富会员
			caifuLayout.setVisibility(View.VISIBLE); // 显示财富会员的布局
			tequanLayout.setVisibility(View.GONE); // 隐藏特权会员的布局
			selectVipType(2); // 选中显示财富会员的
			EventTracker.logEvent(context, "accountMemberTreasureBtn"); // 流量统计
			break;
		case R.id.tv_12: // 如果选择12个月
			// Each month tab stores its choice, and selectMonths then moves the highlight and fee;
			// confirmPurchase and upgradeVip read selectedMonths later.
			selectedMonths = 12;
			selectMonths(selectedMonths);
			EventTracker.logEvent(context, "accountMemberTwelveBtn");
			break;
		case R.id.tv_6: // 如果选择6个月
			selectedMonths = 6;
			selectMonths(selectedMonths);
			EventTracker.logEvent(context, "accountMemberSixBtn");
			break;
		case R.id.tv_1: // 如果选择一个月
			selectedMonths = 1;
			selectMonths(selectedMonths);
			EventTracker.logEvent(context, "accountMemberOneBtn");
			break;
		case R.id.btn_open_vip_now: // 如果立即开通按钮
			// Nothing is sent here: confirmPurchase only opens a confirmation dialog built with a
			// listener that holds this activity.
			confirmPurchase(); // 弹出确认框
			EventTracker.logEvent(context, "accountOpenMemberBtn"); // 流量统计
			break;
		default:
			break;
		}
	}

	private void confirmPurchase() { // 购买vip确认
		if (selectedVipType == 1) { // 如果是特权会员
			// Suppose tequan is chosen with six months and a fee of 30, and isDeposit is "0": the
			// dialog asks to upgrade for 半年 and spend 30元. With any other non-empty isDeposit the
			// fee is stated in 金币. Months outside 1, 6 and 12 leave time empty, and an empty
			// isDeposit leaves message null.
			String time = ""; // 时间
			if (selectedMonths == 1) { // 如果是1个月
				time = "1个月"; // 显示1个月
			} else if (selectedMonths == 6) { // 如果是6个月
                time = "半年"; // 显示半年
			} else if (selectedMonths == 12) { // 如果是12个月
                time = "一年"; // 显示1年
			}
			String message = null; // 信息
			if (!TextUtils.isEmpty(isDeposit)) { // 不能为空
				if (isDeposit.equals("0")) { // 存管信息为0时提示的相关文字
					message = "确认升级会员" + time + "吗？您将花费" + selectedFee + "元。";
				} else {
					message = "确认升级会员" + time + "吗？您将花费" + selectedFee + "金币";
				}// 存管信息不为0时提示的相关文字
			}
			ToupLevelNewSubmitListener toupLevelNewSubmitListener =
                    new ToupLevelNewSubmitListener(this); // 确认购买会员提示窗
			new CustomAlertDialog(this, toupLevelNewSubmitListener,
					null, "取消", "确认", message).show(); // 提示栏显示
		}
		// The caifu dialog asks a fixed question and ignores month and fee. A selectedVipType
		// other than 1 or 2 shows no dialog at all.
		if (selectedVipType == 2) { // 如果是财富会员


			ToupLevelNewConfirmListener toupLevelNewConfirmListener =
                    new ToupLevelNewConfirmListener(this); // 确认开通
			new CustomAlertDialog(this,
                    toupLevelNewConfirmListener, null, "取消",
                    "确认", "确认马上成为财富会员?").show(); // 显示确认框
		}
	}

	/**
	 * action is passed in the same position where loadVipInfo passes userVipInfoKey, the value
	 * SetDataForBack switches on.
	 */
	public static void submitApplyFor(ToupLevelActivityNew activity,
                                      String action) { // 申请财富会员
		activity.submitApply(action);
	}

	private void submitApply(String action) { // 申请财富会员
		showLoading("正在提交"); // 正在提交
		// This request always uses UserCenter2016, unlike loadVipInfo and upgradeVip, which use
		// the tag chosen in initData.
		getDataFromWeb(null, action, "UserCenter2016", applyAction, true);
		// 从网络上获取数据
	}

	public static void upgradeVipFor(ToupLevelActivityNew activity,
                                     String action) { // 升级vip
		activity.upgradeVip(action); // 升级vip
	}

	private void upgradeVip(String action) { // 升级vip
		RequestParams params = new RequestParams(); // 请求参数获取类
        showLoading("请稍等……");
		// Only the month count is sent; the fee shown in the popup is not part of the request.
		params.put("month", selectedMonths); // 月份
		getDataFromWeb(params, action, userCenterTag, upgradeAction, true); // 获得网络数据
	}

	/**
	 * 选择月份
	 * 
	 * @param selectedMonth
	 */
	private void selectMonths(int selectedMonth) { // 选择月份
		// All three tabs are cleared first so that at most one is highlighted. A value other than
		// 1, 6 or 12 leaves none highlighted and keeps the previous selectedFee.
		twelveMonthTab.setSelected(false);
		sixMonthTab.setSelected(false);
		oneMonthTab.setSelected(false);
		switch (selectedMonth) { // 选择以月的时间
		case 1:
			oneMonthTab.setSelected(true);
			selectedFee = vipData.getMonthFee();
			break;
		case 6:
			sixMonthTab.setSelected(true);
			selectedFee = vipData.getHalfYearFee();
			break;
		case 12:
			twelveMonthTab.setSelected(true);
			selectedFee = vipData.getYearFee();
			break;
		}
		updateFeeText(selectedFee); // 更新费用文字
	}

	private void updateFeeText(String amount) { // 更新费用文字
		// For example, amount 30 and balance 100 with isDeposit "0" render a bold dark 30 followed
		// by 元(余额100元). An empty isDeposit leaves the text empty, which clears the fee line.
		String text = "";
		if (!TextUtils.isEmpty(isDeposit)) {
			if (isDeposit.equals("0")) {
				text = "<font color=\"#333333\"><b>" + amount + "</b>"
						+ "</font>元(余额" + vipData.getAvailable() + "元)";
			} else {
				text = "<font color=\"#333333\"><b>" + amount + "</b>"
						+ "</font>金币(剩余" + vipData.getAvailable() + "金币)";
			}
		}
		feeText.setText(Html.fromHtml(text));
	}

	/**
	 * 选择会员类型
	 * 
	 * @param type
	 */
	private void selectVipType(int type) {
		// Uses the same clear-then-set pattern as selectMonths; a type other than 1 or 2 leaves
		// both tabs unselected.
		caifuTab.setSelected(false);
		tequanTab.setSelected(false);
		switch (type) {
		case 1:
			tequanTab.setSelected(true);
			break;
		case 2:
			caifuTab.setSelected(true);
			break;
		}
	}

	private void showVipPopup() {
		// A new window and content view are created on every call, and all popup fields are
		// rebound to the new views, replacing any earlier references.
		vipPopupWindow = new PopupWindow(this); // 创建弹窗
		vipPopupWindow.setWidth(LayoutParams.MATCH_PARENT); // 设置该弹窗的宽度为铺满屏幕
		vipPopupWindow.setHeight(LayoutParams.MATCH_PARENT); // 设置该弹窗的高度为铺满屏幕
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.layout_pop_toup_vip, null); // 吧layout_pop_toup_vip,布局文件渲染到到上下文环境中
		vipPopupWindow.setContentView(contentView); // 设置该弹窗的内容布局
		ColorDrawable cd = new ColorDrawable(0x99000000); // 设置背景色为半透明的黑色
		vipPopupWindow.setBackgroundDrawable(cd); // 设置弹窗的背景颜色
		vipPopupWindow.setOutsideTouchable(true); // 点击外部可关闭
		// Being focusable and outside-touchable lets a touch outside the window or the back key
		// dismiss it. The listener set below receives touches on the dimmed content view itself.
		vipPopupWindow.setFocusable(true); // 获取焦点
		vipPopupWindow.showAtLocation(vipParentLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 呈现在父视图布局的底部
		contentView.setOnTouchListener(new ToupLevelNewOutsideTouchListener(this, contentView)); // 吧contentView设置为外部点击消失
		popupClose = (ImageView) contentView.findViewById(R.id.image_vip_close); // 找到layout_pop_toup_vip中的关闭按钮的图标
		tequanTab = (TextView) contentView.findViewById(R.id.tv_tequanvip); // 找到特权卡
		caifuTab = (TextView) contentView.findViewById(R.id.tv_caifuvip); // 找到财富card
		caifuLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_vip_caifu); // 找到财富布局模块
		tequanLayout = (LinearLayout) contentView
				.findViewById(R.id.ll_vip_tequan); // 找到特权模块
		twelveMonthTab = (TextView) contentView.findViewById(R.id.tv_12); // 找到12标签
		sixMonthTab = (TextView) contentView.findViewById(R.id.tv_6); // 找到6标签
		oneMonthTab = (TextView) contentView.findViewById(R.id.tv_1); // 找到1标签
		feeText = (TextView) contentView.findViewById(R.id.tv_jine); // 找到金额
		confirmButton = (Button) contentView
				.findViewById(R.id.btn_open_vip_now); // 获取开通会员按钮
		introText = (TextView) contentView.findViewById(R.id.tv_caifu_jieshao); // 找到引介
		// The defaults are tequan and six months, and the selection fields are reset to match, so
		// a reopened popup never carries over the previous choice.
		tequanTab.setSelected(true); // 默认选中特权卡
		sixMonthTab.setSelected(true); // 选择半年会员
		selectedMonths = 6;
		selectedVipType = 1;
		// This needs vipData from a successful showVipInfo; the default fee is its half-year
		// value.
		selectedFee = vipData.getHalfYearFee();
		updateFeeText(selectedFee); // 更新半年金额
		if ("特权会员".equals(vipName)) {
			confirmButton.setText("续费"); // 如果已经是特权会员
		} else {
			confirmButton.setText("立即开通"); // 否则立即开通特权会员
		}
		tequanTab.setOnClickListener(this); // 设置特权卡监听事件
		caifuTab.setOnClickListener(this); // 设置财富卡监听事件
		twelveMonthTab.setOnClickListener(this); // 设置监听事件
		oneMonthTab.setOnClickListener(this);
		sixMonthTab.setOnClickListener(this);
		popupClose.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// Status 0 uses INVISIBLE, which keeps the tab's space in the row. Values other than 0, 1
		// and 2 leave the visibility the layout defines.
		if (1 == caifuApplyStatus) {
			caifuTab.setVisibility(View.VISIBLE);
			StringBuilder builder = new StringBuilder();
			builder.append("恭喜您,已经达到财富会员标准,可以提交申请")
					.append("<br>")
					.append("<br>")
					.append("成功后您可以享受更好的服务,支付更低的费率!");
			introText.setText(Html.fromHtml(builder.toString()));
		} else if (2 == caifuApplyStatus) {
			caifuTab.setVisibility(View.VISIBLE);
			introText.setText("您的财富会员升级正在审核中,请耐心等待");
		} else if (caifuApplyStatus == 0) {
			caifuTab.setVisibility(View.INVISIBLE);
		}
	}



	/**
	 * A fresh Gson is created per call, and malformed JSON throws; the cache path and the VIP info
	 * branch catch that.
	 */
	protected UserVipInfoEntity parseVipInfo(String json) { // 解析vip信息
		return new Gson().fromJson(json, UserVipInfoEntity.class); // 使用Gson解析
	}

	protected BaseEntity parseBaseEntity(String json) { // 解析基础返回信息
		return new Gson().fromJson(json, BaseEntity.class);
	}

	private void showLoading(String message) { // 加载动画
		// A dialog is built only when none exists, so the message applies only at creation.
		// hideLoading discards the dialog, so the next call builds a new one with its own text.
		if (loadingDialog == null) {
            loadingDialog =
                    LoadingDialog.create(this);
            loadingDialog.setMessage(message);
		}
        loadingDialog.show(); // 显示dialog
	}

	private void hideLoading() { //隐藏加载动画
		if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
		}
	}

    public void saveCache(String url,String jsonstr) { // 缓存会员信息
        // The url argument is only a key suffix: saveCache("vipInfo", json) stores under
        // userVipInfovipInfo, the same key readCachedVipInfo rebuilds.
        String key ="userVipInfo"+url;
        cache.saveString(key, jsonstr); // 保存缓存
    }

    private String readCachedVipInfo(String url) {  // 读取用户缓存信息
        String key = "userVipInfo"+url;
        String jsonstr = cache.getString(key, ""); // 读取缓存信息
        // A missing entry reads back as the default empty string, and both that and a stored empty
        // string return null.
        if (TextUtils.isEmpty(jsonstr)) {
            return null;
        } else {
            return jsonstr;
        }
    }
}
