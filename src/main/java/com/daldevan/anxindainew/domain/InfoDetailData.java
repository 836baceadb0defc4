/*
 * Detail record for one article, holding id, pid, title, subtitle1, content, Summary1, addTime and
 * htmlurl as strings with plain accessors.
 */
package com.daldevan.anxindainew.domain;

public class InfoDetailData {

	private String id;
	private String pid;
	private String title;
	private String subtitle1;
	private String content;
	private String Summary1;
	private String addTime;
	private String htmlurl;
	
	/**
	 * Includes every field, content among them, so the length of the result grows with the full
	 * content string.
	 */
	@Override
	public String toString() {
		return "InfoDetailData [id=" + id + ", pid=" + pid + ", title="
				+ title + ", subtitle1=" + subtitle1 + ", content=" + content
				+ ", Summary1=" + Summary1 + ", addTime=" + addTime
				+ ", htmlurl=" + htmlurl + "]";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle1() {
		return subtitle1;
	}

	public void setSubtitle1(String subtitle1) {
		this.subtitle1 = subtitle1;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSummary1() {
		return Summary1;
	}

	/**
	 * The parameter name differs in case from the field Summary1, so the assignment needs no this
	 * qualifier.
	 */
	public void setSummary1(String summary1) {
		Summary1 = summary1;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getHtmlurl() {
		return htmlurl;
	}

	public void setHtmlurl(String htmlurl) {
		this.htmlurl = htmlurl;
	}
	
	
	
}
