/*
 * Holds an answer whose data is a list of rows, each with userName, amount and ctime strings.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class projectEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Row type named list, the same as Data's field; the nested class and that field are kept
     * apart by Java.
     */
    public static class list {
        private String userName;
        private String amount;
        private String ctime;

        public String getUserName() {
            return userName;
        }

        public String getAmount() {
            return amount;
        }

        public String getCtime() {
            return ctime;
        }
    }

    public static class Data {
        private List<list> list;

        public List<list> getList() {
            return list;
        }
    }
}
