/*
 * Holds a list answer: data has list rows and an int totalCount; each row keeps amount and
 * condition as doubles, id, expire, useTime and description2 as strings, and a delete flag.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class RedGagListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class list {
        /**
         * The one mutable field: false unless the answer carries it or setDelete changes it; every
         * other field has only a getter.
         */
        private boolean delete;
        /**
         * Doubles, so a value such as 0.1 is a binary approximation; format it before showing.
         */
        private double amount;
        private double condition;
        private String description2;
        private String id;
        private String expire;
        private String useTime;

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        public double getAmount() {
            return amount;
        }

        public double getCondition() {
            return condition;
        }

        public String getDescription2() {
            return description2;
        }

        public String getId() {
            return id;
        }

        public String getExpire() {
            return expire;
        }

        public String getUseTime() {
            return useTime;
        }
    }

    public static class Data {
        private List<list> list;
        private int totalCount;

        public List<list> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
