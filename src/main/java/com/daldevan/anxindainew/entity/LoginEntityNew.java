/*
 * Adds a DataBean to the BaseJsonEntity status, holding the int userId, which reads 0 when absent,
 * and the userName.
 */
package com.daldevan.anxindainew.entity;

public class LoginEntityNew extends BaseJsonEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String userName;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
