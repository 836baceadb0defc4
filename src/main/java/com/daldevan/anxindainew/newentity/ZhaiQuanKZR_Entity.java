/*
 * Holds a set of transferable entries together with the amount still transferable today and a
 * total row count. The outer class extends BaseJsonEntity and wraps one Data object. Data owns a
 * List of this file's nested list entries plus rowCount, and each entry is a group of String
 * fields with plain getters and setters. No method here filters, pages or computes anything.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

import java.util.List;

public class ZhaiQuanKZR_Entity extends BaseJsonEntity {
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Inside Data, List<list> names this file's nested list class, not java.util.List. The field
	 * and its type share the name list, which Java allows because fields and types live in
	 * separate namespaces.
	 */
	public class Data {
		// 可转金额
		private String leftAmountToday;
		// 可转让的标
		private List<list> list;
		// 总的条数
		private int rowCount;

		public String getLeftAmountToday() {
			return leftAmountToday;
		}

		public void setLeftAmountToday(String leftAmountToday) {
			this.leftAmountToday = leftAmountToday;
		}

		public List<list> getList() {
			return list;
		}

		public void setList(List<list> list) {
			this.list = list;
		}

		/**
		 * rowCount is stored apart from the list, so nothing here keeps it equal to
		 * getList().size(); the two can differ, and code paging through entries should not assume
		 * they match.
		 */
		public int getRowCount() {
			return rowCount;
		}

		public void setRowCount(int rowCount) {
			this.rowCount = rowCount;
		}

	}

	/**
	 * Every value, including amounts, rates and dates, is a String, so any arithmetic or date
	 * handling needs parsing by the caller, and unset fields return null.
	 */
	public class list {
		// 标ID
		private String borrowId;
		// 还款ID
		private String loanId;
		// 标题
		private String borrowTitle;
		// 下一还款时间
		private String nextPayDate;
		// 最长持有天数
		private String lastDay;
		// 本金 (投资金额)
		private String principal;
		// 已透
		private String interest;
		// 投资利率
		private String borrowInterestRate;
		//oldLoan=1 老标不加息  oldloan=0 new
		private String isOldLoan;
		//红包生成的手续费利息折扣
		private String redPacket;

		public String getRedPacket() {
			return redPacket;
		}

		public void setRedPacket(String redPacket) {
			this.redPacket = redPacket;
		}

		/**
		 * Returned as a String, so callers compare it with the values described on the field, for
		 * example "1".equals(getIsOldLoan()), which avoids a NullPointerException when the value
		 * is unset.
		 */
		public String getIsOldLoan() {
			return isOldLoan;
		}

		public void setIsOldLoan(String isOldLoan) {
			this.isOldLoan = isOldLoan;
		}

		public String getBorrowId() {
			return borrowId;
		}

		public void setBorrowId(String borrowId) {
			this.borrowId = borrowId;
		}

		public String getLoanId() {
			return loanId;
		}

		public void setLoanId(String loanId) {
			this.loanId = loanId;
		}

		public String getBorrowTitle() {
			return borrowTitle;
		}

		public void setBorrowTitle(String borrowTitle) {
			this.borrowTitle = borrowTitle;
		}

		public String getNextPayDate() {
			return nextPayDate;
		}

		public void setNextPayDate(String nextPayDate) {
			this.nextPayDate = nextPayDate;
		}

		public String getLastDay() {
			return lastDay;
		}

		public void setLastDay(String lastDay) {
			this.lastDay = lastDay;
		}

		public String getPrincipal() {
			return principal;
		}

		public void setPrincipal(String principal) {
			this.principal = principal;
		}

		public String getInterest() {
			return interest;
		}

		public void setInterest(String interest) {
			this.interest = interest;
		}

		public String getBorrowInterestRate() {
			return borrowInterestRate;
		}

		public void setBorrowInterestRate(String borrowInterestRate) {
			this.borrowInterestRate = borrowInterestRate;
		}

	}
}
