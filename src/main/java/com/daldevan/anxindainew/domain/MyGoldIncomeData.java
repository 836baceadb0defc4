/*
 * One income record of addtime, amount and type, as strings with getters and setters. amount stays
 * text, so summing records means parsing each value and handling null or malformed entries.
 */
package com.daldevan.anxindainew.domain;

public class MyGoldIncomeData {
    private String addtime;
    private String amount;
    private String type;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
