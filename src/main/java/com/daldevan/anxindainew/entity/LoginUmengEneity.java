/*
 * Holds a login answer whose data part carries userId, passLevel, userName and pwd, all kept as
 * strings.
 */
package com.daldevan.anxindainew.entity;

public class LoginUmengEneity {
    /**
     * Stays null when the answer has no data key, so check getData() before reading its fields.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String userId;
        private String passLevel;
        private String userName;
        private String pwd;

        public String getUserId() {
            return userId;
        }

        public String getPassLevel() {
            return passLevel;
        }

        public String getUserName() {
            return userName;
        }

        public String getPwd() {
            return pwd;
        }
    }
}
