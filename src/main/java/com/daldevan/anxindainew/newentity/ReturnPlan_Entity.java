/*
 * Holds a BaseJsonEntity response whose inner Data class carries only strings: endTime, loanCount,
 * loanTotal, weighting, three money fields (moneyOne, moneyThree, moneySix) and three numbered
 * pairs NearPlan1 to NearPlan3 with NearPlanDate1 to NearPlanDate3. Every field has a plain getter
 * and setter, so any numeric or date handling happens in the callers after parsing.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

public class ReturnPlan_Entity extends BaseJsonEntity{

	private Data data;

	public void setData(Data data) {
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	/**
	 * An inner (non-static) class, so creating it directly needs an outer instance, as in
	 * entity.new Data().
	 */
	public class Data {
	
	private String endTime;
	/**
	 * loanCount is a string, so it must be parsed before use as a number, and it reads null until
	 * set.
	 */
	private String loanCount;
	private String loanTotal;
	/**
	 * moneyOne, moneyThree and moneySix are separate fields; no sum or relation among them is
	 * computed here.
	 */
	private String moneyOne;
	private String moneySix;
	private String weighting;
	private String moneyThree;
	/**
	 * These fields begin with an uppercase letter while their setters take lowercase parameters,
	 * so each setter can assign without this. because the names differ only in case.
	 */
	private String NearPlan1;
	private String NearPlan2;
	private String NearPlan3;
	/**
	 * Each NearPlanDateN pairs with NearPlanN by its number; the class holds exactly three slots
	 * and does not require both members of a pair to be set.
	 */
	private String NearPlanDate1;
	private String NearPlanDate2;
	private String NearPlanDate3;
	public String getWeighting() {
		return weighting;
	}
	public void setWeighting(String weighting) {
		this.weighting = weighting;
	}
	public String getMoneyOne() {
		return moneyOne;
	}
	public void setMoneyOne(String moneyOne) {
		this.moneyOne = moneyOne;
	}
	public String getMoneyThree() {
		return moneyThree;
	}
	public void setMoneyThree(String moneyThree) {
		this.moneyThree = moneyThree;
	}
	public String getLoanTotal() {
		return loanTotal;
	}
	public void setLoanTotal(String loanTotal) {
		this.loanTotal = loanTotal;
	}
	public String getLoanCount() {
		return loanCount;
	}
	public void setLoanCount(String loanCount) {
		this.loanCount = loanCount;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getMoneySix() {
		return moneySix;
	}
	public void setMoneySix(String moneySix) {
		this.moneySix = moneySix;
	}
	public String getNearPlan1() {
		return NearPlan1;
	}
	/**
	 * The parameter differs from the field only in its first letter; renaming either one to match
	 * the other would make the assignment write the parameter to itself.
	 */
	public void setNearPlan1(String nearPlan1) {
		NearPlan1 = nearPlan1;
	}
	public String getNearPlan2() {
		return NearPlan2;
	}
	public void setNearPlan2(String nearPlan2) {
		NearPlan2 = nearPlan2;
	}
	public String getNearPlan3() {
		return NearPlan3;
	}
	public void setNearPlan3(String nearPlan3) {
		NearPlan3 = nearPlan3;
	}
	public String getNearPlanDate1() {
		return NearPlanDate1;
	}
	public void setNearPlanDate1(String nearPlanDate1) {
		NearPlanDate1 = nearPlanDate1;
	}
	public String getNearPlanDate2() {
		return NearPlanDate2;
	}
	public void setNearPlanDate2(String nearPlanDate2) {
		NearPlanDate2 = nearPlanDate2;
	}
	public String getNearPlanDate3() {
		return NearPlanDate3;
	}
	public void setNearPlanDate3(String nearPlanDate3) {
		NearPlanDate3 = nearPlanDate3;
	}
	
}
}
