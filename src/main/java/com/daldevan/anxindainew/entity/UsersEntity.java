/*
 * Holds a String errorNo, a message and a nested Data of eleven double balance figures, all with
 * plain accessors. No figure is derived from another here; for example, getAssetTotal returns
 * whatever was set and does not sum the other balances. The accessors appear in a different order
 * from the fields, but each pair maps only to its same-named field.
 */
package com.daldevan.anxindainew.entity;

public class UsersEntity {
    /**
     * A String, so compare it with equals against the expected code text rather than with ==; it
     * reads null when absent.
     */
    private String errorNo;
    private String message;
    /**
     * Null until setData is called.
     */
    private Data data;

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
     * Non-static inner class, so each Data must be created through an enclosing UsersEntity, as in
     * outer.new Data().
     */
    public class Data{
        //总资产
        private double assetTotal;
        //总收益
        private double totalBouns;
        //资金可用余额
        private double userAvailable;
        //可用金额
        private double totalAvailable;
        //账户余额（包含冻结金额）
        private double userBalance;
        //保障金
        private double ensureMoeny;
        //待收金额
        private double receivingMoeny;
        //待收逾期金额
        private double overdueMoney;
        //待还金额
        private double borrowingMoney;
        //待付利息与管理费
        private double payingFee;
        //冻结金额
        private double frozenMoney;

        /**
         * Returns the stored double; unset reads 0.0, the same as an explicit zero.
         */
        public double getOverdueMoney() {
            return overdueMoney;
        }

        public void setOverdueMoney(double overdueMoney) {
            this.overdueMoney = overdueMoney;
        }

        /**
         * totalAvailable and userAvailable are kept separately, and nothing here stops one from
         * exceeding the other.
         */
        public double getTotalAvailable() {
            return totalAvailable;
        }

        public void setTotalAvailable(double totalAvailable) {
            this.totalAvailable = totalAvailable;
        }

        public double getReceivingMoeny() {
            return receivingMoeny;
        }

        public void setReceivingMoeny(double receivingMoeny) {
            this.receivingMoeny = receivingMoeny;
        }

        public double getBorrowingMoney() {
            return borrowingMoney;
        }

        public void setBorrowingMoney(double borrowingMoney) {
            this.borrowingMoney = borrowingMoney;
        }

        public double getPayingFee() {
            return payingFee;
        }

        public void setPayingFee(double payingFee) {
            this.payingFee = payingFee;
        }

        public double getFrozenMoney() {
            return frozenMoney;
        }

        public void setFrozenMoney(double frozenMoney) {
            this.frozenMoney = frozenMoney;
        }

        public double getEnsureMoeny() {
            return ensureMoeny;
        }

        public void setEnsureMoeny(double ensureMoeny) {
            this.ensureMoeny = ensureMoeny;
        }

        public double getUserAvailable() {
            return userAvailable;
        }

        public void setUserAvailable(double userAvailable) {
            this.userAvailable = userAvailable;
        }

        /**
         * userBalance and frozenMoney are independent values, so the difference between them is
         * not computed here.
         */
        public double getUserBalance() {
            return userBalance;
        }

        public void setUserBalance(double userBalance) {
            this.userBalance = userBalance;
        }

        /**
         * Returns the value as set; it is not checked against the sum of the other balances.
         */
        public double getAssetTotal() {
            return assetTotal;
        }

        public void setAssetTotal(double assetTotal) {
            this.assetTotal = assetTotal;
        }

        public double getTotalBouns() {
            return totalBouns;
        }

        public void setTotalBouns(double totalBouns) {
            this.totalBouns = totalBouns;
        }
    }
}
