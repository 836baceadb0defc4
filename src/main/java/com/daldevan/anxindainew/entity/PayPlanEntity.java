/*
 * Extends BaseJsonEntity with a Data block of balance, profit, rate and daily-limit figures.
 * Amounts are primitive doubles and one count is an int, so an unset field reads 0 and cannot be
 * told apart from a real zero. Only firstGetProfitTime is a string, and it reads null until set.
 * Getters return stored values with no rounding.
 */
package com.daldevan.anxindainew.entity;

public class PayPlanEntity  extends BaseJsonEntity {
	
	private Data data;

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	
	public class Data{
		private double availableAmount;// 可用余额
		private double buyedPayPlanAmount;// 加入金额定期宝总和
		private double totalProfit;// 累计收益
		private double yesterdayProfit;// 昨日收益
		private double yearInterestrate;// 年利率
		private double availableRedomAmount;// 可用复投金额
		/**
		 * The figures are binary doubles, so sums can carry representation error; for example, 0.1
		 * + 0.2 gives 0.30000000000000004. Formatting to a fixed number of decimals before display
		 * hides it.
		 */
		private double tenthoundProfit;// 万份收益
		private String firstGetProfitTime;//起息日期
		/**
		 * The today-left and user-now fields are separate values. Nothing here caps one by another
		 * or recomputes them when availableAmount changes.
		 */
		private double todayLeftAmount;
		private double todayLeftRedomAmount;
		private double userNowCanBuyAmount;
		/**
		 * userNowLeftRedomCount is an int, so assigning a fractional value needs an explicit cast
		 * that truncates; for example, 2.9 becomes 2.
		 */
		private int userNowLeftRedomCount;
		
		
		


		/**
		 * These accessors refer to userNowCanRedomAmount, which is declared further down; field
		 * position within a class does not matter in Java.
		 */
		public double getUserNowCanRedomAmount() {
			return userNowCanRedomAmount;
		}

		public void setUserNowCanRedomAmount(double userNowCanRedomAmount) {
			this.userNowCanRedomAmount = userNowCanRedomAmount;
		}

		public int getUserNowLeftRedomCount() {
			return userNowLeftRedomCount;
		}

		public void setUserNowLeftRedomCount(int userNowLeftRedomCount) {
			this.userNowLeftRedomCount = userNowLeftRedomCount;
		}

		public double getUserNowCanBuyAmount() {
			return userNowCanBuyAmount;
		}

		public void setUserNowCanBuyAmount(double userNowCanBuyAmount) {
			this.userNowCanBuyAmount = userNowCanBuyAmount;
		}

		private double userNowCanRedomAmount; 
		public double getAvailableAmount() {
			return availableAmount;
		}

		public void setAvailableAmount(double availableAmount) {
			this.availableAmount = availableAmount;
		}

		public double getYesterdayProfit() {
			return yesterdayProfit;
		}

		public void setYesterdayProfit(double yesterdayProfit) {
			this.yesterdayProfit = yesterdayProfit;
		}

		public double getTotalProfit() {
			return totalProfit;
		}

		public void setTotalProfit(double totalProfit) {
			this.totalProfit = totalProfit;
		}

		public double getTenthoundProfit() {
			return tenthoundProfit;
		}

		public void setTenthoundProfit(double tenthoundProfit) {
			this.tenthoundProfit = tenthoundProfit;
		}

		public double getBuyedPayPlanAmount() {
			return buyedPayPlanAmount;
		}

		public void setBuyedPayPlanAmount(double buyedPayPlanAmount) {
			this.buyedPayPlanAmount = buyedPayPlanAmount;
		}

		public double getTodayLeftAmount() {
			return todayLeftAmount;
		}

		public void setTodayLeftAmount(double todayLeftAmount) {
			this.todayLeftAmount = todayLeftAmount;
		}

		public double getYearInterestrate() {
			return yearInterestrate;
		}

		public void setYearInterestrate(double yearInterestrate) {
			this.yearInterestrate = yearInterestrate;
		}

		public double getAvailableRedomAmount() {
			return availableRedomAmount;
		}

		public void setAvailableRedomAmount(double availableRedomAmount) {
			this.availableRedomAmount = availableRedomAmount;
		}

		public String getFirstGetProfitTime() {
			return firstGetProfitTime;
		}

		public void setFirstGetProfitTime(String firstGetProfitTime) {
			this.firstGetProfitTime = firstGetProfitTime;
		}

		public double getTodayLeftRedomAmount() {
			return todayLeftRedomAmount;
		}

		public void setTodayLeftRedomAmount(double todayLeftRedomAmount) {
			this.todayLeftRedomAmount = todayLeftRedomAmount;
		}
		
		
		
		
	
	}

		
		
		
	
	}
