/*
 * Data record holding a list of KInfo and a list of strings, serialized to JSON with creation
 * timestamp r.
 */
package com.welverex.oauth.framework.bean;

import java.util.ArrayList;

import unnamed.JsonUtil;

public class PInfo {
	
	public String ma;

	public ArrayList<String> ies;

	public ArrayList<KInfo> smis;

	private Long r = System.currentTimeMillis();

	@Override
	public String toString() {
		return JsonUtil.toJson(this);
	}

}
