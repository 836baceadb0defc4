/*
 * Carries the detail response for one item on top of BaseJsonEntity, with all content in an inner
 * Data class of 32 fields. Thirty-one of them are strings, among them period, amount,
 * interestrates, addtime, endtime, lixi and title, and one, borrowKindId, is an int. Every field
 * has a plain getter and setter that assigns or returns the reference without checks, so all
 * parsing, formatting and cross-field logic lives in the callers.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

public class InvestDetail_Entity extends BaseJsonEntity {
	/**
	 * Null until setData is called; callers must check it before reading any detail field.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * An inner (non-static) class, so direct construction needs an outer instance, as in
	 * entity.new Data(); the static DataEntity classes of the user-info entities have no such
	 * need.
	 */
	public class Data {
		/**
		 * Amounts, rates and counts below are text, so a value like "12.5" must be parsed before
		 * comparing or summing, and each reads null until set.
		 */
		private String period;
		private String amount;
		/**
		 * backtype and borrowkind are strings, while a kind also has a numeric form in
		 * borrowKindId; nothing here keeps the string and the int in step.
		 */
		private String backtype;
		private String borrowkind;
		private String description;
		private String interestrates;
		private String unitamount;
		/**
		 * jindu, leftcount and renci are strings, so any arithmetic on them needs parsing first.
		 */
		private String jindu;
		private String leftcount;
		private String renci;
		private String useravailable;
		/**
		 * diya and zheranglv are plain strings with no validation on set.
		 */
		private String diya;
		private String zheranglv;
		private String userphoto;
		private String userinfo;
		/**
		 * addtime and endtime are strings, so ordering or date math needs parsing into a date type
		 * first.
		 */
		private String addtime;
		private String auditinfo;
		private String endtime;
		private String verify;
		private String remainusers;
		/**
		 * interestratesinfo and extLV are stored beside interestrates as separate strings; none of
		 * the three is derived from another.
		 */
		private String interestratesinfo;
		private String extLV;
		/**
		 * keyongjine and ketoujine are held independently of useravailable and amount; the class
		 * computes nothing from them.
		 */
		private String keyongjine;
		private String ketoujine;
		/**
		 * lixi and yuanlixi are stored values, not computed here from amount, period or
		 * interestrates.
		 */
		private String lixi;
		private String yuanlixi;
		/**
		 * antiensure, ensurerate and counterguarantee are separate strings that the class does not
		 * relate to one another.
		 */
		private String antiensure;
		private String ensurerate;
		private String alreadysale;
		private String counterguarantee;
		/**
		 * The only primitive field: it reads 0 when never set, so 0 cannot be told apart from a
		 * missing value.
		 */
		private int borrowKindId;
		private String title;

		public int getBorrowKindId() {
			return borrowKindId;
		}

		public void setBorrowKindId(int borrowKindId) {
			this.borrowKindId = borrowKindId;
		}

		public String getTitle() {
			return title;
		}


		/**
		 * Stores the reference as given with no trimming or null check, as every setter in Data
		 * does.
		 */
		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getEnsurerate() {
			return ensurerate;
		}

		public void setEnsurerate(String ensurerate) {
			this.ensurerate = ensurerate;
		}

		public String getAntiensure() {
			return antiensure;
		}

		public void setAntiensure(String antiensure) {
			this.antiensure = antiensure;
		}

		public String getCounterguarantee() {
			return counterguarantee;
		}

		public void setCounterguarantee(String counterguarantee) {
			this.counterguarantee = counterguarantee;
		}

		public String getUnitamount() {
			return unitamount;
		}

		public void setUnitamount(String unitamount) {
			this.unitamount = unitamount;
		}

		public String getInterestrates() {
			return interestrates;
		}

		public void setInterestrates(String interestrates) {
			this.interestrates = interestrates;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getPeriod() {
			return period;
		}

		public void setPeriod(String period) {
			this.period = period;
		}

		public String getAlreadysale() {
			return alreadysale;
		}

		public void setAlreadysale(String alreadysale) {
			this.alreadysale = alreadysale;
		}

		public String getLeftcount() {
			return leftcount;
		}

		public void setLeftcount(String leftcount) {
			this.leftcount = leftcount;
		}

		public String getBorrowkind() {
			return borrowkind;
		}

		public void setBorrowkind(String borrowkind) {
			this.borrowkind = borrowkind;
		}

		public String getBacktype() {
			return backtype;
		}

		public void setBacktype(String backtype) {
			this.backtype = backtype;
		}

		public String getUserinfo() {
			return userinfo;
		}

		public void setUserinfo(String userinfo) {
			this.userinfo = userinfo;
		}

		public String getAuditinfo() {
			return auditinfo;
		}

		public void setAuditinfo(String auditinfo) {
			this.auditinfo = auditinfo;
		}

		public String getUserphoto() {
			return userphoto;
		}

		public void setUserphoto(String userphoto) {
			this.userphoto = userphoto;
		}

		public String getDiya() {
			return diya;
		}

		public void setDiya(String diya) {
			this.diya = diya;
		}

		public String getRemainusers() {
			return remainusers;
		}

		public void setRemainusers(String remainusers) {
			this.remainusers = remainusers;
		}

		public String getUseravailable() {
			return useravailable;
		}

		public void setUseravailable(String useravailable) {
			this.useravailable = useravailable;
		}

		public String getJindu() {
			return jindu;
		}

		public void setJindu(String jindu) {
			this.jindu = jindu;
		}

		public String getKeyongjine() {
			return keyongjine;
		}

		public void setKeyongjine(String keyongjine) {
			this.keyongjine = keyongjine;
		}

		public String getKetoujine() {
			return ketoujine;
		}

		public void setKetoujine(String ketoujine) {
			this.ketoujine = ketoujine;
		}

		public String getVerify() {
			return verify;
		}

		public void setVerify(String verify) {
			this.verify = verify;
		}

		public String getAddtime() {
			return addtime;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public String getEndtime() {
			return endtime;
		}

		public void setEndtime(String endtime) {
			this.endtime = endtime;
		}

		public String getRenci() {
			return renci;
		}

		public void setRenci(String renci) {
			this.renci = renci;
		}

		public String getZheranglv() {
			return zheranglv;
		}

		public void setZheranglv(String zheranglv) {
			this.zheranglv = zheranglv;
		}

		public String getLixi() {
			return lixi;
		}

		public void setLixi(String lixi) {
			this.lixi = lixi;
		}

		public String getYuanlixi() {
			return yuanlixi;
		}

		public void setYuanlixi(String yuanlixi) {
			this.yuanlixi = yuanlixi;
		}

		public String getExtLV() {
			return extLV;
		}

		public void setExtLV(String extLV) {
			this.extLV = extLV;
		}

		public String getInterestratesinfo() {
			return interestratesinfo;
		}

		public void setInterestratesinfo(String interestratesinfo) {
			this.interestratesinfo = interestratesinfo;
		}
	}
}
