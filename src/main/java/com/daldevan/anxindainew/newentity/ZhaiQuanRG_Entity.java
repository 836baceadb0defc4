/*
 * Holds a page of entries, each a group of String fields such as title, invested amount, rates and
 * dates, plus a total row count. The outer class extends BaseJsonEntity and wraps a Data object.
 * Data holds a List of the nested list entries and rowCount. All methods are plain getters and
 * setters with no checks.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

import java.util.List;

public class ZhaiQuanRG_Entity extends BaseJsonEntity {
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Keeps the same List<list> plus rowCount pair as the other entry holders, but the element
	 * type is this file's own list class. Entries are therefore not interchangeable with those of
	 * other classes, even where field names match.
	 */
	public class Data {
		// 可转让的标
		private List<list> list;
		// 总的条数
		private int rowCount;

		public List<list> getList() {
			return list;
		}

		public void setList(List<list> list) {
			this.list = list;
		}

		/**
		 * Stored separately from the list, so the value need not equal getList().size(); nothing
		 * here recomputes it when the list changes.
		 */
		public int getRowCount() {
			return rowCount;
		}

		public void setRowCount(int rowCount) {
			this.rowCount = rowCount;
		}

	}

	public class list {
		// 标ID
		private String borrowId;
		// 标题
		private String borrowTitle;
		// 投资时间
		private String loanAddtime;
		// 投资金额
		private String loanTendererMoney;
		// 投资利率
		private String borrowInterestRate;
		// 折让率
		private String discountRate;
		//还款方式描述、借款金额
		private String borrowAmount;
		//债券价值
		private String transferPercent;

		/**
		 * Like every other field in this class, principal and borrowPassDate are Strings that stay
		 * null until their setters run, so callers must check for null before parsing.
		 */
		private String principal;
		private String borrowPassDate;

		public String getPrincipal() {
			return principal;
		}

		public void setPrincipal(String principal) {
			this.principal = principal;
		}

		public String getBorrowPassDate() {
			return borrowPassDate;
		}

		public void setBorrowPassDate(String borrowPassDate) {
			this.borrowPassDate = borrowPassDate;
		}

		public String getTransferPercent() {
			return transferPercent;
		}

		public void setTransferPercent(String transferPercent) {
			this.transferPercent = transferPercent;
		}

		public String getBorrowAmount() {
			return borrowAmount;
		}

		public void setBorrowAmount(String borrowAmount) {
			this.borrowAmount = borrowAmount;
		}

		public String getBorrowId() {
			return borrowId;
		}

		public void setBorrowId(String borrowId) {
			this.borrowId = borrowId;
		}

		public String getBorrowTitle() {
			return borrowTitle;
		}

		public void setBorrowTitle(String borrowTitle) {
			this.borrowTitle = borrowTitle;
		}

		public String getLoanAddtime() {
			return loanAddtime;
		}

		public void setLoanAddtime(String loanAddtime) {
			this.loanAddtime = loanAddtime;
		}

		public String getLoanTendererMoney() {
			return loanTendererMoney;
		}

		public void setLoanTendererMoney(String loanTendererMoney) {
			this.loanTendererMoney = loanTendererMoney;
		}

		public String getDiscountRate() {
			return discountRate;
		}

		public void setDiscountRate(String discountRate) {
			this.discountRate = discountRate;
		}

		public String getBorrowInterestRate() {
			return borrowInterestRate;
		}

		public void setBorrowInterestRate(String borrowInterestRate) {
			this.borrowInterestRate = borrowInterestRate;
		}
	}
}
