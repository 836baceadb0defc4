/*
 * Holds an answer whose data mixes flags, money, a time, counts and a description, twelve fields
 * in all, every one a string.
 */
package com.daldevan.anxindainew.entity;

public class ZijinZhouZhuanEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * isUserIcon, isSafe and isCunGuan are strings, not booleans, so a caller must compare
         * text, and their possible values are not fixed here.
         */
        private String isUserIcon;
        private String isSafe;
        private String activeLimit;
        private String vipType;
        /**
         * money and endtime are text as well, with no parsing or format check in this class.
         */
        private String money;
        private String endtime;
        private String isCunGuan;
        /**
         * Four borrow counts as strings; each is null when missing, so parse with a fallback
         * before using them as numbers.
         */
        private String borrowUnReleaseCount;
        private String borrowInbidCount;
        private String borrowInreturnCount;
        private String borrowInOverdueCount;
        private String zhouZhuanDescription;

        public String getIsUserIcon() {
            return isUserIcon;
        }

        public String getIsSafe() {
            return isSafe;
        }

        public String getActiveLimit() {
            return activeLimit;
        }

        public String getVipType() {
            return vipType;
        }

        public String getMoney() {
            return money;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getIsCunGuan() {
            return isCunGuan;
        }

        public String getBorrowUnReleaseCount() {
            return borrowUnReleaseCount;
        }

        public String getBorrowInbidCount() {
            return borrowInbidCount;
        }

        public String getBorrowInreturnCount() {
            return borrowInreturnCount;
        }

        public String getBorrowInOverdueCount() {
            return borrowInOverdueCount;
        }

        public String getZhouZhuanDescription() {
            return zhouZhuanDescription;
        }
    }
}
