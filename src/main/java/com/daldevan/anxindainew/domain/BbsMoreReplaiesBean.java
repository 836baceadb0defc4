/*
 * Reply record for the expanded reply listing, holding the poster's name, id and avatar, the
 * message, time, level, like state and its nested child replies. Children are added one at a time
 * through addSunData or replaced as a whole through setSunDataList, and both act on the list
 * instance that getSunDataList returns.
 */
package com.daldevan.anxindainew.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看更多，回复数据
 * 
 */
public class BbsMoreReplaiesBean {

	private String pid;
	private String postsposter;
	private String postsposterid;
	private String postsposterimg;
	private String postsmessage;
	private String postsaddtime;
	private String goldgroup;
	private String goldgroupid;
	private String iszan;
	private String zan;
	/**
	 * Starts empty and non-null so addSunData works right after construction.
	 */
	private List<BBsRepliesSunData> sunDataList = new ArrayList<BBsRepliesSunData>();

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPostsposter() {
		return postsposter;
	}

	public void setPostsposter(String postsposter) {
		this.postsposter = postsposter;
	}

	public String getPostsposterid() {
		return postsposterid;
	}

	public void setPostsposterid(String postsposterid) {
		this.postsposterid = postsposterid;
	}

	public String getPostsposterimg() {
		return postsposterimg;
	}

	public void setPostsposterimg(String postsposterimg) {
		this.postsposterimg = postsposterimg;
	}

	public String getPostsmessage() {
		return postsmessage;
	}

	public void setPostsmessage(String postsmessage) {
		this.postsmessage = postsmessage;
	}

	public String getGoldgroup() {
		return goldgroup;
	}

	public void setGoldgroup(String goldgroup) {
		this.goldgroup = goldgroup;
	}

	public String getGoldgroupid() {
		return goldgroupid;
	}

	public void setGoldgroupid(String goldgroupid) {
		this.goldgroupid = goldgroupid;
	}

	public List<BBsRepliesSunData> getSunDataList() {
		return sunDataList;
	}

	/**
	 * Keeps the passed list itself, so later additions modify the caller's list. A null argument
	 * makes the next addSunData throw NullPointerException.
	 */
	public void setSunDataList(List<BBsRepliesSunData> sunDataList) {
		this.sunDataList = sunDataList;
	}

	public void addSunData(BBsRepliesSunData data) {
		this.sunDataList.add(data);
	}
	public String getPostsaddtime() {
		return postsaddtime;
	}

	public void setPostsaddtime(String postsaddtime) {
		this.postsaddtime = postsaddtime;
	}

	/**
	 * Omits iszan and zan. Child entries print with the default Object toString because
	 * BBsRepliesSunData does not override it.
	 */
	@Override
	public String toString() {
		return "BbsMoreReplaiesBean [pid=" + pid + ", postsposter="
				+ postsposter + ", postsposterid=" + postsposterid
				+ ", postsposterimg=" + postsposterimg + ", postsmessage="
				+ postsmessage + ", postsaddtime=" + postsaddtime
				+ ", goldgroup=" + goldgroup + ", goldgroupid=" + goldgroupid
				+ ", sunDataList=" + sunDataList + "]";
	}

	public String getIszan() {
		return iszan;
	}

	public void setIszan(String iszan) {
		this.iszan = iszan;
	}

	public String getZan() {
		return zan;
	}

	public void setZan(String zan) {
		this.zan = zan;
	}

	

}
