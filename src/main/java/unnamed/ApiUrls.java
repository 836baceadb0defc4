/*
 * Holds, as public static String constants, the absolute endpoint addresses the client calls:
 * handlers and pages on several subdomains of lender.example, plus WeChat and QQ user endpoints.
 * Nothing here builds or checks a URL; callers read a constant and either send it as is or append
 * a query string or value. Some constants end with "?" or "name=" and are complete only once the
 * caller concatenates the rest. Several differently named constants hold an identical string, so
 * changing one leaves its twin unchanged.
 */
package unnamed;

/**
 * Silences the IDE spell checker, because the paths must match the server character for character
 * and "correcting" them would break the requests.
 */
@SuppressWarnings("SpellCheckingInspection")
public class ApiUrls {

    /**
     * Same string as USER_CENTER_API_URL below; likewise INVEST_API_ASHX_URL equals
     * INVEST_API_URL, and both sit on the www host, unlike PUB_INVEST_API_URL on pub.
     */
    public static final String USER_CENTER_API_ASHX_URL = "http://www.lender.example/ajax/mobile/UserCenterApi.ashx";
    public static final String INVEST_API_ASHX_URL = "http://www.lender.example/ajax/mobile/InvestApi.ashx";

    public static final String BBS_GOLD_LIMIT_URL = "http://bbs.lender.example/pub/mobilebbsgoldlimit.aspx";   //BBS 判断是否还可以继续发主题贴
    public static final String BBS_USER_INFO_URL = "http://bbs.lender.example/pub2/UserInfo.aspx";   //BBS 获取个人资料
    public static final String BBS_POST_INFO_URL = "http://bbs.lender.example/pub2/PostInfo.aspx";
    public static final String BBS_TOPIC_INFO_URL = "http://bbs.lender.example/pub2/TopicInfo.aspx";
    public static final String BBS_LIST_URL = "http://bbs.lender.example/pub/mobileBBSList.aspx";   //BBS 获取帖子列表
    /**
     * Holds exactly the same address as BBS_TOPIC_INFO_URL; editing one constant leaves the other
     * on the old path.
     */
    public static final String BBS_TOPIC_INFO_ALT_URL = "http://bbs.lender.example/pub2/TopicInfo.aspx";
    /**
     * Ends with "?", so the caller appends parameters directly, e.g. BBS_MESSAGE_URL + "a=1&b=2";
     * adding a second "?" would produce a malformed query.
     */
    public static final String BBS_MESSAGE_URL = "http://bbs.lender.example/pub/pub_bbs_message.aspx?";   //BBS 获取个人消息
    public static final String BBS_GET_PRAISE_URL = "http://bbs.lender.example/pub/moblieBBSGetPraise.aspx";   //BBS 点赞获取最新点赞列表
    public static final String BBS_PRAISE_ACTION_URL = "http://bbs.lender.example/tools/prarseAcation.aspx";   //BBS 点赞 与取消点赞
    public static final String BBS_MY_POSTS_URL = "http://bbs.lender.example/pub/mobileBBSMyPosts.aspx";   //BBS 获取我的帖子
    public static final String BBS_MESSAGE_LIST_URL = "http://bbs.lender.example/pub/mobilebbsmassagelist.aspx";   //BBS 获取个人消息（分页）
    public static final String BBS_SIGN_IN_URL = "http://bbs.lender.example/tools/signInHandler.ashx";   //BBS 每日签到
    /**
     * Identical to BBS_SIGN_IN_URL.
     */
    public static final String BBS_SIGN_IN_ALT_URL = "http://bbs.lender.example/tools/signInHandler.ashx";   //BBS 每日签到
    public static final String BBS_STATIS_URL = "http://bbs.lender.example/pub/pub_bbsstatis.aspx";
    public static final String BBS_PAYMENT_LOG_URL = "http://bbs.lender.example/pub/mobilebbspaymentlog.aspx";
    public static final String BBS_FORM_COUNT_URL = "http://bbs.lender.example/pub/mobilebbsformcount.aspx";
    public static final String BBS_AWARD_PAY_URL = "http://bbs.lender.example/pub/mobilebbsawardpay.aspx";
    public static final String BBS_SEARCH_URL = "http://bbs.lender.example/pub/mobileBBSSearch.aspx";   //BBS 搜索
    public static final String BBS_TOPIC_URL = "http://bbs.lender.example/pub/mobileBBSTopic.aspx";   //BBS 帖子
    public static final String BBS_POST_URL = "http://bbs.lender.example/pub/mobileBBSPost.aspx";   //BBS 评论贴
    public static final String BBS_TOPIC_POST_URL = "http://bbs.lender.example/pub/mobileBBSTopicPost.aspx";   //BBS 发布贴
    public static final String BBS_MY_INFO_URL = "http://bbs.lender.example/pub/mobileBBSmyinfo.aspx";   //BBS 个人信息
    public static final String BBS_INDEX_URL = "http://bbs.lender.example/pub/moblieBBSIndex.aspx ";   //BBS 主页

