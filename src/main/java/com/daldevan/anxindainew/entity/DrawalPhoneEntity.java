/*
 * Adds a data object holding a single mobile string to the BaseJsonEntity status; mobile is null
 * when its key is absent.
 */
package com.daldevan.anxindainew.entity;

public class DrawalPhoneEntity extends BaseJsonEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
