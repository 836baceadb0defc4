/*
 * Response model that adds, on top of BaseEntity, a Data object of seven double amounts about
 * experience funds and their interest. Each amount is stored exactly as given, and nothing is
 * derived; for example, availableExperience is not worked out from totalExperience.
 */
package com.daldevan.anxindainew.entity;

/**
 * 体验标部分数据
 *
 */
public class GetExperienceSummaryEntity extends BaseEntity {

    /**
     * Null until set; callers must check it before reading any amount.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class, so creating a Data directly needs an enclosing
     * GetExperienceSummaryEntity.
     */
    public class Data {

        /**
         * Every amount here is a double that defaults to 0.0 when unset. Sums of such values can
         * carry binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004, so results
         * should be rounded or formatted before display.
         */
        private double exchangedInterest;//已兑换体验金利息
        private double totalExperience;//领取体验金总标志
        private double availableExperience;
        private double canExchangedInterest;//可兑换体验金利息
        private double interestBacked;//已回款体验金利息
        private double interestBacking;
        private double investMoney;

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
