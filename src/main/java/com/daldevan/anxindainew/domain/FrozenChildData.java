/*
 * One line of a FrozenData list: name, amount and addtime as raw strings, with setters only.
 */
package com.daldevan.anxindainew.domain;

public class FrozenChildData {
    private String addtime;
    private String amount;
    private String name;

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setName(String name) {
        this.name = name;
    }
}