    public static final String UPDATE_TXT_URL = "http://m.lender.example/down/update.txt";

    /**
     * Root of the www host with no trailing slash, so any appended path must begin with "/".
     */
    public static final String BASE_URL = "http://www.lender.example";   //基础路径
    public static final String REGISTER_URL = "http://www.lender.example/pub/mobilereg.aspx";   //注册URL
    public static final String COUPON_URL = "http://pub.lender.example/ajax/mobile/Coupon.ashx";   //优惠券
    public static final String PUB_INVEST_API_URL = "http://pub.lender.example/ajax/mobile/InvestApi.ashx";
    public static final String JSONP_API_URL = "http://pub.lender.example/Apijsonp.aspx";
    public static final String PUB_API_URL = "http://pub.lender.example/api.aspx";
    public static final String DATA_REPORT_URL = "http://m.lender.example/lender/DataReport";
    public static final String ENSURE_URL = "http://m.lender.example/lender/ensure";
    public static final String INVITE_PAGE_URL = "http://m.lender.example/activity/Invite/Default.html";
    public static final String INVITE_FRIENDS_PAGE_URL = "http://m.lender.example/activity/2016/InviteFriends/Default.html";
    public static final String MONEY_ACTIVITY_URL = "http://m.lender.example/activity/money3";
    public static final String FENGFU_TG_URL = "http://m.lender.example/Api/FengFuTG/FengFuTG.aspx";

    public static final String MEMBER_PAGE_URL = "http://m.lender.example/lender/member.html";
    public static final String APK_DOWNLOAD_URL = "http://m.lender.example/down/down.html?cmd=lenderapk";
    /**
     * Query string is already complete with cmd and pl fixed; extra parameters must be joined with
     * "&", not "?".
     */
    public static final String LATEST_VERSION_URL = "http://m.lender.example/down/downsetting.aspx?cmd=latestversion&pl=2";
    public static final String UPLOAD_IMG_URL = "http://www.lender.example/pub/moblieUploadImg.aspx";    // 同步上传头像

    public static final String CHANGE_PASSWORD_URL = "http://www.lender.example/pub/mobilechangepassword.aspx";

    /**
     * Like BBS_MESSAGE_URL, ends with "?" and expects the caller to add the parameters.
     */
    public static final String SPRING_ACTIVITY_URL = "http://www.lender.example/activity/spring2015/mobile.aspx?";    // 活动详情

    public static final String ACTIVITY_API_URL = "http://www.lender.example/ajax/mobile/ActivityApi.ashx";
    public static final String USER_CENTER_API_URL = "http://www.lender.example/ajax/mobile/UserCenterApi.ashx";
    public static final String NEWS_API_URL = "http://www.lender.example/ajax/mobile/NewsApi.ashx";
    public static final String INVEST_API_URL = "http://www.lender.example/ajax/mobile/InvestApi.ashx";
    public static final String BIND_APP_USER_URL = "http://www.lender.example/pub/bind_app_user.aspx";

    public static final String SHOP_API_URL = "http://www.lender.example/ajax/mobile/ShopApi.ashx";  // 商城相关接口


    /**
     * Three spellings of one pub endpoint: this one over https with "Api.aspx", the next over
     * plain http, and PUB_API_LOWER_URL (equal to PUB_API_URL) with lowercase "api.aspx"; keep
     * each exactly as written.
     */
    public static final String PUB_API_ASPX_URL = "https://pub.lender.example/Api.aspx";
    public static final String PUB_API_ASPX_URL_ALT = "http://pub.lender.example/Api.aspx";
    public static final String PUB_API_LOWER_URL = "http://pub.lender.example/api.aspx";

