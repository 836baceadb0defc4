/*
 * Parses frozen amounts on the BaseEntity envelope: Data wraps a List of list rows, and each row
 * has a frozenName, a name, an amount and an add time as text.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class FrozenInfo2016Entity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The lowercase type shares its name with the field in Data, so in List<list> list the
     * identifier names both the element type and the field.
     */
    public static class list {
        private String frozenName;
        private String name;
        private String amount;
        private String addtime;

        public String getFrozenName() {
            return frozenName;
        }

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }

        public String getAddtime() {
            return addtime;
        }
    }

    public static class Data {
        private List<list> list;

        public List<list> getList() {
            return list;
        }
    }
}
