/*
 * Parses the loans open to trial money: Data wraps rows of id, title, interest rate, period and
 * amount, all kept as strings.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class GetExperienceBidListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<list> list;

        public List<list> getList() {
            return list;
        }
    }

    /** An experience loan that trial money can be bid on. */
    public static class list {
        /**
         * The id stays as sent; rate, period and amount must be parsed before any arithmetic, and
         * a missing key gives null, not zero.
         */
        private String id;
        private String title;
        private String interestRate;
        private String period;
        private String amount;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getInterestRate() {
            return interestRate;
        }

        public String getPeriod() {
            return period;
        }

        public String getAmount() {
            return amount;
        }
    }
}
