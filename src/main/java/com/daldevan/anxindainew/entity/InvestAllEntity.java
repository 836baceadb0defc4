/*
 * Pairs a status code and message with a Data block of account investment totals. Every value,
 * counts and amounts included, is a string, so callers parse before doing arithmetic. Each field
 * stays null until its setter runs. getData hands back the stored Data reference itself, so edits
 * made through it show up in this holder.
 */
package com.daldevan.anxindainew.entity;

public class InvestAllEntity {
	/**
	 * errorNo is a string here, so matching it against a code needs equals rather than ==, since
	 * two equal strings can be distinct objects.
	 */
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

	/**
	 * Data is an inner class, not a static one, so each instance is tied to an enclosing
	 * InvestAllEntity. It is created as outer.new Data() and cannot be built on its own.
	 */
	public class Data {
		private String receivedInterest;// 已收利息
		private String receivingInterest; // 待收利息
		private String receivedAdvance; // 代收充值
		private String expensedAdvance;// 代付提现
		/**
		 * The in-bid amount and the in-bid count are separate strings; nothing here keeps a count
		 * in step with its amount.
		 */
		private String loanInBidAmount;// 在投标金额
		private String loanInBidCount; // 在投标数量
		private String loanAmount; // 持有待收本金
		private String loanCount;// 持有待收数量
		private String finishedLoanAmount; // 累计回收本金
		private String finishedLoanCount; // 累计收益
		private String redeemedLoanAmount; // 已还款本金
		private String redeemedLoanCount; // 已还款收益
		/**
		 * The two total fields are stored as given, not derived from the other fields. Setting
		 * loanAmount or receivingInterest leaves loanTotalAmount and loanTotalProfit unchanged, so
		 * they can disagree if set separately.
		 */
		private String loanTotalAmount;// 持有总价值
		private String loanTotalProfit;// 累计总收益

		public String getReceivedInterest() {
			return receivedInterest;
		}

		public void setReceivedInterest(String receivedInterest) {
			this.receivedInterest = receivedInterest;
		}

		public String getReceivingInterest() {
			return receivingInterest;
		}

		public void setReceivingInterest(String receivingInterest) {
			this.receivingInterest = receivingInterest;
		}

		public String getReceivedAdvance() {
			return receivedAdvance;
		}

		public void setReceivedAdvance(String receivedAdvance) {
			this.receivedAdvance = receivedAdvance;
		}

		public String getExpensedAdvance() {
			return expensedAdvance;
		}

		public void setExpensedAdvance(String expensedAdvance) {
			this.expensedAdvance = expensedAdvance;
		}

		public String getLoanInBidAmount() {
			return loanInBidAmount;
		}

		public void setLoanInBidAmount(String loanInBidAmount) {
			this.loanInBidAmount = loanInBidAmount;
		}

		public String getLoanInBidCount() {
			return loanInBidCount;
		}

		public void setLoanInBidCount(String loanInBidCount) {
			this.loanInBidCount = loanInBidCount;
		}

		public String getLoanAmount() {
			return loanAmount;
		}

		public void setLoanAmount(String loanAmount) {
			this.loanAmount = loanAmount;
		}

		public String getLoanCount() {
			return loanCount;
		}

		public void setLoanCount(String loanCount) {
			this.loanCount = loanCount;
		}

		public String getFinishedLoanAmount() {
			return finishedLoanAmount;
		}

		public void setFinishedLoanAmount(String finishedLoanAmount) {
			this.finishedLoanAmount = finishedLoanAmount;
		}

		public String getFinishedLoanCount() {
			return finishedLoanCount;
		}

		public void setFinishedLoanCount(String finishedLoanCount) {
			this.finishedLoanCount = finishedLoanCount;
		}

		public String getRedeemedLoanAmount() {
			return redeemedLoanAmount;
		}

		public void setRedeemedLoanAmount(String redeemedLoanAmount) {
			this.redeemedLoanAmount = redeemedLoanAmount;
		}

		public String getRedeemedLoanCount() {
			return redeemedLoanCount;
		}

		public void setRedeemedLoanCount(String redeemedLoanCount) {
			this.redeemedLoanCount = redeemedLoanCount;
		}

		public String getLoanTotalAmount() {
			return loanTotalAmount;
		}

		public void setLoanTotalAmount(String loanTotalAmount) {
			this.loanTotalAmount = loanTotalAmount;
		}

		public String getLoanTotalProfit() {
			return loanTotalProfit;
		}

		public void setLoanTotalProfit(String loanTotalProfit) {
			this.loanTotalProfit = loanTotalProfit;
		}
		 
	}
}
