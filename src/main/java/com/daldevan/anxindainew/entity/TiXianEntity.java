/*
 * A flat record of six documented String fields, three hint fields and a list of TiXianListEntity,
 * all with plain accessors. Unlike most sibling entities, it extends no base class and has no
 * error code, message or nested Data wrapper. Values are stored and returned exactly as set, so
 * any number in the text fields must be parsed by the caller.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class TiXianEntity {

    /**
     * id
     */

    private String id;
    /**
     * 提现金额
     */
    private String amount;
    /**
     * 提现时间
     */
    private String addtime;
    /**
     * 提现属性名，人工审核时间
     */
    private String confirmtime;
    /**
     * 对应提现金额
     */
    private String realamount;
    /**
     * 提现处理状态
     */
    private String state;
    /**
     * These three hint fields mix types: title_hint and num_hint are text and read null when
     * unset, while image_hint is an int that reads 0 until it is set.
     */
    private String title_hint;
    private int image_hint;
    private String num_hint;

    /**
     * Null until setList runs. The setter keeps the caller's list reference rather than a copy, so
     * later changes to that list show through getList.
     */
    private List<TiXianListEntity> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getConfirmtime() {
        return confirmtime;
    }

    public void setConfirmtime(String confirmtime) {
        this.confirmtime = confirmtime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTitle_hint() {
        return title_hint;
    }

    public void setTitle_hint(String title_hint) {
        this.title_hint = title_hint;
    }

    public List<TiXianListEntity> getList() {
        return list;
    }

    public void setList(List<TiXianListEntity> list) {
        this.list = list;
    }

    /**
     * amount and realamount are separate Strings, and nothing here checks or computes one from the
     * other.
     */
    public String getRealamount() {
        return realamount;
    }

    public void setRealamount(String realamount) {
        this.realamount = realamount;
    }

    public String getNum_hint() {
        return num_hint;
    }

    public void setNum_hint(String num_hint) {
        this.num_hint = num_hint;
    }

    public int getImage_hint() {
        return image_hint;
    }

    public void setImage_hint(int image_hint) {
        this.image_hint = image_hint;
    }
}
