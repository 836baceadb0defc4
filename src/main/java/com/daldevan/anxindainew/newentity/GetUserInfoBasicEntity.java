/*
 * Carries a basic user-profile response that extends nothing and declares its own errorNo and
 * message beside data. Its static DataEntity holds only strings: userName, userVip, idcard,
 * realName, telphone, photo and passLevel. A caller reads errorNo and message to judge the
 * response, then reads the profile through getData.
 */
package com.daldevan.anxindainew.newentity;

public class GetUserInfoBasicEntity {

	private DataEntity data;
	/**
	 * errorNo is a primitive int, so it reads 0 when never set; a caller cannot tell a missing
	 * code from a code of 0.
	 */
	private int errorNo;
	private String message;

	/**
	 * setData replaces the whole DataEntity reference; no fields are merged.
	 */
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
	 * Static nested, so it can be created without an outer instance, unlike the inner Data classes
	 * of the BaseJsonEntity-based entities.
	 */
	public static class DataEntity {

		private String userName;
		private String userVip;
		private String idcard;
		private String realName;
		private String telphone;
		private String photo;
		/**
		 * passLevel is text and stays null until set.
		 */
		private String passLevel;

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
	}
}
