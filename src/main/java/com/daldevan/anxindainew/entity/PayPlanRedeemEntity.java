/*
 * Holds one response payload as a single nested Data object whose accessors read and write plain
 * fields with no checks or derived values. The outer class extends BaseJsonEntity and adds only
 * the data reference. Data carries two int fields and nine double fields, and each is filled by
 * its setter or by a reflective mapper and read back unchanged. Nothing here relates the amounts
 * to each other, so every total or remaining figure must arrive already computed.
 */
package com.daldevan.anxindainew.entity;

public class PayPlanRedeemEntity extends BaseJsonEntity {

    /**
     * Stays null until setData is called, so code that chains getData().getX() must check for null
     * first.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data is a non-static inner class, so each instance holds a reference to an enclosing
     * PayPlanRedeemEntity and can only be built through one, as in outer.new Data().
     */
    public class Data{

        /**
         * The field name starts with a capital letter while the accessors follow bean naming, so
         * bean introspection reports the property as isExsitOrder, not as the field name; an unset
         * value reads as 0.
         */
        private int IsExsitOrder;

        private int IsExsitOrderToday;

        private double allOrderAmount;

        private double availableRedomAmount;

        private double buyedPayPlanAmount;

        private double thedayafterTomorrowLeftRedomAmount;

        private double todayLeftRedomAmount;

        private double todayOrderAmount;

        private double tomorrowLeftRedomAmount;

        private double userNowCanRedomAmount;

        /**
         * Declared as a double, so a value of 3 set here reads back as 3.0, and a caller that
         * needs a whole number must convert it.
         */
        private double userNowLeftRedomCount;

        /**
         * Each getter returns the stored primitive directly, so a value that was never set reads
         * as 0 or 0.0 and cannot be told apart from an explicit zero.
         */
        public int getIsExsitOrder() {
            return IsExsitOrder;
        }

        public void setIsExsitOrder(int isExsitOrder) {
            IsExsitOrder = isExsitOrder;
        }

        public int getIsExsitOrderToday() {
            return IsExsitOrderToday;
        }

        public void setIsExsitOrderToday(int isExsitOrderToday) {
            IsExsitOrderToday = isExsitOrderToday;
        }

        public double getAllOrderAmount() {
            return allOrderAmount;
        }

        public void setAllOrderAmount(double allOrderAmount) {
            this.allOrderAmount = allOrderAmount;
        }

        public double getTodayOrderAmount() {
            return todayOrderAmount;
        }

        public void setTodayOrderAmount(double todayOrderAmount) {
            this.todayOrderAmount = todayOrderAmount;
        }

        public double getBuyedPayPlanAmount() {
            return buyedPayPlanAmount;
        }

        public void setBuyedPayPlanAmount(double buyedPayPlanAmount) {
            this.buyedPayPlanAmount = buyedPayPlanAmount;
        }

        public double getAvailableRedomAmount() {
            return availableRedomAmount;
        }

        public void setAvailableRedomAmount(double availableRedomAmount) {
            this.availableRedomAmount = availableRedomAmount;
        }

        public double getUserNowCanRedomAmount() {
            return userNowCanRedomAmount;
        }

        public void setUserNowCanRedomAmount(double userNowCanRedomAmount) {
            this.userNowCanRedomAmount = userNowCanRedomAmount;
        }

        public double getUserNowLeftRedomCount() {
            return userNowLeftRedomCount;
        }

        public void setUserNowLeftRedomCount(double userNowLeftRedomCount) {
            this.userNowLeftRedomCount = userNowLeftRedomCount;
        }

        public double getTodayLeftRedomAmount() {
            return todayLeftRedomAmount;
        }

        public void setTodayLeftRedomAmount(double todayLeftRedomAmount) {
            this.todayLeftRedomAmount = todayLeftRedomAmount;
        }

        public double getTomorrowLeftRedomAmount() {
            return tomorrowLeftRedomAmount;
        }

        public void setTomorrowLeftRedomAmount(double tomorrowLeftRedomAmount) {
            this.tomorrowLeftRedomAmount = tomorrowLeftRedomAmount;
        }

        public double getThedayafterTomorrowLeftRedomAmount() {
            return thedayafterTomorrowLeftRedomAmount;
        }

        public void setThedayafterTomorrowLeftRedomAmount(double thedayafterTomorrowLeftRedomAmount) {
            this.thedayafterTomorrowLeftRedomAmount = thedayafterTomorrowLeftRedomAmount;
        }
    }
}
