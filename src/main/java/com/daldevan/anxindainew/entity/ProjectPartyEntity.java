/*
 * Holds an answer whose data gives img, jianjie, name and description strings; its shape matches
 * ProjectExecuteEntity's data, but the two are separate types and one can't be passed where the
 * other is expected.
 */
package com.daldevan.anxindainew.entity;

public class ProjectPartyEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String img;
        private String jianjie;
        private String name;
        private String description;

        public String getImg() {
            return img;
        }

        public String getJianjie() {
            return jianjie;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }
}
