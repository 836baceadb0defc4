/*
 * Forum section container holding topic and page counts, a description and a shown-topic count as
 * raw strings, plus a list of BbsHomeData child entries.
 */
package com.daldevan.anxindainew.domain;

import java.util.List;

public class BBsData {
	
	private String topiccount;
	
	public String getTopiccount() {
		return topiccount;
	}
	public void setTopiccount(String topiccount) {
		this.topiccount = topiccount;
	}
	public String getPagecount() {
		return pagecount;
	}
	public void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}
	private String pagecount;
	private String description;
	private String showtopiccount;
	
	/**
	 * No default value, so this stays null until setList_bbschild is called, and callers iterating
	 * it must check for null.
	 */
	private List<BbsHomeData> list_bbschild;
	
	
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getShowtopiccount() {
		return showtopiccount;
	}
	public void setShowtopiccount(String showtopiccount) {
		this.showtopiccount = showtopiccount;
	}
	public List<BbsHomeData> getList_bbschild() {
		return list_bbschild;
	}
	public void setList_bbschild(List<BbsHomeData> list_bbschild) {
		this.list_bbschild = list_bbschild;
	}
	
	
	
	

}
