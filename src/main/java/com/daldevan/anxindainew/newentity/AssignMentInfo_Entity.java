/*
 * Getter-only shape of a response whose data carries one fee as a string, which reads as null when
 * unset.
 */
package com.daldevan.anxindainew.newentity;

public class AssignMentInfo_Entity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String fee;

        public String getFee() {
            return fee;
        }
    }
}
