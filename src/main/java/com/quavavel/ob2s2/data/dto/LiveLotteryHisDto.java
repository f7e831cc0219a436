/*
 * Read-only list of rows, each pairing a period with its open numbers as strings.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class LiveLotteryHisDto {
    private List<RowsBean> rows;
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private String periods;
        private String openNum;
        public String getPeriods() { return periods; }
        public String getOpenNum() { return openNum; }
    }
}
