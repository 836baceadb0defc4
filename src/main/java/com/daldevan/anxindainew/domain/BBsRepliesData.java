/*
 * One forum reply with its poster, floor, message, time, level, like state and attached images,
 * plus nested child replies in sunList. Child replies are appended one at a time with setSun or
 * swapped wholesale with setSunList, and both act on the same list instance that getSunList
 * returns.
 */
package com.daldevan.anxindainew.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛回复数据
 * 
 */
public class BBsRepliesData {

	private String pid;// 回复的pid
	private String tid;
	private String floor;// 回复的楼层
	private String postsposter;// 回复人
	private String postsposterimg;// 回复人的头像
	private String goldgroup;// 回复人的等级
	private String goldgroupid;// 回复的人的等级id
	private String postsmessage;// 回复的多少楼的信息
	private String postsaddtime;// 发表回复的时间
	private String ismaster;// 是否是楼主
	private String relationno;// 回复编号 1,2
	/**
	 * Held as a string from the source data and not derived from sunList, so nothing keeps it
	 * equal to sunList.size().
	 */
	private String sunpostsrowscount;// 子回复的数量

	/**
	 * Starts as an empty list so setSun can append without a prior setSunList call.
	 */
	private List<BBsRepliesSunData> sunList = new ArrayList<BBsRepliesSunData>();//评论的子楼层

	private String imgList;// 图片集合中间用逗号隔开
	private String iszan;//我是否赞了
	private String zan;//赞的个数
	
	
	
	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getPostsposter() {
		return postsposter;
	}

	public void setPostsposter(String postsposter) {
		this.postsposter = postsposter;
	}

	public String getPostsposterimg() {
		return postsposterimg;
	}

	public void setPostsposterimg(String postsposterimg) {
		this.postsposterimg = postsposterimg;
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

	public String getPostsmessage() {
		return postsmessage;
	}

	public void setPostsmessage(String postsmessage) {
		this.postsmessage = postsmessage;
	}

	public String getPostsaddtime() {
		return postsaddtime;
	}

	public void setPostsaddtime(String postsaddtime) {
		this.postsaddtime = postsaddtime;
	}

	public String getIsmaster() {
		return ismaster;
	}

	public void setIsmaster(String ismaster) {
		this.ismaster = ismaster;
	}

	public String getRelationno() {
		return relationno;
	}

	public void setRelationno(String relationno) {
		this.relationno = relationno;
	}

	public String getSunpostsrowscount() {
		return sunpostsrowscount;
	}

	public void setSunpostsrowscount(String sunpostsrowscount) {
		this.sunpostsrowscount = sunpostsrowscount;
	}
	public List<BBsRepliesSunData> getSunList() {
		return sunList;
	}

	/**
	 * Stores the given list itself, not a copy, so later setSun calls add into the caller's list.
	 * Passing null makes the next setSun throw NullPointerException, and passing an unmodifiable
	 * list makes it throw UnsupportedOperationException.
	 */
	public void setSunList(List<BBsRepliesSunData> sunList) {
		this.sunList = sunList;
	}
	/**
	 * Despite its name, this appends one child reply rather than replacing anything; calling it
	 * twice with the same object adds it twice.
	 */
	public void setSun(BBsRepliesSunData data) {
		this.sunList.add(data);
	}

	/**
	 * Leaves out imgList, iszan and zan. Child replies print with the default Object toString,
	 * since BBsRepliesSunData does not override it.
	 */
	@Override
	public String toString() {
		return "BBsRepliesData [pid=" + pid + ", tid=" + tid + ", floor="
				+ floor + ", postsposter=" + postsposter + ", postsposterimg="
				+ postsposterimg + ", goldgroup=" + goldgroup
				+ ", goldgroupid=" + goldgroupid + ", postsmessage="
				+ postsmessage + ", postsaddtime=" + postsaddtime
				+ ", ismaster=" + ismaster + ", relationno=" + relationno
				+ ", sunpostsrowscount=" + sunpostsrowscount + ", sunList="
				+ sunList + "]";
	}

	public String getImgList() {
		return imgList;
	}

	public void setImgList(String imgList) {
		this.imgList = imgList;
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
