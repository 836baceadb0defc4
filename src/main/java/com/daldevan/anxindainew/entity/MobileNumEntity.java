/*
 * Holds a long uid, two strings and an int, each returned unchanged. uid and cr read 0 and the
 * strings null until set.
 */
package com.daldevan.anxindainew.entity;

public class MobileNumEntity {
	private long uid;
	private String m;
	private String sm;
	private int cr;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public String getSm() {
		return sm;
	}

	public void setSm(String sm) {
		this.sm = sm;
	}

	public int getCr() {
		return cr;
	}

	public void setCr(int cr) {
		this.cr = cr;
	}

}
