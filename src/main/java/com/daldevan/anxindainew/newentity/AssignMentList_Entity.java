/*
 * Holds a response body built on BaseJsonEntity, where data wraps a list of records together with
 * an int totalCount and a double shuHuiYuE. Each record keeps id, oldInterest, oldPrincipal and
 * appointedDate as strings. Data and list are inner (non-static) classes, so building one by hand
 * needs an outer instance, as in entity.new Data().
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

import java.util.List;

public class AssignMentList_Entity extends BaseJsonEntity{

	private Data data;

	public void setData(Data data) {
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	public class Data {
	
	private List<list> list;
	/**
	 * totalCount is stored apart from list and is never derived from its size here, so the two can
	 * disagree.
	 */
	private int totalCount;
	/**
	 * A primitive double, so it reads 0.0 when never set rather than null.
	 */
	private double shuHuiYuE;
	public void setList(List<list> list) {
		this.list = list;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setShuHuiYuE(double shuHuiYuE) {
		this.shuHuiYuE = shuHuiYuE;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public double getShuHuiYuE() {
		return shuHuiYuE;
	}
	public List<list> getList() {
		return list;
	}
	
}

/**
 * Lowercase list is the record type that List<list> in Data refers to; it is not java.util.List.
 */
public class list {
    
	private String id;
    /**
     * Interest and principal are text and stay null until set; callers must parse them before any
     * arithmetic.
     */
    private String oldInterest;
    private String oldPrincipal;
    private String appointedDate;
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public void setOldInterest(String oldInterest) {
		this.oldInterest = oldInterest;
	}
	public String getOldInterest() {
		return oldInterest;
	}
	public void setOldPrincipal(String oldPrincipal) {
		this.oldPrincipal = oldPrincipal;
	}
	public String getOldPrincipal() {
		return oldPrincipal;
	}
	public void setAppointedDate(String appointedDate) {
		this.appointedDate = appointedDate;
	}
	public String getAppointedDate() {
		return appointedDate;
	}
	
}
}
