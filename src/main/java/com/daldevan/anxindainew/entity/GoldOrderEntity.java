/*
 * Parses one order on the BaseJsonEntity status. Because GoldOrderListEntity reuses Order as its
 * row type, changing Order's fields changes both the detail answer and the list answer.
 */
package com.daldevan.anxindainew.entity;

/**
 * 金币商城的兑换订单 (ShopApi2 GetOrderDetail); Order is also one row of GoldOrderListEntity.
 * state: 0 待发货 (can still be cancelled), 1 已发货, 2 已取消.
 */
public class GoldOrderEntity extends BaseJsonEntity {
    private Order data;

    public Order getData() {
        return data;
    }

    public static class Order {
        private String id;
        private String goodName;
        private String image;
        /**
         * number and gold are ints, so missing keys read 0; gold is taken as the server sent it
         * and is not computed here.
         */
        private int number;
        private int gold;
        /**
         * An absent key reads 0, which is the same value as the state that can still be cancelled,
         * so check that the answer succeeded before acting on it.
         */
        private int state;
        /**
         * stateName is the server's own label and is not derived from state here, so the two could
         * disagree.
         */
        private String stateName;
        private String receiver;
        private String phone;
        private String address;
        private String ctime;

        public String getId() {
            return id;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getImage() {
            return image;
        }

        public int getNumber() {
            return number;
        }

        public int getGold() {
            return gold;
        }

        public int getState() {
            return state;
        }

        public String getStateName() {
            return stateName;
        }

        public String getReceiver() {
            return receiver;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
