/*
 * Parses a list of TicketData rows on the BaseEntity envelope. A row can also be built in code
 * through its constructor, and a delete flag lets the caller mark it.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class HikeTicketEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Not static, so building one in code needs an enclosing HikeTicketEntity instance, as in
     * outer.new TicketData(...).
     */
    public class TicketData {
        private String time;
        private String rate;
        private String expireDate;
        private String id;
        private String useDate;
        private int state;
        private boolean delete;

        /**
         * Converts numbers to text: id 7 becomes "7" and rate 1.5f becomes "1.5". useDate is set
         * to the same time value, and delete starts false.
         */
        public TicketData(int id, String time, float rate, String expireDate, int state) {
            this.id = String.valueOf(id);
            this.time = time;
            this.rate = String.valueOf(rate);
            this.expireDate = expireDate;
            this.useDate = time;
            this.state = state;
        }

        public String getRate() {
            return rate;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public String getId() {
            return id;
        }

        public String getUseDate() {
            return useDate;
        }

        public int getState() {
            return state;
        }

        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }
    }

    public static class Data {
        private List<TicketData> list;

        public List<TicketData> getList() {
            return list;
        }
    }
}
