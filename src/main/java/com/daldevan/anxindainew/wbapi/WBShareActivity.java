package com.daldevan.anxindainew.wbapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 微博分享回调Activity
 * */
public class WBShareActivity extends WBShareCallBackActivity {

}
