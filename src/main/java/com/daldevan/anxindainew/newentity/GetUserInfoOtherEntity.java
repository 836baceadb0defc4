/*
 * Holds another user-profile response that, like the basic one, declares its own errorNo and
 * message instead of extending BaseJsonEntity. Its static DataEntity repeats the seven identity
 * strings and adds totalGold as a string and totalBouns as a double. Every accessor is a plain get
 * or set with no checks.
 */
package com.daldevan.anxindainew.newentity;

public class GetUserInfoOtherEntity {

	private DataEntity data;
	/**
	 * errorNo defaults to 0 when never set, the same value as a real code of 0.
	 */
	private int errorNo;
	private String message;

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setErrorNo(int errorNo) {
		this.errorNo = errorNo;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public DataEntity getData() {
		return data;
	}

	public int getErrorNo() {
		return errorNo;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Static nested, so it needs no enclosing GetUserInfoOtherEntity to be created.
	 */
	public static class DataEntity {

		private String userName;
		private String userVip;
		private String idcard;
		private String realName;
		private String telphone;
		private String photo;
		private String passLevel;
		/**
		 * totalGold is text and stays null until set.
		 */
		private String totalGold;
		/**
		 * totalBouns here is a double defaulting to 0.0, while Bonuslist_Entity keeps a field of
		 * the same name as a string; moving a value between them needs a conversion.
		 */
		private double totalBouns;

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setUserVip(String userVip) {
			this.userVip = userVip;
		}

		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public void setTelphone(String telphone) {
			this.telphone = telphone;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setPassLevel(String passLevel) {
			this.passLevel = passLevel;
		}

		public void setTotalGold(String totalGold) {
			this.totalGold = totalGold;
		}

		public void setTotalBouns(double totalBouns) {
			this.totalBouns = totalBouns;
		}

		public String getUserName() {
			return userName;
		}

		public String getUserVip() {
			return userVip;
		}

		public String getIdcard() {
			return idcard;
		}

		public String getRealName() {
			return realName;
		}

		public String getTelphone() {
			return telphone;
		}

		public String getPhoto() {
			return photo;
		}

		public String getPassLevel() {
			return passLevel;
		}

		public String getTotalGold() {
			return totalGold;
		}

		public double getTotalBouns() {
			return totalBouns;
		}
	}
}
