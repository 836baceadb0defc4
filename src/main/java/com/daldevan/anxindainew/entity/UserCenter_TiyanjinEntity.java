/*
 * Holds a String errorNo, a message and a nested Data of seven double fields, all reached through
 * plain accessors. Nothing computes one value from another, so any sums or differences between the
 * Data figures must arrive already filled in.
 */
package com.daldevan.anxindainew.entity;

public class UserCenter_TiyanjinEntity {
    /**
     * Held as a String, so compare it with equals against the expected code text rather than with
     * ==; it reads null when it was never set.
     */
    private String errorNo;
    private String message;

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(String errorNo) {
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
     * Declared after its accessors, which has no effect in Java; the getters and setters reach it
     * the same way.
     */
    private Data data;

    /**
     * Non-static inner class, so each Data is created through an enclosing
     * UserCenter_TiyanjinEntity, as in outer.new Data().
     */
    public class Data{
        //体验金总数
        private double totalExperience;
        //可用体验金
        private double availableExperience;
        //已兑换体验金利息
        private double exchangedInterest;
        //可兑换的体验金利息
        private double canExchangedInterest;
        //已回收体验金利息
        private double interestBacked;
        //待回收体验金利息
        private double interestBacking;
        //体验金利息投资金额
        private double investMoney;

        /**
         * Returns the stored double; an unset value reads 0.0 and looks the same as an explicit
         * zero.
         */
        public double getTotalExperience() {
            return totalExperience;
        }

        public void setTotalExperience(double totalExperience) {
            this.totalExperience = totalExperience;
        }

        public double getAvailableExperience() {
            return availableExperience;
        }

        public void setAvailableExperience(double availableExperience) {
            this.availableExperience = availableExperience;
        }

        public double getExchangedInterest() {
            return exchangedInterest;
        }

        public void setExchangedInterest(double exchangedInterest) {
            this.exchangedInterest = exchangedInterest;
        }

        /**
         * canExchangedInterest and exchangedInterest are separate fields, and nothing here keeps
         * them in step or limits their totals.
         */
        public double getCanExchangedInterest() {
            return canExchangedInterest;
        }

        public void setCanExchangedInterest(double canExchangedInterest) {
            this.canExchangedInterest = canExchangedInterest;
        }

        public double getInterestBacked() {
            return interestBacked;
        }

        public void setInterestBacked(double interestBacked) {
            this.interestBacked = interestBacked;
        }

        public double getInterestBacking() {
            return interestBacking;
        }

        public void setInterestBacking(double interestBacking) {
            this.interestBacking = interestBacking;
        }

        public double getInvestMoney() {
            return investMoney;
        }

        public void setInvestMoney(double investMoney) {
            this.investMoney = investMoney;
        }
    }
}
