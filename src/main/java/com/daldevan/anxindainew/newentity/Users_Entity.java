/*
 * Holds one user's account snapshot. The outer class extends BaseJsonEntity and carries a single
 * nested Data object, read and replaced through getData and setData. Data bundles identity
 * details, VIP level and a set of balances and totals. Data is a plain field holder with one
 * getter and setter per field and no checks, conversions or cross-field rules, so values come back
 * exactly as they were set. Money figures are split between double fields and String fields, so
 * callers can read some amounts directly but must parse the others themselves.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;

public class Users_Entity extends BaseJsonEntity {
	/**
	 * Stays null until setData is called, so getData on a fresh instance returns null and callers
	 * should check before reading any field.
	 */
	private Data data;

	public Data getData() {
		return data;
	}

	/**
	 * Replaces the whole Data object at once; nothing is merged with a previously set value.
	 */
	public void setData(Data data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so each Data instance is tied to an enclosing Users_Entity; code
	 * that builds one by hand must write outer.new Data() rather than new Data().
	 */
	public class Data {
		// 用户名
		private String userName;
		// 等级
		private String userVip;
		// vip 到期时间
		private String userVipEnd;
		// 身份证
		private String idcard;
		// 真实姓名
		private String realName;
		// 电话号
		private String telphone;
		// 首次绑定银行卡号
		private String bankAccount;
		// 可用余额
		private double userAvailable;
		// 可**
		private double  keShuHui;
		//净收益
		private double  jingShouYi;
		// 总盈亏
		private String total;
		// 账户总资产
		private double totalProfit;
		// 待收总额
		private String recevingMoney;
		// 投资中
		private String userTendingAmount;
		// 等待提现
		private String drawWait;
		// 提现处理中
		private String drawHandling;
		// 颁奖信息
		private String reciveInfo;
		// 公告条数
		private String announcementCounts;
		// 优惠券条数
		private String returnCount;
		// 头像
		private String photo;
		// 累计投资
		private double totalGold;
		// 平台奖励
		private double totalBouns;
		// 平台奖励余额
		private double bounsBlance;
		// 累计收益
		private double shouYi;
		// 累计充值
		private double chongZhi;
		// 债券市场
		private double  zhaiQuan;
		// 转让余额
		private double  zhuanRangYuE;
		// 锦上添花余额
		private double  shuHuiYuE;
		//加息是否开启
		private String  interestRiseOpened;
		//transferLevel 购买转让债权等级，0可以购买，1不能购买
		private String  passLevel;

		/**
		 * As a primitive double it reads 0.0 until set, so a value that was never set cannot be
		 * told apart from a real zero; the same holds for every other double field in Data.
		 */
		private double interestRiseTodayReturn;

		public double getInterestRiseTodayReturn() {
			return interestRiseTodayReturn;
		}

		public void setInterestRiseTodayReturn(double interestRiseTodayReturn) {
			this.interestRiseTodayReturn = interestRiseTodayReturn;
		}

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserVip() {
			return userVip;
		}

		public void setUserVip(String userVip) {
			this.userVip = userVip;
		}

		public String getUserVipEnd() {
			return userVipEnd;
		}

		public void setUserVipEnd(String userVipEnd) {
			this.userVipEnd = userVipEnd;
		}

		public String getIdcard() {
			return idcard;
		}

		public void setIdcard(String idcard) {
			this.idcard = idcard;
		}

		public String getRealName() {
			return realName;
		}

		public void setRealName(String realName) {
			this.realName = realName;
		}

		public String getTelphone() {
			return telphone;
		}

		public void setTelphone(String telphone) {
			this.telphone = telphone;
		}

		public String getBankAccount() {
			return bankAccount;
		}

		public void setBankAccount(String bankAccount) {
			this.bankAccount = bankAccount;
		}

		/**
		 * Returns the total as the String it was set with, not as a number like the double
		 * balances, so callers must parse it and handle null when it was never set.
		 */
		public String getTotal() {
			return total;
		}

		public void setTotal(String total) {
			this.total = total;
		}

		public double getUserAvailable() {
			return userAvailable;
		}

		public void setUserAvailable(double userAvailable) {
			this.userAvailable = userAvailable;
		}

		/**
		 * Kept as a String, like total, userTendingAmount, drawWait and drawHandling, so any
		 * arithmetic on these amounts needs parsing first and a null check for unset values.
		 */
		public String getRecevingMoney() {
			return recevingMoney;
		}

		public void setRecevingMoney(String recevingMoney) {
			this.recevingMoney = recevingMoney;
		}

		public String getUserTendingAmount() {
			return userTendingAmount;
		}

		public void setUserTendingAmount(String userTendingAmount) {
			this.userTendingAmount = userTendingAmount;
		}

		public String getDrawWait() {
			return drawWait;
		}

		public void setDrawWait(String drawWait) {
			this.drawWait = drawWait;
		}

		public String getDrawHandling() {
			return drawHandling;
		}

		public void setDrawHandling(String drawHandling) {
			this.drawHandling = drawHandling;
		}

		public String getReciveInfo() {
			return reciveInfo;
		}

		public void setReciveInfo(String reciveInfo) {
			this.reciveInfo = reciveInfo;
		}

		/**
		 * A count held as a String rather than an int, so numeric use needs parsing; returnCount
		 * is stored the same way.
		 */
		public String getAnnouncementCounts() {
			return announcementCounts;
		}

		public void setAnnouncementCounts(String announcementCounts) {
			this.announcementCounts = announcementCounts;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getReturnCount() {
			return returnCount;
		}

		public void setReturnCount(String returnCount) {
			this.returnCount = returnCount;
		}

		public double getTotalBouns() {
			return totalBouns;
		}

		public void setTotalBouns(double totalBouns) {
			this.totalBouns = totalBouns;
		}

		public double getBounsBlance() {
			return bounsBlance;
		}

		public void setBounsBlance(double bounsBlance) {
			this.bounsBlance = bounsBlance;
		}

		public double getShouYi() {
			return shouYi;
		}

		public void setShouYi(double shouYi) {
			this.shouYi = shouYi;
		}

		public double getChongZhi() {
			return chongZhi;
		}

		public void setChongZhi(double chongZhi) {
			this.chongZhi = chongZhi;
		}

		public double getZhaiQuan() {
			return zhaiQuan;
		}

		public void setZhaiQuan(double zhaiQuan) {
			this.zhaiQuan = zhaiQuan;
		}

		public double getJingShouYi() {
			return jingShouYi;
		}

		public void setJingShouYi(double jingShouYi) {
			this.jingShouYi = jingShouYi;
		}

		public double getShuHuiYuE() {
			return shuHuiYuE;
		}

		public void setShuHuiYuE(double shuHuiYuE) {
			this.shuHuiYuE = shuHuiYuE;
		}

		public double getZhuanRangYuE() {
			return zhuanRangYuE;
		}

		public void setZhuanRangYuE(double zhuanRangYuE) {
			this.zhuanRangYuE = zhuanRangYuE;
		}

		public double getKeShuHui() {
			return keShuHui;
		}

		public void setKeShuHui(double keShuHui) {
			this.keShuHui = keShuHui;
		}

		/**
		 * Returns whatever double setTotalProfit last stored; no field here is summed or derived
		 * from the others, so this total does not change when the individual balances change.
		 */
		public double getTotalProfit() {
			return totalProfit;
		}

		public void setTotalProfit(double totalProfit) {
			this.totalProfit = totalProfit;
		}

		/**
		 * Returns the flag as a String, not a boolean; the class gives its values no meaning, so
		 * how they are compared is left to the caller.
		 */
		public String getInterestRiseOpened() {
			return interestRiseOpened;
		}

		public void setInterestRiseOpened(String interestRiseOpened) {
			this.interestRiseOpened = interestRiseOpened;
		}

		/**
		 * Returned as a String, so checks against the 0/1 values described on the field must
		 * compare strings, for example "0".equals(getPassLevel()), which also gives false rather
		 * than throwing when the value is null.
		 */
		public String getPassLevel() {
			return passLevel;
		}

		public void setPassLevel(String passLevel) {
			this.passLevel = passLevel;
		}

		/**
		 * Plain accessor for the cumulative amount; like every setter here, setTotalGold accepts
		 * any double, including negatives, without validation.
		 */
		public double getTotalGold() {
			return totalGold;
		}

		public void setTotalGold(double totalGold) {
			this.totalGold = totalGold;
		}
	}
}
