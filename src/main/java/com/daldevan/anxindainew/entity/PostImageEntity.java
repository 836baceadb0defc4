/*
 * Holds an answer whose data part carries one url string, which is null when the key is missing.
 */
package com.daldevan.anxindainew.entity;

public class PostImageEntity extends BaseJsonEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
