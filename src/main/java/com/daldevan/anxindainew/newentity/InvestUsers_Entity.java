/*
 * Getter-only shape of a response, extending BaseJsonEntity, whose data holds a list of entries,
 * each with an add time, an amount and a user name. All three are strings, so callers parse the
 * amount and time themselves; unset fields read as null.
 */
package com.daldevan.anxindainew.newentity;

import com.daldevan.anxindainew.entity.BaseJsonEntity;
import java.util.List;

public class InvestUsers_Entity extends BaseJsonEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class list {
        private String addtime;
        private String amount;
        private String uname;

        public String getAddtime() {
            return addtime;
        }

        public String getAmount() {
            return amount;
        }

        public String getUname() {
            return uname;
        }
    }

    public static class Data {
        private List<list> list;

        public List<list> getList() {
            return list;
        }
    }
}
