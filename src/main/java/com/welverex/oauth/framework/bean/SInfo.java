/*
 * Data record serialized to JSON by toString, stamped with its creation time in r.
 */
package com.welverex.oauth.framework.bean;

import unnamed.JsonUtil;

public class SInfo {
	
	public String v;

	public String n;

	public String cm;

	public int c;

	private Long r = System.currentTimeMillis();

	@Override
	public String toString() {
		return JsonUtil.toJson(this);
	}

}
