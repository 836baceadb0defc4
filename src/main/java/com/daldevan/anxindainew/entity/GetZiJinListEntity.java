/*
 * Parses one page of records: Data holds an int totalCount and rows of id, interestrates, amount,
 * bx, add time, period and state, where every row field is a string.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class GetZiJinListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class list {
        private String id;
        private String interestrates;
        private String amount;
        private String bx;
        private String addtime;
        private String period;
        /**
         * state is text here, so it is compared as a string, unlike the int state of
         * GoldOrderEntity.Order.
         */
        private String state;

        public String getId() {
            return id;
        }

        public String getInterestrates() {
            return interestrates;
        }

        public String getAmount() {
            return amount;
        }

        public String getBx() {
            return bx;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getPeriod() {
            return period;
        }

        public String getState() {
            return state;
        }
    }

    public static class Data {
        /**
         * An int, so it reads 0 when its key is absent, whatever the length of the row list.
         */
        private int totalCount;
        private List<list> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<list> getList() {
            return list;
        }
    }
}
