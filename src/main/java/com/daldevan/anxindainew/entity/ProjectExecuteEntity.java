/*
 * Holds an answer whose data gives name, jianjie, img and description as strings, the same fields
 * as ProjectPartyEntity's data; field order has no effect on reading.
 */
package com.daldevan.anxindainew.entity;

public class ProjectExecuteEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String name;
        private String jianjie;
        private String img;
        private String description;

        public String getName() {
            return name;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getImg() {
            return img;
        }

        public String getDescription() {
            return description;
        }
    }
}
