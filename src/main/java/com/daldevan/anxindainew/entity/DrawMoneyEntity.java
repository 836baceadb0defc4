/*
 * Adds a DrawMoneyData payload to the BaseJsonEntity status; the payload stays null when the
 * answer has none.
 */
package com.daldevan.anxindainew.entity;

import com.daldevan.anxindainew.domain.DrawMoneyData;

public class DrawMoneyEntity extends BaseJsonEntity {
    private DrawMoneyData data;

    public DrawMoneyData getData() {
        return data;
    }
}
