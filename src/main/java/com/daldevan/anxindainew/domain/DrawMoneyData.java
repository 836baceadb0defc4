/*
 * Withdrawal information made up of bank type and name, account holder name, account, mobile
 * number and available amounts as strings, plus two int flags.
 */
package com.daldevan.anxindainew.domain;

public class DrawMoneyData {

	private String BankType;
	private String BankName;
	private String RealName;
	private String Account;
	
	private String Mobile;
	/**
	 * Available and TodayAvailable are raw strings, so any arithmetic or comparison on them needs
	 * parsing first.
	 */
	private String Available;
	private String TodayAvailable;
	/**
	 * hasWithdrawn and isFullInfo have getters but no setters in this class, so this class's
	 * methods cannot change them, and they default to 0.
	 */
	private int hasWithdrawn;
	private int isFullInfo;
	
	
	public String getBankType() {
		return BankType;
	}
	public void setBankType(String bankType) {
		BankType = bankType;
	}
	public String getBankName() {
		return BankName;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public String getRealName() {
		return RealName;
	}
	public void setRealName(String realName) {
		RealName = realName;
	}
	public String getAccount() {
		return Account;
	}
	public void setAccount(String account) {
		Account = account;
	}
	public String getMobile() {
		return Mobile;
	}
	public void setMobile(String mobile) {
		Mobile = mobile;
	}
	public String getAvailable() {
		return Available;
	}
	public void setAvailable(String available) {
		Available = available;
	}
	public String getTodayAvailable() {
		return TodayAvailable;
	}
	public void setTodayAvailable(String todayAvailable) {
		TodayAvailable = todayAvailable;
	}

	public int getHasWithdrawn() {
		return hasWithdrawn;
	}

	public int getIsFullInfo() {
		return isFullInfo;
	}
}
