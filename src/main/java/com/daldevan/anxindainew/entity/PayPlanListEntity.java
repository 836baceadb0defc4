/*
 * Extends BaseJsonEntity with a Data block that pairs a list of rows with an int total count. Rows
 * hold ids, amounts, a type and a time as strings.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class PayPlanListEntity  extends BaseJsonEntity {
	
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	
	public class Data{
		/**
		 * Inside Data, the field list has type List<list>. Java separates type and variable names,
		 * so the nested class list and this field can share the name.
		 */
		private List<list> list;
		private int totalCount;

		public List<list> getList() {
			return list;
		}

		public void setList(List<list> list) {
			this.list = list;
		}

		public int getTotalCount() {
			return totalCount;
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
		}
	
	}

	/**
	 * list is a non-static inner class, so a row needs an enclosing PayPlanListEntity. Its setters
	 * assign to capitalized fields whose names differ only in case from their parameters.
	 */
	public class list{
		private String ID;
		private String UserId;
		private String Amount;
		private String TypeId;
		private String RemainAmount;
		private String Ctime;
		public String getID() {
			return ID;
		}
		public void setID(String iD) {
			ID = iD;
		}
		public String getUserId() {
			return UserId;
		}
		public void setUserId(String userId) {
			UserId = userId;
		}
		public String getAmount() {
			return Amount;
		}
		public void setAmount(String amount) {
			Amount = amount;
		}
		public String getTypeId() {
			return TypeId;
		}
		public void setTypeId(String typeId) {
			TypeId = typeId;
		}
		public String getRemainAmount() {
			return RemainAmount;
		}
		public void setRemainAmount(String remainAmount) {
			RemainAmount = remainAmount;
		}
		public String getCtime() {
			return Ctime;
		}
		public void setCtime(String ctime) {
			Ctime = ctime;
		}
		
		
	}

	
	}
