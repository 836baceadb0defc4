/*
 * One payment history row of addtime, amount and state, each a string with a getter and a setter.
 * state is free text here, so any mapping of it to a label or a check is done by the caller.
 */
package com.daldevan.anxindainew.domain;

public class PayHistoryData {
    private String addtime;
    private String amount;
    private String state;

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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
