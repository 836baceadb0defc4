/*
 * Holds an answer with the status fields of BaseJsonEntity and a data part of amount, condition
 * and expires, all strings, unlike the doubles in RedGagListEntity rows.
 */
package com.daldevan.anxindainew.entity;

public class RedbagCombineEntity extends BaseJsonEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String amount;
        private String condition;
        private String expires;

        public String getAmount() {
            return amount;
        }

        public String getCondition() {
            return condition;
        }

        public String getExpires() {
            return expires;
        }
    }
}
