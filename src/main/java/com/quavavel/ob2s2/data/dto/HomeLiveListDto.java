/*
 * One page of live-list rows together with the page number and the total page count. All members
 * are read-only.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class HomeLiveListDto {
    private List<RowsBean> rows;
    /**
     * Primitive ints, so both read 0 when absent; a caller comparing them sees 0 of 0 in that
     * case.
     */
    private int totalPages;
    private int pageNum;
    public List<RowsBean> getRows() { return rows; }
    public int getTotalPages() { return totalPages; }
    public int getPageNum() { return pageNum; }

    public static class RowsBean {
        private String gn;
        /**
         * The one int among the row's fields, defaulting to 0 rather than null.
         */
        private int fe;
        private String ar;
        private String on;
        private String cu;
        private String aid;
        private String vn;
        private String an;
        public String getGn() { return gn; }
        public int getFe() { return fe; }
        public String getAr() { return ar; }
        public String getOn() { return on; }
        public String getCu() { return cu; }
        public String getAid() { return aid; }
        public String getVn() { return vn; }
        public String getAn() { return an; }
    }
}
