/*
 * Combines a string error code and message with a Data block holding a total count and two lists
 * of rows, autoLoans and borrowReminds. Data and both row types are inner classes, so creating one
 * needs an enclosing MyAutoLoanEntity. Most values are strings; tendAmount is the exception, a
 * boxed Double.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class MyAutoLoanEntity {

	private String errorNo;
	private String message;
	private Data data;

	public String getErrorNo() {
		return errorNo;
	}

	public void setErrorNo(String errorNo) {
		this.errorNo = errorNo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public class Data {
		/**
		 * totalCount is stored separately from the two lists and is not derived from either list's
		 * size.
		 */
		private int totalCount;
		/**
		 * The element types share their lowercase names with these fields and getters. Java keeps
		 * type and variable names apart, so List<autoLoans> autoLoans compiles.
		 */
		private List<autoLoans> autoLoans;
		private List<borrowReminds> borrowReminds;

		public int getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}

		public List<autoLoans> getAutoLoans() {
			return autoLoans;
		}

		public void setAutoLoans(List<autoLoans> autoLoans) {
			this.autoLoans = autoLoans;
		}

		public List<borrowReminds> getBorrowReminds() {
			return borrowReminds;
		}

		public void setBorrowReminds(List<borrowReminds> borrowReminds) {
			this.borrowReminds = borrowReminds;
		}
	}

	/**
	 * Each autoLoans row holds its rate, amount, expiry and cycle range as strings. loanCycleMin
	 * and loanCycleMax are not checked against each other.
	 */
	public class autoLoans {

		private String iD;
		private String interestRates;// 投资利率
		private String miniAmount;// 投资金额
		private String expiredDate;// 过期时间
		private String loanCycleMin;
		private String loanCycleMax;
		/**
		 * dailyCheck and state are strings; this class gives no meaning to their values.
		 */
		private String dailyCheck;
		private String state;
		

		/**
		 * tendAmount is a Double object, so it can be null. Unboxing it, as in double d =
		 * row.getTendAmount(), throws NullPointerException when unset.
		 */
		private Double tendAmount;//待投金额

		public String getiD() {
			return iD;
		}

		public void setiD(String iD) {
			this.iD = iD;
		}

		public String getInterestRates() {
			return interestRates;
		}

		public void setInterestRates(String interestRates) {
			this.interestRates = interestRates;
		}

		public String getMiniAmount() {
			return miniAmount;
		}

		public void setMiniAmount(String miniAmount) {
			this.miniAmount = miniAmount;
		}

		public String getExpiredDate() {
			return expiredDate;
		}

		public void setExpiredDate(String expiredDate) {
			this.expiredDate = expiredDate;
		}
		
		
		
		public Double getTendAmount() {
			return tendAmount;
		}

		public void setTendAmount(Double tendAmount) {
			this.tendAmount = tendAmount;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getLoanCycleMin() {
			return loanCycleMin;
		}

		public void setLoanCycleMin(String loanCycleMin) {
			this.loanCycleMin = loanCycleMin;
		}

		public String getLoanCycleMax() {
			return loanCycleMax;
		}

		public void setLoanCycleMax(String loanCycleMax) {
			this.loanCycleMax = loanCycleMax;
		}

		public String getDailyCheck() {
			return dailyCheck;
		}

		public void setDailyCheck(String dailyCheck) {
			this.dailyCheck = dailyCheck;
		}

	}

	/**
	 * borrowReminds repeats the rate, cycle and amount fields of autoLoans, but its id getter is
	 * getId, while autoLoans uses getiD. Code handling both rows must call the matching name.
	 */
	public class borrowReminds {
		private String id; // ID
		private String interestRates;// 投资利率
		private String loanCycleMin;// 投资周期 起止
		private String loanCycleMax;
		private String miniAmount;// 投资金额

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getInterestRates() {
			return interestRates;
		}

		public void setInterestRates(String interestRates) {
			this.interestRates = interestRates;
		}

		public String getLoanCycleMin() {
			return loanCycleMin;
		}

		public void setLoanCycleMin(String loanCycleMin) {
			this.loanCycleMin = loanCycleMin;
		}

		public String getLoanCycleMax() {
			return loanCycleMax;
		}

		public void setLoanCycleMax(String loanCycleMax) {
			this.loanCycleMax = loanCycleMax;
		}

		public String getMiniAmount() {
			return miniAmount;
		}

		public void setMiniAmount(String miniAmount) {
			this.miniAmount = miniAmount;
		}

	}

}
