/*
 * Adds to BaseEntity a nested Data carrying one available string, read through
 * getData().getAvailable(); getData returns null if it is unset.
 */
package com.daldevan.anxindainew.entity;

public class ApplyDrawInfoEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String available;

        public String getAvailable() {
            return available;
        }
    }
}
