/*
 * Wraps a list of InvestEntity. The list is null until set, and getList_invests returns that same
 * reference.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class InvestListEntity {
	private List<InvestEntity> list_invests;

	public List<InvestEntity> getList_invests() {
		return list_invests;
	}

	public void setList_invests(List<InvestEntity> list_invests) {
		this.list_invests = list_invests;
	}

}
