/*
 * Getter-only shape of a response whose data holds a list of records, each with state, principal,
 * addTime and fee. Every value, amounts and times included, is kept as a string, so callers parse
 * numbers themselves; unset fields read as null.
 */
package com.daldevan.anxindainew.newentity;

import java.util.List;

public class AssignMentHistoryList_Entity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class list {
        private String state;
        private String principal;
        private String addTime;
        private String fee;

        public String getState() {
            return state;
        }

        public String getPrincipal() {
            return principal;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getFee() {
            return fee;
        }
    }

    public static class Data {
        private List<list> list;

        public List<list> getList() {
            return list;
        }
    }
}
