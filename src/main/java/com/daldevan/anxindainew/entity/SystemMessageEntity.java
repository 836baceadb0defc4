/*
 * Holds an answer whose data has a messages list; each message carries title, content and addTime
 * strings, int read and id, and a select flag.
 */
package com.daldevan.anxindainew.entity;

import java.util.List;

public class SystemMessageEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class MessageData {
        /**
         * select and read are the only fields with setters, so a screen can change them in place
         * without a new answer.
         */
        private boolean select;
        private String title;
        private String content;
        private String addTime;
        /**
         * An int, not a boolean; this class gives its values no meaning, so keep whatever the
         * answer sends.
         */
        private int read;
        private int id;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAddTime() {
            return addTime;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public int getId() {
            return id;
        }
    }

    public static class Data {
        private List<MessageData> messages;

        public List<MessageData> getMessages() {
            return messages;
        }
    }
}
