/*
 * Extends BasePayHandler so that a PayCallback receives results: two server error codes become
 * fixed local results, all other codes go to the base handler, and a token from a response is
 * copied into the callback's pay info before the base class saves it. With a null listener the two
 * mapped codes produce no callback.
 */
package com.zenbevio.secure.handler;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.secure.model.PayCallback;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

public abstract class PayResultHandler extends BasePayHandler {

	/**
	 * 支付状态回调
	 */
	protected PayCallback	listener	= null;

	/**
	 * 支付结果处理器的构造函数
	 * 
	 * @param context
	 * @param listener
	 * @param resultStr
	 */
	public PayResultHandler(Context context, PayCallback listener, String resultStr) {
		super(context, resultStr);
		this.listener = listener;
	}

	/**
	 * 支付结果处理器的构造函数
	 * 
	 * @param context
	 * @param listener
	 * @param responseCode
	 */
	public PayResultHandler(Context context, PayCallback listener, int responseCode) {
		super(context, responseCode);
		this.listener = listener;

	}

	/**
	 * 处理返回结果错误码
	 * 
	 * @param status
	 * @param ret_code
	 * @param ret_msg
	 */
	@Override
	public void handleResultCode(JSONObject status, String ret_code, String ret_msg) {

		// Code 999998 becomes local code 1002 (service timeout, pay again) and 700312 becomes 1011
		// (risky transaction, contact support); the base handler is not called for either.
		if (ret_code.equals("999998")) {
			if (listener != null) {
				listener.onPayResult(new PayResult("{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
			}
		} else if (ret_code.equals("700312")) {
			if (listener != null) {
				listener.onPayResult(new PayResult("{'ret_code':'1011','ret_msg':'交易存在风险，请联系客服'}"));
			}
		} else {
			super.handleResultCode(status, ret_code, ret_msg);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.zenbevio.secure.handler.BasePayHandler#saveToken(org.json.JSONObject)
	 */
	@Override
	public void saveToken(JSONObject jo) {
		// A missing or empty token leaves pay info unchanged, but super.saveToken still runs, even
		// when jo is null.
		if (jo != null) {
			String token = jo.optString("token", "");
			if (!TextUtils.isEmpty(token)) {
				if (listener != null) {
					if (listener.getPayInfo() != null) {
						listener.getPayInfo().token = token;
					}
				}
			}
		}

		super.saveToken(jo);
	}
}
