/*
 * A reply whose Data holds records of the nested class named list, each with id, amount, addtime,
 * state and a cancel flag. Unlike its sibling entities, it does not extend BaseEntity.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class ApplyDrawRecordEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class list {
        private String amount;
        private String addtime;
        private String state;
        /**
         * The only writable field: it starts false and changes only through setCancel.
         */
        private boolean cancel;
        private String id;

        public String getAmount() {
            return amount;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getState() {
            return state;
        }

        public boolean isCancel() {
            return cancel;
        }

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        public String getId() {
            return id;
        }
    }

    public static class Data {
        private List<list> list;

        public List<list> getList() {
            return list;
        }
    }
}
