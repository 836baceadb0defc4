/*
 * Base of the status answers that carry errorNo as a number, extended by most of the entities
 * below.
 */
package com.daldevan.anxindainew.entity;

/**
 * The JSON envelope of the module API answers: errorNo (0 = success) as a number, the message shown to the user, and investNo ("0" = the investment went through).
 */
public class BaseJsonEntity {
    /**
     * An int, so a missing key reads 0, which is the same value as success.
     */
    private int errorNo;
    private String message;
    private String investNo;

    public int getErrorNo() {
        return errorNo;
    }

    public String getMessage() {
        return message;
    }

    public String getInvestNo() {
        return investNo;
    }
}
