/*
 * One page of event notices: the rows on this page, the total number of pages and this page's
 * number, with every row's fields held as strings.
 */
package com.quavavel.ob2s2.bean;

import java.util.List;

public class EventNoticeBean {

    /**
     * Null until filled, since it has no default.
     */
    private List<EventBean> rows;
    private int totalPages;
    private int pageNum;

    public List<EventBean> getRows() {
        return rows;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getPageNum() {
        return pageNum;
    }

    public static class EventBean {
        private String title;
        private String content;
        private String contentUrl;
        /**
         * Stored as a string, so it is compared as text, "0" or "1", and not as a number.
         */
        private String isExpire; //0 已过期 1 进行中
        private String startTime;
        private String cr;
        private String ti;
        private String am;
        private String re;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getIsExpire() {
            return isExpire;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getCr() {
            return cr;
        }

        public String getTi() {
            return ti;
        }

        public String getAm() {
            return am;
        }

        public String getRe() {
            return re;
        }
    }
}
