/*
 * Response envelope of a result string, a message and a list of Month entries; it has getters
 * only, and nothing here sets its fields.
 */
package com.daldevan.mydatepicker;

import java.util.List;

/**
 * RObject is returned as stored, with no copy made.
 */
public class SignBean {
    private String Result;
    private String Message;
    private List<Month> RObject;

    public String getResult() {
        return Result;
    }

    public String getMessage() {
        return Message;
    }

    public List<Month> getRObject() {
        return RObject;
    }

}
