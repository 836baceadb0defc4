/*
 * Holds a numeric id and a title; the id reads 0 and the title null until set.
 */
package com.daldevan.anxindainew.entity;

public class HistoryEntity {
	private int _id;
	private String title;

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
