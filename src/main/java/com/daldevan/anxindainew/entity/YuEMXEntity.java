/*
 * Holds a list answer: data has returns rows of time and amount strings and a totalCount string.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class YuEMXEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<returns> returns;
        private String totalCount;

        public List<returns> getReturns() {
            return returns;
        }

        public String getTotalCount() {
            return totalCount;
        }
    }

    /**
     * Row type for Data.returns; both values are text, so sorting by time or summing amounts needs
     * parsing first.
     */
    public static class returns {
        private String time;
        private String amount;

        public String getTime() {
            return time;
        }

        public String getAmount() {
            return amount;
        }
    }
}
