/*
 * Holds an answer whose data part carries one endreport string; the class has no status fields of
 * its own.
 */
package com.daldevan.anxindainew.entity;

public class PostProjectEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String endreport;

        public String getEndreport() {
            return endreport;
        }
    }
}
