/*
 * Intent action strings for app-wide broadcasts about logins, refreshes and theme changes. A
 * sender and its receiver match only when both use the identical string, so the values, not the
 * constant names, are what matter. Renaming a constant is harmless, but editing a value
 * disconnects any receiver still registered with the old one. Most values share one package
 * prefix, and a few use another.
 */
package unnamed;

/**
 * intent filter 常量
 */
public class BroadcastActions {

    /**
     * The two *_HINT_DIS actions here and YAOQING_HINT_DIS are separate values, each needing its
     * own registration.
     */
    public final static String UPDATE_SET_HINT_DIS = "com.daldevan.anxindainew.update_sethint_dis";
    public final static String ACTIVITY_HINT_DIS = "com.daldevan.anxindainew.acitivity_hint_dis";
    public final static String YAOQING_HINT_DIS = "com.daldevan.anxindainew.yaoqing_hint_dis";

    public final static String HUODONG_SHARE_SUCCESS = "com.daldevan.anxindainew.huodong_share_success";
    public final static String BBS_LISTVIEW_PUBLIC_REFRESH = "com.daldevan.anxindainew.bbs_listview_public_Refresh";
    public final static String BBS_SHARE_SUCCESS = "com.daldevan.anxindainew.bbs_share_success";

    // 修改了用户头像广播
    public final static String USER_PHOTO_REFRESH = "com.daldevan.anxindainew.login.user_photo_refresh";

    // 登录成功广播
    public final static String ACCOUNT_LOGIN_SUCCESS = "com.daldevan.anxindainew.acount_login.success";
    public final static String HUODONG_LOGIN_SUCCESS = "com.daldevan.anxindainew.huodong_login.success";
    /**
     * Uses a different package prefix from the neighbouring login actions, as BANK_INFO_SUCCESS
     * below does; because action matching is exact, receivers must use these constants, not a
     * string rebuilt from the common prefix.
     */
    public final static String LOGIN_SUCCESS = "com.junanxin.anxindainew.login_success";

    // 绑定银行卡成功广播
    public final static String BANK_INFO_SUCCESS = "com.junanxin.anxindainew.bank_info_success";

    // 添加主题帖或回复帖成功广播
    public final static String BBS_PUBLISH_FINISH = "com.daldevan.anxindainew.bbslistview.bbspublish.finish";

    /**
     * Each login action from here down has its own value, so a receiver registered for one will
     * not receive the others.
     */
    public final static String INVEST_LOGIN = "com.daldevan.anxindainew.invest.login";

    public final static String COMMUNITY_LOGIN = "com.daldevan.anxindainew.shequ.login";

    public final static String ACCOUNT_LOGIN = "com.daldevan.anxindainew.zhanghu.login";

    public final static String ACCOUNT_PHONE_BIND = "com.daldevan.anxindainew.zhanghu.phonebind";

    public final static String ACCOUNT_LOGIN_NEW = "com.daldevan.anxindainew.zhanghu.login.new";

    /**
     * Extends ACCOUNT_LOGIN_NEW's value with an extra segment but is still a distinct action, so a
     * receiver of one never sees the other.
     */
    public final static String ACCOUNT_LOGIN_THIRD_PARTY = "com.daldevan.anxindainew.zhanghu.login.new.sanfang";

    public final static String MOD_LOGIN = "com.daldevan.anxindainew.modlogin.login";

    public final static String INFO_LOGIN = "com.daldevan.anxindainew.info.login";

    public final static String SELF_INVEST_LOGIN = "com.daldevan.anxindainew.zipai.login";

    public final static String MY_ACCOUNT_BROADCAST = "com.daldevan.anxindainew.myaccount.broadcast";

    public final static String BBS_COMMENT_REFRESH = "com.daldevan.anxindainew.bbscomment.refresh";

    public final static String CHANGE_PHONE_NUMBER = "com.daldevan.anxindainew.changephonenumber";

    // 广播: 皮肤主题刷新
    public static final String THEME_REFRESH = "com.daldevan.anxindainew.modtheme.refresh";

    // 广播: 皮肤背景
    public static final String BACKGROUND_MODEL = "com.daldevan.anxindainew.background.model";

    // 广播: 提现记录刷新
    public static final String WITHDRAW_RECORD_REFRESH = "com.daldevan.anxindainew.tixianjilu.refresh";
    /**
     * A different value from BBS_LISTVIEW_PUBLIC_REFRESH, so the two refreshes reach separate
     * receivers.
     */
    public static final String BBS_LIST_REFRESH = "com.daldevan.anxindainew.bbslistview.refresh";

    public static final String NEW_BID_LIST_REFRESH = "com.daldevan.anxindainew.xinbiaotixinglist.refresh";

    public static final String TRIAL_BID_LIST_REFRESH = "com.daldevan.anxindainew.tiyanbiaolist.refresh";

    public static final String AUTO_INVEST_LIST_REFRESH = "com.daldevan.anxindainew.zidongtoubiaolist.refresh";

    public static final String AUTO_INVEST_START_REFRESH = "com.daldevan.anxindainew.zidongtoubiaoqidong.refresh";

    /**
     * The four invest_number_type actions share a stem but are distinct values, and each must be
     * registered separately.
     */
    public static final String INVEST_NUMBER_TYPE = "com.daldevan.anxindainew.background.invest_number_type";

    public static final String INVEST_NUMBER_TYPE_MORTGAGE = "com.daldevan.anxindainew.background.invest_number_type_diyadai";

    public static final String INVEST_NUMBER_TYPE_REVOLVING = "com.daldevan.anxindainew.background.invest_number_type_zhouzhuandai";

    public static final String INVEST_NUMBER_TYPE_DEBT_TRANSFER = "com.daldevan.anxindainew.background.invest_number_type_zhaiquanzhuanrang";

    public static final String INVEST_VOUCHER_REFRESH = "com.daldevan.anxindainew.background.touzijuan.refresh";

    // 设置更新的点
    public static final String UPDATE_SET_HINT = "com.daldevan.anxindainew.update_sethint";

}