    /**
     * Ends with "m=", so the caller appends the value, e.g. INSTALL_URL + "x" gives
     * "...&pl=2&m=x"; NOTICE_IDS_URL with "id=" and INVITE_REG_URL with "invite=" work the same
     * way.
     */
    public static final String INSTALL_URL = "http://www.lender.example/pub/mobiledefault.aspx?cmd=install&pl=2&m=";
    public static final String NOTICE_IDS_URL = "http://www.lender.example/pub/mobilenotice.aspx?cmd=getnewids&id=";
    public static final String NEW_INFO_URL = "http://www.lender.example/pub/mobiledefault.aspx?cmd=getnewinfo";
    public static final String ID_CARD_CHECK_URL = "http://www.lender.example/pub/mobileVerification.aspx?ct=idcardcheck";
    public static final String CHECK_CODE_URL = "http://www.lender.example/pub/mobileVerification.aspx?ct=getcheckcode";
    /**
     * Carries an empty callback parameter before Cmd, whose capital C differs from the lowercase
     * cmd used by the other endpoints.
     */
    public static final String REGISTER_CHECK_CODE_URL = "http://www.lender.example/ajax/register.ashx?callback=&Cmd=getcheckcode";
    public static final String PUB_USER_API_URL = "http://pub.lender.example/ajax/mobile/UserApi.ashx";
    public static final String MOBILE_CHECK_URL = "http://www.lender.example/pub/mobileVerification.aspx?ct=mobilecheck";
    public static final String DEFAULT_QUESTION_URL = "http://www.lender.example/pub/mobileVerification.aspx?ct=getdefaultquestion";
    public static final String INSERT_QUESTION_URL = "http://www.lender.example/pub/mobileVerification.aspx?ct=insertquestion";
    public static final String PERSONAL_QUESTION_URL = "http://www.lender.example/pub/mobileVerification.aspx?ct=getpersonalquestion";
    public static final String SAFE_ANSWER_URL = "http://www.lender.example/pub/mobileVerification.aspx?ct=safeanswer";


    //前缀路径
    public static final String BBS_BASE_URL = "http://bbs.lender.example";
    /**
     * Unlike the other prefixes, this one is the pub subdomain of the bbs host.
     */
    public static final String BBS_PUB_BASE_URL = "http://pub.bbs.lender.example";
    public static final String MOBILE_BASE_URL = "http://m.lender.example";
    public static final String PUB_BASE_URL = "http://pub.lender.example";
    /**
     * Equals PUB_BASE_URL, just as MOBILE_BASE_URL_ALT equals MOBILE_BASE_URL.
     */
    public static final String PUB_BASE_URL_ALT = "http://pub.lender.example";
    public static final String PUB99_BASE_URL = "http://pub99.lender.example";
    public static final String MOBILE_BASE_URL_ALT = "http://m.lender.example";


    public static final String PUB_USER_CENTER_API = "http://pub.lender.example/ajax/mobile/UserCenterApi.ashx";
    public static final String PUB_OPS_WITH_PWD_URL = "http://pub.lender.example/pub/mobileopswithpwd.aspx";

    /**
     * WeChat OAuth endpoints over https, outside lender.example, so their parameters follow that
     * service's rules.
     */
    public static final String WEIXIN_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo";
    public static final String WEIXIN_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";

    public static final String LOGIN_URL = "http://www.lender.example/pub/mobilelogin.aspx";    //登录action
    public static final String LIST_URL = "http://www.lender.example/pub/mobilelist.aspx";    //项目列表action
    public static final String BONUS_LISTS_URL = "http://www.lender.example/pub/mobileBonusLists.aspx";
    public static final String DETAILS_URL = "http://www.lender.example/pub/mobiledetails.aspx";    //项目详情action
    public static final String ASK_LIST_URL = "http://www.lender.example/pub/mobileasklist.aspx";    //是否有提问action
    public static final String USER_CENTER_URL = "http://www.lender.example/pub/mobileucenter.aspx";    //个人中心action
    public static final String CREDITOR_TRANSFER_URL = "http://www.lender.example/pub/moblieCreditorTransfe.aspx";    //债权转让action
    /**
     * The explicit port 65530 is part of the address; without it an https request would go to the
     * default port 443.
     */
    public static final String LIANLIAN_PAY_URL = "https://pay.lender.example:65530/lianlian/wap/pay.aspx";

    /**
     * QQ open platform user-info endpoint, also outside lender.example.
     */
    public static final String QQ_USER_INFO_URL = "https://graph.qq.com/user/get_info";

    public static final String CONNECT_URL = "http://www.lender.example/pub/mobileconnect.aspx";

    public static final String HELP_URL = "http://www.lender.example/pub/mobileHelp.aspx";      // 帮助URL
    public static final String INVITE_REG_URL = "http://m.lender.example/user/reg.html?invite=";  //推荐好友二维码注册URL
    public static final String QR_LOGIN_URL = "http://www.lender.example/pub/mobileQRLogin.aspx";  //扫描二维码url
    public static final String INFORMATION_LIST_URL = "http://www.lender.example/pub/mobileInformationList.aspx";

}
