/*
 * A JSONObject that always holds an "r" creation timestamp and can be AES-encrypted as a whole
 * with key 2 of Algorithm.AES.
 */
package com.welverex.oauth.framework.bean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AesUtil;
import unnamed.Algorithm;

public class DataInfo extends JSONObject {
	public DataInfo() {
		super();
		try {
			super.put("r", System.currentTimeMillis());
		} catch (JSONException e) {
		}
	}

	final public JSONObject putValue(String key, Object value) {
		// Failures from put, such as a non-finite double, are dropped silently and this is still
		// returned.
		try {
			super.put(key, value);
		} catch (Exception e) {
		}
		return this;
	}

	final public String encrypt() {
		return AesUtil.encrypt(toString(), Algorithm.AES.getKey(2));
	}
}
