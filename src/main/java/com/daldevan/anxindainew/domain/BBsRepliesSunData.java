/*
 * Child reply record holding poster, master flag, message, relation number and postspid as
 * strings, used as the element type of the sub-reply lists in BBsRepliesData, BbsHomeData and
 * BbsMoreReplaiesBean.
 */
package com.daldevan.anxindainew.domain;

public class BBsRepliesSunData {

	private String poster;
	private String ismaster;
	private String message;
	private String relationno;
	private String postspid;
	
	
	public String getPoster() {
		return poster;
	}
	public void setPoster(String poster) {
		this.poster = poster;
	}
	public String getIsmaster() {
		return ismaster;
	}
	public void setIsmaster(String ismaster) {
		this.ismaster = ismaster;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getRelationno() {
		return relationno;
	}
	public void setRelationno(String relationno) {
		this.relationno = relationno;
	}
	public String getPostspid() {
		return postspid;
	}
	public void setPostspid(String postspid) {
		this.postspid = postspid;
	}
	
	
	
}
