/*
 * Adds one page of GoldOrderEntity.Order rows and an int totalCount to the BaseJsonEntity status;
 * totalCount reads 0 when absent.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

/**
 * 金币商城的兑换记录 (ShopApi2 GetOrderList): one page of the user's orders, newest first.
 */
public class GoldOrderListEntity extends BaseJsonEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int totalCount;
        private List<GoldOrderEntity.Order> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<GoldOrderEntity.Order> getList() {
            return list;
        }
    }
}
