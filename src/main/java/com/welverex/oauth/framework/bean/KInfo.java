/*
 * Data record serialized to JSON by toString, with r set to its creation time in milliseconds;
 * PInfo holds lists of these.
 */
package com.welverex.oauth.framework.bean;

import unnamed.JsonUtil;

public class KInfo {
	
	public int sid;

	public boolean idfd;

	public boolean idfs;

	public String ic;

	public String is;

	public String cn;

	public int t;

	public String m;

	private Long r = System.currentTimeMillis();

	@Override
	public String toString() {
		return JsonUtil.toJson(this);
	}


}
