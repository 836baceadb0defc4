/*
 * Holds a user answer on top of BaseEntity: data carries bankAccount, photo, telphone, realName,
 * userName and userVip, all strings.
 */
package com.daldevan.anxindainew.entity;

public class UserInfoBasicEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String bankAccount;
        private String photo;
        /**
         * Spelled telphone; the field name must stay so, since it is matched against the answer's
         * key.
         */
        private String telphone;
        private String realName;
        private String userName;
        private String userVip;

        public String getBankAccount() {
            return bankAccount;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getRealName() {
            return realName;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserVip() {
            return userVip;
        }
    }
}
