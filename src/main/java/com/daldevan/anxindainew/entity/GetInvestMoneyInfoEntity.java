/*
 * Standalone response model with its own errorNo and message, plus a Data object of coupon counts,
 * payment amounts, profits and a rate. Values are only stored and returned; no amount is computed
 * from another.
 */
package com.daldevan.anxindainew.entity;

/**
 * 列表部分的点击数据
 *
 */
public class GetInvestMoneyInfoEntity {

    private int errorNo;
    private String message;
    /**
     * Null until set; check getData() before reading any figure.
     */
    private Data data;

    public int getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(int errorNo) {
        this.errorNo = errorNo;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so creating a Data directly needs an enclosing
     * GetInvestMoneyInfoEntity.
     */
    public class Data {

        /**
         * The two counts are ints defaulting to 0, and the money fields are doubles defaulting to
         * 0.0, so a missing value looks the same as a real zero.
         */
        private int couponCount;
        private double realCouponAmount;
        private double realPayAmount;
        private double jiaxiProfit;
        private double jiaxiquanProfit;
        private double extraRate;
        private double userAvailable;
        private double profit;
        private double extraProfit;

        public int getCouponCount() {
            return couponCount;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public double getRealCouponAmount() {
            return realCouponAmount;
        }

        public void setRealCouponAmount(double realCouponAmount) {
            this.realCouponAmount = realCouponAmount;
        }

        public double getRealPayAmount() {
            return realPayAmount;
        }

        public void setRealPayAmount(double realPayAmount) {
            this.realPayAmount = realPayAmount;
        }

        public double getJiaxiProfit() {
            return jiaxiProfit;
        }

        public void setJiaxiProfit(double jiaxiProfit) {
            this.jiaxiProfit = jiaxiProfit;
        }

        public double getJiaxiquanProfit() {
            return jiaxiquanProfit;
        }

        public void setJiaxiquanProfit(double jiaxiquanProfit) {
            this.jiaxiquanProfit = jiaxiquanProfit;
        }

        /**
         * setExtraRate is overloaded for double and float, and both write the same double field. A
         * float argument picks the float version and is widened, so setExtraRate(0.1f) stores
         * 0.10000000149011612, not 0.1. An int argument also resolves to the float version, since
         * float is the more specific widening target.
         */
        public void setExtraRate(double extraRate) {
            this.extraRate = extraRate;
        }

        public double getUserAvailable() {
            return userAvailable;
        }

        public void setUserAvailable(double userAvailable) {
            this.userAvailable = userAvailable;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public double getExtraProfit() {
            return extraProfit;
        }

        public void setExtraProfit(double extraProfit) {
            this.extraProfit = extraProfit;
        }

        /**
         * Returns whatever either setExtraRate overload last stored, including any widening error
         * from the float version.
         */
        public double getExtraRate() {
            return extraRate;
        }

        public void setExtraRate(float extraRate) {
            this.extraRate = extraRate;
        }

        public int getInterestCouponCount() {
            return interestCouponCount;
        }

        public void setInterestCouponCount(int interestCouponCount) {
            this.interestCouponCount = interestCouponCount;
        }

        /**
         * Declared after its accessors, which Java allows; it defaults to 0 like couponCount.
         */
        private int interestCouponCount;
    }
}
