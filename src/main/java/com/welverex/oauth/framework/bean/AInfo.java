/*
 * Data record serialized to JSON by toString, with r set to its creation time in milliseconds.
 */
package com.welverex.oauth.framework.bean;

import unnamed.JsonUtil;

public class AInfo {
	
	public String apk;

	public String v;

	public String cpk;

	public String l;

	public String pk;

	public int c;
	
	private Long r = System.currentTimeMillis();

	@Override
	public String toString() {
		return JsonUtil.toJson(this);
	}
	 
 
}
