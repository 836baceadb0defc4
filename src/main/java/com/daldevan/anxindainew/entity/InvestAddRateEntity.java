/*
 * Mutable holder for a rate-increase record: a message, ids, three type fields, an interest rate
 * and an amount range. All are strings, returned exactly as set.
 */
package com.daldevan.anxindainew.entity;

public class InvestAddRateEntity {
	/**
	 * Fields start with a capital letter. Each setter's parameter differs only in case, as message
	 * versus Message, so the plain assignment reaches the field without this.
	 */
	private String Message;
	private String ID;
	private String BorrowId;
	private String UserType3;// 加息类型
	private String UserType4;// 加息类型
	private String UserType5;// 加息类型
	private String InterestRate;// 加息金额
	/**
	 * The minimum and maximum amounts are strings, and nothing here checks that the minimum is at
	 * most the maximum. Callers parse them before comparing, because as text "100" sorts before
	 * "50".
	 */
	private String MinAmount;
	private String MaxAmount;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getBorrowId() {
		return BorrowId;
	}

	public void setBorrowId(String borrowId) {
		BorrowId = borrowId;
	}

	public String getUserType3() {
		return UserType3;
	}

	public void setUserType3(String userType3) {
		UserType3 = userType3;
	}

	public String getUserType4() {
		return UserType4;
	}

	public void setUserType4(String userType4) {
		UserType4 = userType4;
	}

	public String getUserType5() {
		return UserType5;
	}

	public void setUserType5(String userType5) {
		UserType5 = userType5;
	}

	public String getInterestRate() {
		return InterestRate;
	}

	public void setInterestRate(String interestRate) {
		InterestRate = interestRate;
	}

	public String getMinAmount() {
		return MinAmount;
	}

	public void setMinAmount(String minAmount) {
		MinAmount = minAmount;
	}

	public String getMaxAmount() {
		return MaxAmount;
	}

	public void setMaxAmount(String maxAmount) {
		MaxAmount = maxAmount;
	}

}
