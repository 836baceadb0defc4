/*
 * Accepts its broadcast and does nothing with it, as onReceive has an empty body.
 */
package com.daldevan.anxindainew.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 版本更新监听广播，接收后不做处理
 * */
public class UpdateHintReciver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
