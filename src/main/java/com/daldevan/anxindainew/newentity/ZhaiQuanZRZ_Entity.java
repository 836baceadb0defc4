/*
 * Holds a page of entries waiting for transfer, each a group of String fields covering title,
 * value, progress, end date, rates and an open/closed status, plus a total row count. The outer
 * class extends BaseJsonEntity and wraps a Data object. Data holds a List of the nested list
 * entries and rowCount. Every method is a plain getter or setter.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

import java.util.List;

public class ZhaiQuanZRZ_Entity extends BaseJsonEntity {
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public class Data {
		// 待转让的标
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
		 * Not tied to the list, so it can differ from getList().size(); nothing here recounts
		 * entries when setList is called.
		 */
		public int getRowCount() {
			return rowCount;
		}

		public void setRowCount(int rowCount) {
			this.rowCount = rowCount;
		}

	}

	/**
	 * Holds ten String fields. Among the entry classes in these files, only this one adds
	 * borrowEndtime and transferProgress. None of the values is parsed or checked here.
	 */
	public class list {
		// 标ID
		private String borrowId;
		// 标题
		private String borrowTitle;
		// 债权价值-待转让债权价值
		private String borrowAmount;
		// 进度-债权转进度
		private String transferPercent;
		// 转让截止日-债权截止期
		private String borrowEndtime;
		// 转让到期
		private String transferProgress;
		// 折让率限制
		private String principal;
		// 折让率
		private String discountRate;
		//借款利率
		private String borrowInterestRate;
		//债权开闭状态 0未开/1已开
		private String borrowPassDate;

		public String getBorrowId() {
			return borrowId;
		}

		public void setBorrowId(String borrowId) {
			this.borrowId = borrowId;
		}

		/**
		 * Here principal is labelled as a discount-rate limit, so code comparing it with
		 * discountRate must parse both Strings first. Nothing in this class keeps discountRate
		 * within that limit.
		 */
		public String getPrincipal() {
			return principal;
		}

		public void setPrincipal(String principal) {
			this.principal = principal;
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

		public String getBorrowEndtime() {
			return borrowEndtime;
		}

		public void setBorrowEndtime(String borrowEndtime) {
			this.borrowEndtime = borrowEndtime;
		}

		/**
		 * Held separately from transferPercent; setting one never updates the other.
		 */
		public String getTransferProgress() {
			return transferProgress;
		}

		public void setTransferProgress(String transferProgress) {
			this.transferProgress = transferProgress;
		}

		public String getBorrowInterestRate() {
			return borrowInterestRate;
		}

		public void setBorrowInterestRate(String borrowInterestRate) {
			this.borrowInterestRate = borrowInterestRate;
		}
	}
}
