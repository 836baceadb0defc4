/*
 * Mutable record for one listed loan: identifiers, display text, rate, terms and progress figures.
 * All are held as strings and returned unchanged. No method computes or validates anything, so
 * every field is null until set.
 */
package com.daldevan.anxindainew.entity;

public class InvestEntity {
	/**
	 * id is a string, so two entities match by id only through equals.
	 */
	private String id;
	private String photo;
	private String verify;
	private String description;// 标名
	/**
	 * interestrates and period are text, so sorting or comparing them needs parsing first. As
	 * text, "12" sorts before "9".
	 */
	private String interestrates;// 利率
	private String unitamount;// 借款金额/单位
	private String backtype;// 还款方式
	private String period;// 期限
	private String borrowkind; //借款消息标识临时辅助字段
	/**
	 * amount, yitou and leftamount are independent strings, and setting one does not update
	 * another. An entity with amount "10000" and yitou "4000" keeps whatever leftamount was set,
	 * or null.
	 */
	private String amount;// 总金额
	private String jindu; // 借款进度
	private String addtime; // 借款添加时间
	private String yitou; // 已经投资的金额
	private String renci; // 投标人次
	private String leftamount;// 剩余可投

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getBacktype() {
		return backtype;
	}

	public void setBacktype(String backtype) {
		this.backtype = backtype;
	}

	public String getInterestrates() {
		return interestrates;
	}

	public void setInterestrates(String interestrates) {
		this.interestrates = interestrates;
	}

	public String getUnitamount() {
		return unitamount;
	}

	public void setUnitamount(String unitamount) {
		this.unitamount = unitamount;
	}

	public String getBorrowkind() {
		return borrowkind;
	}

	public void setBorrowkind(String borrowkind) {
		this.borrowkind = borrowkind;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getJindu() {
		return jindu;
	}

	public void setJindu(String jindu) {
		this.jindu = jindu;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getYitou() {
		return yitou;
	}

	public void setYitou(String yitou) {
		this.yitou = yitou;
	}

	public String getVerify() {
		return verify;
	}

	public void setVerify(String verify) {
		this.verify = verify;
	}

	public String getRenci() {
		return renci;
	}

	public void setRenci(String renci) {
		this.renci = renci;
	}

	public String getLeftamount() {
		return leftamount;
	}

	public void setLeftamount(String leftamount) {
		this.leftamount = leftamount;
	}

}
