/*
 * Three post counters, total, today and yesterday, kept as strings with getters and setters.
 * Callers needing numbers must parse them, and a counter that was never set is null.
 */
package com.daldevan.anxindainew.domain;

public class BbsPostData {

	private String totalpost;

	private String todayposts;

	private String yesterdayposts;

	public String getYesterdayposts() {
		return yesterdayposts;
	}

	public void setYesterdayposts(String yesterdayposts) {
		this.yesterdayposts = yesterdayposts;
	}

	public String getTodayposts() {
		return todayposts;
	}

	public void setTodayposts(String todayposts) {
		this.todayposts = todayposts;
	}

	public String getTotalpost() {
		return totalpost;
	}

	public void setTotalpost(String totalpost) {
		this.totalpost = totalpost;
	}

}
