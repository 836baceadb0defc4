/*
 * Holds a page of entries, each with a title, amounts, rates, a progress value and an open/closed
 * status, all stored as Strings, plus a total row count. The outer class extends BaseJsonEntity
 * and wraps a Data object. Data holds a List of the nested list entries and rowCount, with plain
 * getters and setters only.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

import java.util.List;

public class ZhaiQuanYZR_Entity extends BaseJsonEntity {
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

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
		 * Held apart from the list, so it can differ from getList().size() and is not updated when
		 * the list is replaced.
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
		// 待转让债权价值
		private String borrowAmount;
		// 债权剩余额度
		private String principal;
		// 债权开闭状态 0未开/1已开
		private String borrowPassDate;
		// 投资利率
		private String borrowInterestRate;
		// 折让率
		private String discountRate;
		//债权转进度
		private String transferPercent;


		public String getBorrowId() {
			return borrowId;
		}

		public void setBorrowId(String borrowId) {
			this.borrowId = borrowId;
		}

		public String getPrincipal() {
			return principal;
		}

		public void setPrincipal(String principal) {
			this.principal = principal;
		}

		public String getBorrowInterestRate() {
			return borrowInterestRate;
		}

		public void setBorrowInterestRate(String borrowInterestRate) {
			this.borrowInterestRate = borrowInterestRate;
		}

		public String getBorrowAmount() {
			return borrowAmount;
		}

		public void setBorrowAmount(String borrowAmount) {
			this.borrowAmount = borrowAmount;
		}

		public String getBorrowTitle() {
			return borrowTitle;
		}

		public void setBorrowTitle(String borrowTitle) {
			this.borrowTitle = borrowTitle;
		}

		public String getDiscountRate() {
			return discountRate;
		}

		public void setDiscountRate(String discountRate) {
			this.discountRate = discountRate;
		}

		/**
		 * Returns the 0/1 status string described on the field; comparing with
		 * "1".equals(getBorrowPassDate()) gives false for an unset null instead of throwing.
		 */
		public String getBorrowPassDate() {
			return borrowPassDate;
		}

		public void setBorrowPassDate(String borrowPassDate) {
			this.borrowPassDate = borrowPassDate;
		}

		/**
		 * transferPercent is a String, so turning it into a number, for example for a progress
		 * display, needs parsing and a fallback for null.
		 */
		public String getTransferPercent() {
			return transferPercent;
		}

		public void setTransferPercent(String transferPercent) {
			this.transferPercent = transferPercent;
		}
	}
}
