/*
 * Holds an answer whose data gives amount, orderId, addTime and userAvailable, all strings, so
 * amounts arrive as text and nothing here parses or rounds them.
 */
package com.daldevan.anxindainew.entity;

public class RechargeResultEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String amount;
        private String orderId;
        private String addTime;
        private String userAvailable;

        public String getAmount() {
            return amount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getUserAvailable() {
            return userAvailable;
        }
    }
}
