/*
 * Parses the full detail of one good into Data, which mixes types: price and discounts are
 * doubles, the count, discountPrice and gold balance are ints, inventory and ids are strings, and
 * images is an array.
 */
package com.daldevan.anxindainew.entity;

public class GoldMoneyDetailEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * An int, so it reads 0 when its key is absent.
         */
        private int xgcount;
        /**
         * The getter returns this array itself, so changing an element through it changes this
         * object too; it is null when absent.
         */
        private String[] images;
        private String name;
        /**
         * The field name pirce is kept as spelled, because renaming the field would stop it from
         * being filled from the JSON.
         */
        private double pirce;
        /**
         * Both discounts are doubles while discountPrice and totalGold are ints, so a product of
         * price and discount must be rounded before it is compared with gold.
         */
        private double vipRichesDiscount;
        private double vipPrivilegeDiscount;
        private int discountPrice;
        private int totalGold;
        private String inventory;
        private String orderPageImage;
        private String id;
        private String fname;
        private String typeId;
        private String introduction;

        public int getXgcount() {
            return xgcount;
        }

        public String[] getImages() {
            return images;
        }

        public String getName() {
            return name;
        }

        public double getPirce() {
            return pirce;
        }

        public double getVipRichesDiscount() {
            return vipRichesDiscount;
        }

        public double getVipPrivilegeDiscount() {
            return vipPrivilegeDiscount;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public int getTotalGold() {
            return totalGold;
        }

        public String getInventory() {
            return inventory;
        }

        public String getOrderPageImage() {
            return orderPageImage;
        }

        public String getId() {
            return id;
        }

        public String getFname() {
            return fname;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
