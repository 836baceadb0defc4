/*
 * Parses a list of coupons into TicketData rows holding a pass time, an amount, an id and an
 * activate condition, all as text; there is no envelope.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class InvestTicketEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * A different type from HikeTicketEntity.TicketData, which has the same simple name, so
     * imports must pick the right one.
     */
    public static class TicketData {
        private String passTime;
        private String amount;
        private String id;
        private String activateCondition;

        public String getPassTime() {
            return passTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }

        public String getActivateCondition() {
            return activateCondition;
        }
    }

    public static class Data {
        /**
         * The list field is named coupons while its rows are TicketData; it is null when the key
         * is absent.
         */
        private List<TicketData> coupons;

        public List<TicketData> getCoupons() {
            return coupons;
        }
    }
}
