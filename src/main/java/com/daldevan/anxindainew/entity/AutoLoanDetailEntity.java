/*
 * Holds the parsed answer for one automatic-loan setting: the BaseEntity status plus a Data object
 * with read-only fields. Data has getters and no setters, so its values come only from the JSON.
 */
package com.daldevan.anxindainew.entity;

public class AutoLoanDetailEntity extends BaseEntity {
    /**
     * Null when the answer carries no data object, so check errorNo and null before reading any
     * field through it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String id;
        /**
         * priorityType is the only int here, so a missing key reads 0, while every missing string
         * key reads null.
         */
        private int priorityType;
        /**
         * amount, rates and both periods arrive as text and must be parsed before any arithmetic
         * or comparison.
         */
        private String amount;
        private String rates;
        private String minPeriod;
        private String maxPeriod;
        private String zhangHuYuE;
        private String orderId;
        private String expiredTime;
        private String valid;

        public String getId() {
            return id;
        }

        public int getPriorityType() {
            return priorityType;
        }

        public String getAmount() {
            return amount;
        }

        public String getRates() {
            return rates;
        }

        public String getMinPeriod() {
            return minPeriod;
        }

        public String getMaxPeriod() {
            return maxPeriod;
        }

        public String getZhangHuYuE() {
            return zhangHuYuE;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public String getValid() {
            return valid;
        }
    }
}
