/*
 * Base of the answers that report their status as a string; subclasses add their own data field on
 * top.
 */
package com.daldevan.anxindainew.entity;

/**
 * The JSON envelope of the answers whose callers read errorNo as text ("0" = success), with the message shown to the user.
 */
public class BaseEntity {
    /**
     * A String, so a missing key leaves null rather than "0".
     */
    private String errorNo;
    private String message;

    public String getErrorNo() {
        return errorNo;
    }

    public String getMessage() {
        return message;
    }
}
