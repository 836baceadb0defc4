/*
 * One page of forum posts: page count, description and topic count as strings, plus the posts
 * themselves as BbsHomeData entries in bbspost.
 */
package com.daldevan.anxindainew.domain;

import java.util.List;

public class BbsListData {

	private String pagecount;
	private String description;
	
	/**
	 * No default, so this is null until setBbspost is called; an empty page and an unset list are
	 * different states for callers.
	 */
	private List<BbsHomeData> bbspost;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<BbsHomeData> getBbspost() {
		return bbspost;
	}

	public void setBbspost(List<BbsHomeData> bbspost) {
		this.bbspost = bbspost;
	}

	
	
}
