/*
 * Models a BaseJsonEntity response whose data holds a list of records plus a totalBouns string,
 * with each record storing addtime, amout, leftAmount and bounsType as strings. Both nested
 * classes are inner classes of the outer entity, and every accessor is a plain get or set.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

import java.util.List;

public class Bonuslist_Entity extends BaseJsonEntity {
	private Data data;

	public void setData(Data data) {
		this.data = data;
	}

	public Data getData() {
		return data;
	}

	public class Data {

		private List<list> list;
		/**
		 * totalBouns is its own string and is not summed from the records' amout values.
		 */
		private String totalBouns;

		public void setTotalBouns(String totalBouns) {
			this.totalBouns = totalBouns;
		}

		public String getTotalBouns() {
			return totalBouns;
		}

		public void setList(List<list> list) {
			this.list = list;
		}

		public List<list> getList() {
			return list;
		}

	}

	/**
	 * Lowercase list is the element type named by List<list> in Data.
	 */
	public class list {

		private String addtime;
		/**
		 * amout and leftAmount are text, so comparing or adding them needs parsing first.
		 */
		private String amout;
		private String leftAmount;
		private String bounsType;

		public String getBounsType() {
			return bounsType;
		}

		public void setBounsType(String bounsType) {
			this.bounsType = bounsType;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public String getAddtime() {
			return addtime;
		}

		public void setAmout(String amout) {
			this.amout = amout;
		}

		public String getAmout() {
			return amout;
		}

		public void setLeftAmount(String leftAmount) {
			this.leftAmount = leftAmount;
		}

		public String getLeftAmount() {
			return leftAmount;
		}

	}
}
