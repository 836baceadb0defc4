/*
 * Pairs a type string with a list of Days through plain getters and setters; the list is stored
 * and returned without copying.
 */
package com.daldevan.mydatepicker;

import java.util.List;

public class Month {
    private String Type;
    private List<Days> T;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public List<Days> getT() {
        return T;
    }

    public void setT(List<Days> days) {
        this.T = days;
    }
}
