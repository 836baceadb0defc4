/*
 * Static entry points that set up an OAuthSession and start one of three phone-number
 * authentication flows: an activity-based login, a check of a given 11-character number, and a
 * one-key login with a timeout and progress dialog. Each call builds a new OAuthSession from the
 * context and writes static fields such as mode and resultListener, so values set by one call stay
 * in place for the next. Input errors go to the listener as code 100002 and the call returns
 * without starting anything.
 */
package com.welverex.oauth.api;

import android.content.Context;
import android.content.Intent;

import unnamed.AuthEventDispatcher;
import unnamed.AuthMode;
import unnamed.AuthTimeoutTimer;
import unnamed.CommonUtils;
import unnamed.OAuthSession;
import unnamed.SignRequestTask;
import unnamed.StatsReporter;
import unnamed.ZzxOAuthProvider;

public class ZzxOAuth {
	
    /**
     * Time of the last accepted oneKeyLogin call, shared by all callers; calls within 3000 ms of
     * it are dropped.
     */
    private static long lastTimeMillis;
    
    /**
     * 是否加载布局
     * @param context
     * @param flag 
     */
    public static void isLoadLayout(Context context,boolean flag){
    	if(context!=null){
	    	// The session instance is not kept; the flag is set through a static setter.
	    	new OAuthSession(context);
	    	OAuthSession.setLogEnabled(flag);
    	}
    }
    
    /**
     * 设置移动网络类型
     * @param context
     * @param mode 
     */
    public static void setMobileNetType(Context context,int mode){
    	if(context!=null){
	    	new OAuthSession(context);
	    	OAuthSession.setSmsMode(mode);
    	}
    }
    
    /**
     * 设置倒计时时间
     * @param context
     * @param time 
     */
    public static void setTimeCount(Context context,int time){
    	if(context!=null){
	    	OAuthSession oauth=new OAuthSession(context);
	    	// Zero or negative values are ignored; oneKeyLogin multiplies timeoutFactor by 5000
	    	// ms, so 3 gives 15000 ms.
	    	if(time>0){
	    		oauth.timeoutFactor=time;
	    	}
    	}
    }
    
    public void setShowDebugInfo(Boolean showDebugInfo) {
    	// Writes a static flag on ZzxOAuthProvider, so it applies to every caller though this is
    	// an instance method.
    	ZzxOAuthProvider.showDebugInfo = showDebugInfo;
    }
    
    public void setDebug(boolean debug) {
    	ZzxOAuthProvider.debugMode = debug;
    }
    
	public static void login(Context context,OnAuthResultListener resultListener,OAuthMode mode,CaptchaMode captchaMode) {
    	if(context==null){
    		if(resultListener!=null){
    			resultListener.oauthResult(100002,"认证失败","context不能为空");
    		}
            return;
        }
    	final OAuthSession oauth=new OAuthSession(context);

    	// If the session ends up with no context, nothing starts and the listener is not called.
    	if(oauth.context==null){
    		return;
    	}
        // A null mode keeps whatever mode an earlier call left in OAuthSession.mode.
        if (mode!=null) { 
        	OAuthSession.mode=mode;
        }
    	OAuthSession.resultListener=resultListener;
    	// captchaMode is stored statically on OAuthActivity before it starts, not passed as an
    	// intent extra.
    	OAuthActivity.captchaMode=captchaMode;
    	Intent intent=new Intent(oauth.context,OAuthActivity.class);
    	intent.putExtra("isLoadLayout", OAuthSession.logEnabled);
    	oauth.context.startActivity(intent);
    }
	
	/**
     * 通过手机号码认证
     * @param context
     * @param phoneNumber 11位手机号码
     * @param resultListener
     * @param mode
     */
    public static void loginByMobile(Context context,String phoneNumber,OnAuthResultListener resultListener, OAuthMode mode) {
    	
    	if(context==null){
    		if(resultListener!=null){
    			resultListener.oauthResult(100002,"认证失败","context不能为空");
    		}
            return;
        }
    	// Only the length is checked, so any 11-character string passes, digits or not.
    	if(CommonUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11){
    		if(resultListener!=null){
    			resultListener.oauthResult(100002,"认证失败","手机号格式不正确");
    		}
            return;
        }
    	
		// The captcha variants map to their plain forms: MOBILE_CAPTCHA becomes MOBILE and
		// MOBILE_SMS_CAPTCHA becomes MOBILE_SMS.
		if (mode != null) {
			if (mode == OAuthMode.MOBILE_CAPTCHA) {
				mode = OAuthMode.MOBILE;
			}
			if (mode == OAuthMode.MOBILE_SMS_CAPTCHA) {
				mode = OAuthMode.MOBILE_SMS;
			}
		}
		
		OAuthSession oauth = new OAuthSession(context);
		if (mode != null) {
			OAuthSession.mode = mode;
		}
		OAuthSession.resultListener = resultListener;
		oauth.startMobileAuth(phoneNumber);
    }
	
	/**
     * 本机号码认证
     */
    public static void oneKeyLogin(Context context,OnAuthResultListener resultListener) {
    	
    	if(context==null){
    		if(resultListener!=null){
    			resultListener.oauthResult(100002,"认证失败","context不能为空");
    		}
            return;
        }
    	
        // A call within 3 seconds of the last accepted one returns silently, without calling the
        // listener.
        if (System.currentTimeMillis() - lastTimeMillis < 3000){
            return;
        }
        
        lastTimeMillis = System.currentTimeMillis();
        
		OAuthSession oauth = new OAuthSession(context);
		
		// One-key login always uses MOBILE mode.
		OAuthMode mode = OAuthMode.MOBILE;
		if (mode != null) {
			OAuthSession.mode = mode;
		}
		OAuthSession.resultListener = resultListener;
		
		int seconds = 5000;
        // Both timer arguments are timeoutFactor × 5000 ms; the timer is bound to this session.
        oauth.countDownTimer = new AuthTimeoutTimer(oauth, oauth.timeoutFactor * seconds, oauth.timeoutFactor * seconds);
        oauth.countDownTimer.start();
        oauth.showProgress("认证中,请稍后。。。");
        new StatsReporter();
        // Events from the sign request go to an AuthEventDispatcher bound to this session; the
        // request built with argument 2 is stored under the key "oneKeyLogin".
        SignRequestTask signRequestTask = new SignRequestTask<>(oauth.context, OAuthSession.authType, new AuthEventDispatcher(oauth));
        int oauthMode = AuthMode.MODE_OAUTH;
        oauth.putCallback("oneKeyLogin", signRequestTask.buildSignRequest(2));
    	
	}
	
}
