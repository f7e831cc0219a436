/*
 * Groups the message-center summary. Three notice categories share the AnBean shape (count, type,
 * latest content and time), and a fourth entry holds only a service URL.
 */
package com.quavavel.ob2s2.bean;

public class LoadMassageIndexBean {

    private AnBean pn; //活动通知
    private AnBean on; //交易通知
    private AnBean an; //系统公告
    private OsBean os; //在线客服

    public AnBean getPn() {
        return pn;
    }

    public AnBean getOn() {
        return on;
    }

    public AnBean getAn() {
        return an;
    }

    public OsBean getOs() {
        return os;
    }

    public static class AnBean {
        /**
         * This is an int, so a category missing its count reads as 0, never null.
         */
        private int num;
        private String type;
        private String content;
        private String time;

        public int getNum() {
            return num;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }

    public static class OsBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
