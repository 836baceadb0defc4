/*
 * Extends BaseEntity with a Data block of prompt and page strings, each returned exactly as set
 * and null until then.
 */
package com.daldevan.anxindainew.entity;

public class LoginPromptEntity  extends BaseEntity {
	
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Data is a non-static inner class, so each instance needs an enclosing LoginPromptEntity and
	 * is created as outer.new Data().
	 */
	public class Data{
		private String openButton;// 开启免登陆
		private String openPage;// 开启免登陆页面
		private String finishOpen;// 已开启
		private String  oneButtonLogin;//开启一键登陆
	   
		
		
		
		public String getOneButtonLogin() {
			return oneButtonLogin;
		}

		public void setOneButtonLogin(String oneButtonLogin) {
			this.oneButtonLogin = oneButtonLogin;
		}

		/**
		 * These three fields are declared after the oneButtonLogin accessors. Placement among
		 * methods has no effect, and they behave like the fields above.
		 */
		private String loginPage;//已登录页面
		private String regPage;//免注册页面
		/**
		 * finishReg and finishOpen are strings, not booleans, so any check on them is a string
		 * comparison with equals.
		 */
		private String finishReg;//是否开启免注册
		
		
		public String getLoginPage() {
			return loginPage;
		}

		public void setLoginPage(String loginPage) {
			this.loginPage = loginPage;
		}

		public String getRegPage() {
			return regPage;
		}

		public void setRegPage(String regPage) {
			this.regPage = regPage;
		}

		public String getFinishReg() {
			return finishReg;
		}

		public void setFinishReg(String finishReg) {
			this.finishReg = finishReg;
		}

		public String getOpenButton() {
			return openButton;
		}

		public void setOpenButton(String openButton) {
			this.openButton = openButton;
		}

		public String getOpenPage() {
			return openPage;
		}

		public void setOpenPage(String openPage) {
			this.openPage = openPage;
		}

		public String getFinishOpen() {
			return finishOpen;
		}

		public void setFinishOpen(String finishOpen) {
			this.finishOpen = finishOpen;
		}
		
		
	}

	

}
