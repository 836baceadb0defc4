/*
 * Parses one page of gold-market goods: Data holds the rows and their totalCount, and each row
 * carries id, price, image, name, fname and inventory as strings.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class GoldMarket_ListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class list {
        private String id;
        /**
         * price and inventory are text, so a numeric check such as stock above zero needs parsing
         * first; GoldMoneyListEntity.loans has the same six fields.
         */
        private String price;
        private String image;
        private String name;
        private String fname;
        private String inventory;

        public String getId() {
            return id;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getFname() {
            return fname;
        }

        public String getInventory() {
            return inventory;
        }
    }

    public static class Data {
        private List<list> list;
        private int totalCount;

        public List<list> getList() {
            return list;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
