/*
 * Holds an answer with a message string and a data list of settings, each with int id, system,
 * email and sms values.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class TongZhiSheZhiEntity {
    private String message;
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class DetailData {
        private int id;
        /**
         * Plain ints that read 0 when absent, so a missing key looks the same as an explicit 0.
         */
        private int system;
        private int email;
        private int sms;

        public int getId() {
            return id;
        }

        public int getSystem() {
            return system;
        }

        public int getEmail() {
            return email;
        }

        public int getSms() {
            return sms;
        }
    }

    public static class Data {
        private List<DetailData> settings;

        public List<DetailData> getSettings() {
            return settings;
        }
    }
}
