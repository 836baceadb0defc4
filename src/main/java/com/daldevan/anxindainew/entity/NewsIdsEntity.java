/*
 * Holds an answer whose data is a list, not an object; each element carries one int newCount,
 * which reads 0 when the key is absent.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class NewsIdsEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private int newCount;

        public int getNewCount() {
            return newCount;
        }
    }
}
