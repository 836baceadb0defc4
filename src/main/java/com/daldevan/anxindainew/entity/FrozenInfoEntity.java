package com.daldevan.anxindainew.entity;

public class FrozenInfoEntity {
    public static class LoanList {
        private String name;
        private String addtime;
        private String amount;

        public String getName() {
            return name;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }
    }

    public static class DrawList {
        private String name;
        private String addtime;
        private String amount;

        public String getName() {
            return name;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }
    }
}
