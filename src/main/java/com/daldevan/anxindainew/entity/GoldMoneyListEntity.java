/*
 * Data holds a page of loans rows, the page's totalCount and the user's totalGold as a double;
 * every row field, price included, is a string.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

/**
 * 金币商城的商品列表 (ShopApi.ashx GetGoodList): one page of goods, their count, and the user's gold.
 */
public class GoldMoneyListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * A double while each row price is text, so a comparison must parse the price first; for
         * example, "120" against 100.0 means the gold falls short.
         */
        private double totalGold;
        private int totalCount;
        private List<loans> list;

        public double getTotalGold() {
            return totalGold;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public List<loans> getList() {
            return list;
        }
    }

    /**
     * Each loans row is one good with the same six string fields as GoldMarket_ListEntity.list:
     * id, name, fname, price, image and inventory.
     */
    public static class loans {
        private String id;
        private String name;
        private String fname;
        private String price;
        private String image;
        private String inventory;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFname() {
            return fname;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public String getInventory() {
            return inventory;
        }
    }
}
