/*
 * Here data is a plain string, not an object as in most entities of this package.
 */
package com.daldevan.anxindainew.entity;

/**
 * The balance-interest service agreement: its HTML in data.
 */
public class XieXiEntity extends BaseJsonEntity {
    private String data;

    public String getData() {
        return data;
    }
}
