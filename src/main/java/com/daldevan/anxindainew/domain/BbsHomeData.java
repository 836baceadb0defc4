/*
 * Forum post record carrying post and thread ids, title and body, view, reply and like counts,
 * poster details, level, flags and sub-replies. Two fields carry Gson's SerializedName, so when
 * Gson fills this class by reflection those fields read the annotated JSON keys. Every other field
 * reads the key equal to its exact field name, case included. Gson does not use the setters on
 * that path; they only matter to code that builds or edits a post by hand.
 */
package com.daldevan.anxindainew.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BbsHomeData {

	private String pid;
	private String fid;
	private String message;
	private String title;
	private String views;
	/**
	 * The capital P means that field-name mapping reads the key Praise, not praise.
	 */
	private String Praise;
	private String replies;
	private String addtime;
	private String poster;
	private String posterid;
	private String posterimg;
	private String fenxiang;
	private String goldgroupid;
	private String goldgroup;
	private String subreplycount;
	/**
	 * The JSON key read is ismater, not ismaster, so a payload keyed ismaster leaves this at 0.
	 * Because it is an int, it also reads 0 when the key is absent.
	 */
	@SerializedName("ismater")
	private int ismaster;
	private String istop;
	private String identify;
	private String digest;
	private String tid;
	/**
	 * Backed by two accessor pairs, getImglist/setImglist and getImgList/setImgList, which read
	 * and write this same field.
	 */
	private String imglist;
	private String pagecount;
	private String iszan;
	
	/**
	 * floor and goldamount are ints, so an absent value shows as 0 rather than null.
	 */
	private int floor;
	private int goldamount;
	/**
	 * Unlike the child lists in BBsRepliesData and BbsMoreReplaiesBean, this has no default list,
	 * so it is null until set.
	 */
	private List<BBsRepliesSunData> subreply;
	/**
	 * A single string despite the name, not a collection.
	 */
	private String zanList;
	
	private String relationno;
	
	/**
	 * Filled from the JSON key postmessage, while the field and its accessors use the name
	 * postsmessage.
	 */
	@SerializedName("postmessage")
	private String postsmessage;
	private String zan;
	private String avatar;
	private String editer;
	private String postEditer;
	private String postImg;
	
	
	
	
	public String getZanList() {
		return zanList;
	}

	public void setZanList(String zanList) {
		this.zanList = zanList;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getPosterid() {
		return posterid;
	}

	public void setPosterid(String posterid) {
		this.posterid = posterid;
	}

	public String getPostsmessage() {
		return postsmessage;
	}

	public void setPostsmessage(String postsmessage) {
		this.postsmessage = postsmessage;
	}

	public String getImglist() {
		return imglist;
	}

	public void setImglist(String imglist) {
		this.imglist = imglist;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getZan() {
		return zan;
	}

	public void setZan(String zan) {
		this.zan = zan;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getPraise() {
		return Praise;
	}

	public void setPraise(String praise) {
		Praise = praise;
	}

	public String getReplies() {
		return replies;
	}

	public void setReplies(String replies) {
		this.replies = replies;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getIstop() {
		return istop;
	}

	public void setIstop(String istop) {
		this.istop = istop;
	}

	public String getIdentify() {
		return identify;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getImgList() {
		return imglist;
	}

	public void setImgList(String imglist) {
		this.imglist = imglist;
	}

	public String getPagecount() {
		return pagecount;
	}

	public void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}

	public String getIszan() {
		return iszan;
	}

	public void setIszan(String iszan) {
		this.iszan = iszan;
	}

	public String getPoster() {
		return poster;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public String getPosterimg() {
		return posterimg;
	}

	public void setPosterimg(String posterimg) {
		this.posterimg = posterimg;
	}

	public String getFenxiang() {
		return fenxiang;
	}

	public void setFenxiang(String fenxiang) {
		this.fenxiang = fenxiang;
	}

	public List<BBsRepliesSunData> getSubreply() {
		return subreply;
	}

	public void setSubreply(List<BBsRepliesSunData> subreply) {
		this.subreply = subreply;
	}

	public String getGoldgroupid() {
		return goldgroupid;
	}

	public void setGoldgroupid(String goldgroupid) {
		this.goldgroupid = goldgroupid;
	}

	public String getGoldgroup() {
		return goldgroup;
	}

	public void setGoldgroup(String goldgroup) {
		this.goldgroup = goldgroup;
	}

	public String getSubreplycount() {
		return subreplycount;
	}

	public void setSubreplycount(String subreplycount) {
		this.subreplycount = subreplycount;
	}

	public int getIsmaster() {
		return ismaster;
	}

	public void setIsmaster(int ismaster) {
		this.ismaster = ismaster;
	}

	public String getRelationno() {
		return relationno;
	}

	public void setRelationno(String relationno) {
		this.relationno = relationno;
	}

	public int getGoldamount() {
		return goldamount;
	}

	public void setGoldamount(int goldamount) {
		this.goldamount = goldamount;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getEditer() {
		return editer;
	}

	public void setEditer(String editer) {
		this.editer = editer;
	}

	public void setPostEditer(String postEditer) {
		this.postEditer = postEditer;
	}

	public void setPostImg(String postImg) {
		this.postImg = postImg;
	}
}
