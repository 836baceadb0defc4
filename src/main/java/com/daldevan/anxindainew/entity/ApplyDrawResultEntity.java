/*
 * Adds to BaseEntity a Data carrying amount, applyAmount, fee, userAvailable, orderId and addTime,
 * all as read-only strings. Nothing here relates amount, applyAmount and fee to one another, and
 * callers parse them as needed.
 */
package com.daldevan.anxindainew.entity;

public class ApplyDrawResultEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String amount;
        private String addTime;
        private String applyAmount;
        private String orderId;
        private String fee;
        private String userAvailable;

        public String getAmount() {
            return amount;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getApplyAmount() {
            return applyAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getFee() {
            return fee;
        }

        public String getUserAvailable() {
            return userAvailable;
        }
    }
}
