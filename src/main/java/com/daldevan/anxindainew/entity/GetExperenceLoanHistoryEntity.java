/*
 * Parses the trial-money bid history: Data wraps rows that each hold a title, an add time, and the
 * amount and interest as doubles.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class GetExperenceLoanHistoryEntity {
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

    /** One bid made with trial money. */
    public static class list {
        private String title;
        /**
         * Unlike the string amounts elsewhere, these are doubles, so they can be summed directly
         * but carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double amount;
        private double interest;
        private String addTime;

        public String getTitle() {
            return title;
        }

        public double getAmount() {
            return amount;
        }

        public double getInterest() {
            return interest;
        }

        public String getAddTime() {
            return addTime;
        }
    }
}
