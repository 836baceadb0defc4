/*
 * Login answer whose data part carries only a userId string, on top of whatever BaseEntity holds.
 */
package com.daldevan.anxindainew.entity;

public class LoginUserEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
