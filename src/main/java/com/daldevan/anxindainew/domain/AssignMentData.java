/*
 * Plain holder for one record's ID, old principal, old interest, appointed date, principal, fee,
 * add time and state, each kept as a String with a matching getter and setter and no checks or
 * conversions.
 */
package com.daldevan.anxindainew.domain;

public class AssignMentData {

	/**
	 * Amounts and dates are stored as raw strings, so callers must parse them; a field that was
	 * never set is null.
	 */
	private String ID;
	private String OldPrincipal;
	private String OldInterest;
	private String AppointedDate;
	private String Principal;
	
	
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getOldPrincipal() {
		return OldPrincipal;
	}
	public void setOldPrincipal(String oldPrincipal) {
		OldPrincipal = oldPrincipal;
	}
	public String getOldInterest() {
		return OldInterest;
	}
	public void setOldInterest(String oldInterest) {
		OldInterest = oldInterest;
	}
	public String getAppointedDate() {
		return AppointedDate;
	}
	public void setAppointedDate(String appointedDate) {
		AppointedDate = appointedDate;
	}
	public String getPrincipal() {
		return Principal;
	}
	public void setPrincipal(String principal) {
		Principal = principal;
	}
	public String getFee() {
		return Fee;
	}
	public void setFee(String fee) {
		Fee = fee;
	}
	public String getAddTime() {
		return AddTime;
	}
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	/**
	 * These fields are declared after the accessors, and field order has no effect on behaviour.
	 */
	private String Fee;
	private String AddTime;
	private String State;
	
	
	
	
	
}
