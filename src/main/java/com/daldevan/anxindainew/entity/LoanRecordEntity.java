/*
 * Parses one bid record on the BaseEntity envelope: the amount, add time, order id, red packet
 * money, and the jiaxi rate and profit values, all as strings.
 */
package com.daldevan.anxindainew.entity;

public class LoanRecordEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String amount;
        private String addTime;
        private String orderId;
        /**
         * Every money value is text, so a total such as loanProfit plus jiaxiProfit needs both
         * parsed first; adding the strings would join them, for example "10" + "2" gives "102".
         */
        private String redPacketMoney;
        private String jiaxiQuanRate;
        private String loanProfit;
        private String jiaxiProfit;
        private String jiaxiquanProfit;

        public String getAmount() {
            return amount;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRedPacketMoney() {
            return redPacketMoney;
        }

        public String getJiaxiQuanRate() {
            return jiaxiQuanRate;
        }

        public String getLoanProfit() {
            return loanProfit;
        }

        public String getJiaxiProfit() {
            return jiaxiProfit;
        }

        public String getJiaxiquanProfit() {
            return jiaxiquanProfit;
        }
    }
}
