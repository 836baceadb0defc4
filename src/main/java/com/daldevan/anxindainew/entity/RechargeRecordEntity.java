/*
 * Wraps a list of records inside a nested Data object. Each element, of the inner class named
 * list, holds three String fields. The outer class extends BaseEntity and exposes only the data
 * reference.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class RechargeRecordEntity extends BaseEntity {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data and list are both non-static inner classes, so every list element, like Data itself,
     * must be created through an enclosing RechargeRecordEntity.
     */
    public class Data{
        /**
         * Null, not empty, until setList runs, so callers that iterate must check for null first.
         */
        private List<list> list;

        public List<list> getList() {
            return list;
        }

        public void setList(List<list> list) {
            this.list = list;
        }
    }

    public class list{
        /**
         * payAmount is text, so a sum over the list needs each value parsed.
         */
        private String payAmount;
        private String addtime;
        private String payState;

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }
    }
}
