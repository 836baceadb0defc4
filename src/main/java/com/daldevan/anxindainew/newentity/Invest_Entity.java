/*
 * Models a list response on BaseJsonEntity: data holds only a List of lowercase list records, each
 * with sixteen string fields such as id, period, interestrates, amount, leftamount and jindu. Both
 * Data and list are inner classes of the entity, and every field has a plain getter and setter
 * with no checks. The record fields overlap InvestDetail_Entity.Data by name, but here every one
 * of them is text.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

import java.util.List;

public class Invest_Entity extends BaseJsonEntity {
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Data has no count field beside the list, so the list's size is all a caller gets; the list
	 * is null until set, which differs from an empty list.
	 */
	public class Data {
		private List<list> list;

		public void setList(List<list> list) {
			this.list = list;
		}

		public List<list> getList() {
			return list;
		}

	}

	/**
	 * Lowercase list is the record type named by List<list>; unlike InvestDetail_Entity.Data it
	 * has no borrowKindId int, so a kind is only available as the borrowkind string.
	 */
	public class list {
		/**
		 * id is text, so comparing or passing it on keeps its exact characters, including any
		 * leading zeros.
		 */
		private String id;
		private String photo;
		private String period;
		private String interestrates;
		private String renci;
		private String unitamount;
		private String borrowkind;
		private String description;
		private String jindu;
		private String addtime;
		private String amount;
		private String verify;
		/**
		 * leftamount is spelled all lowercase here, unlike leftAmount in Bonuslist_Entity.list, so
		 * the two fields have different names and accessors.
		 */
		private String leftamount;
		private String backtype;
		private String extLV;
		/**
		 * Kept as a separate string from interestrates and extLV; nothing here combines them.
		 */
		private String interestratesinfo;

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPeriod(String period) {
			this.period = period;
		}

		public String getPeriod() {
			return period;
		}

		public void setInterestrates(String interestrates) {
			this.interestrates = interestrates;
		}

		public String getInterestrates() {
			return interestrates;
		}

		public void setUnitamount(String unitamount) {
			this.unitamount = unitamount;
		}

		public String getUnitamount() {
			return unitamount;
		}

		public void setBorrowkind(String borrowkind) {
			this.borrowkind = borrowkind;
		}

		public String getBorrowkind() {
			return borrowkind;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getAmount() {
			return amount;
		}

		public void setJindu(String jindu) {
			this.jindu = jindu;
		}

		public String getJindu() {
			return jindu;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public String getAddtime() {
			return addtime;
		}

		public void setVerify(String verify) {
			this.verify = verify;
		}

		public String getVerify() {
			return verify;
		}

		public void setRenci(String renci) {
			this.renci = renci;
		}

		public String getRenci() {
			return renci;
		}

		public void setLeftamount(String leftamount) {
			this.leftamount = leftamount;
		}

		public String getLeftamount() {
			return leftamount;
		}

		public void setBacktype(String backtype) {
			this.backtype = backtype;
		}

		public String getBacktype() {
			return backtype;
		}

		public void setExtLV(String extLV) {
			this.extLV = extLV;
		}

		public String getExtLV() {
			return extLV;
		}

		public void setInterestratesinfo(String interestratesinfo) {
			this.interestratesinfo = interestratesinfo;
		}

		public String getInterestratesinfo() {
			return interestratesinfo;
		}
	}
}
