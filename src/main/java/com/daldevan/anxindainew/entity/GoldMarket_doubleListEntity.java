/*
 * One row of a two-column list, built on BaseJsonEntity. Each row holds two independent sets of
 * the same six string fields, one with the _left suffix and one with _right. Nothing links the two
 * sides, so a side that was never set simply returns null from its getters.
 */
package com.daldevan.anxindainew.entity;

/**
 * 金币商城列表实体entity 双列
 *
 */
public class GoldMarket_doubleListEntity extends BaseJsonEntity{

    //左侧
    private String inventory_left;
    /**
     * Every field is a string, including id and price, so arithmetic or numeric comparison needs
     * parsing first; for example, "100" sorts before "99" by text.
     */
    private String id_left;
    private String price_left;
    private String image_left;
    private String name_left;
    private String fname_left;
    //右侧
    private String inventory_right;
    /**
     * The right-hand fields mirror the left ones one for one; a caller filling a row with a single
     * item leaves all of these null and must check them before display.
     */
    private String id_right;
    private String price_right;
    private String image_right;
    private String name_right;
    private String fname_right;

    /**
     * Inventory accessors come before the others but work the same way: they store and return the
     * string as is.
     */
    public String getInventory_left() {
        return inventory_left;
    }

    public void setInventory_left(String inventory_left) {
        this.inventory_left = inventory_left;
    }

    public String getInventory_right() {
        return inventory_right;
    }

    public void setInventory_right(String inventory_right) {
        this.inventory_right = inventory_right;
    }


    public String getId_left() {
        return id_left;
    }

    public void setId_left(String id_left) {
        this.id_left = id_left;
    }

    /**
     * Price is not checked or formatted here; it is returned exactly as stored.
     */
    public String getPrice_left() {
        return price_left;
    }

    public void setPrice_left(String price_left) {
        this.price_left = price_left;
    }

    public String getImage_left() {
        return image_left;
    }

    public void setImage_left(String image_left) {
        this.image_left = image_left;
    }

    public String getName_left() {
        return name_left;
    }

    public void setName_left(String name_left) {
        this.name_left = name_left;
    }

    public String getFname_left() {
        return fname_left;
    }

    public void setFname_left(String fname_left) {
        this.fname_left = fname_left;
    }

    public String getId_right() {
        return id_right;
    }

    public void setId_right(String id_right) {
        this.id_right = id_right;
    }

    public String getPrice_right() {
        return price_right;
    }

    public void setPrice_right(String price_right) {
        this.price_right = price_right;
    }

    public String getImage_right() {
        return image_right;
    }

    public void setImage_right(String image_right) {
        this.image_right = image_right;
    }

    public String getName_right() {
        return name_right;
    }

    public void setName_right(String name_right) {
        this.name_right = name_right;
    }

    public String getFname_right() {
        return fname_right;
    }

    public void setFname_right(String fname_right) {
        this.fname_right = fname_right;
    }
}
