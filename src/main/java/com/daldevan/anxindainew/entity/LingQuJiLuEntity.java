/*
 * Parses a list of Entity records, each with an int id, a double amount, add and pass times, a
 * source name and an int state.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class LingQuJiLuEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Entity {
        private int id;
        /**
         * amount is a double and state an int, so absent keys read 0.0 and 0, while the two times
         * stay as text.
         */
        private double amount;
        private String addTime;
        private String passTime;
        private String sourceName;
        private int state;

        public int getId() {
            return id;
        }

        public double getAmount() {
            return amount;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getPassTime() {
            return passTime;
        }

        public String getSourceName() {
            return sourceName;
        }

        public int getState() {
            return state;
        }
    }

    public static class Data {
        private List<Entity> list;

        public List<Entity> getList() {
            return list;
        }
    }
}
