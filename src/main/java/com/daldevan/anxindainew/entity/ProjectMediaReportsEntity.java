/*
 * Holds an answer whose data is a list of rows, each with title, pname, fbTime and url strings.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class ProjectMediaReportsEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Row type; Data below also has a field named list, of type List<list>, and Java keeps the
     * nested class and that field apart.
     */
    public static class list {
        private String title;
        private String pname;
        private String fbTime;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getPname() {
            return pname;
        }

        public String getFbTime() {
            return fbTime;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Data {
        private List<list> list;

        public List<list> getList() {
            return list;
        }
    }
}
