/*
 * Holds an answer whose data has five bid counts (transferable, transferring, transferred, buying
 * and bought) plus todayTotalLeftAmount, all as strings.
 */
package com.daldevan.anxindainew.entity;

public class ZhaiQuanEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * The counts are strings, not ints, so a missing key gives null rather than 0, and callers
         * must check before showing or parsing them.
         */
        private String transferableBidCount;
        private String transferringBidCount;
        private String transferredBidCount;
        private String buyingTransferBidCount;
        private String boughtTransferBidCount;
        private String todayTotalLeftAmount;

        public String getTransferableBidCount() {
            return transferableBidCount;
        }

        public String getTransferringBidCount() {
            return transferringBidCount;
        }

        public String getTransferredBidCount() {
            return transferredBidCount;
        }

        public String getBuyingTransferBidCount() {
            return buyingTransferBidCount;
        }

        public String getBoughtTransferBidCount() {
            return boughtTransferBidCount;
        }

        public String getTodayTotalLeftAmount() {
            return todayTotalLeftAmount;
        }
    }
}
