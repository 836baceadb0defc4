package com.daldevan.anxindainew.entity;

import java.util.List;

public class GetExperienceBidListEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<list> list;

        public List<list> getList() {
            return list;
        }
    }

    public static class list {
    }
}
