/*
 * Adds a data object with two question strings to the BaseJsonEntity status; each is null when its
 * key is absent.
 */
package com.daldevan.anxindainew.entity;

public class GetPerQuesEntrty extends BaseJsonEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String question1;
        private String question2;

        public String getQuestion1() {
            return question1;
        }

        public String getQuestion2() {
            return question2;
        }
    }
}
