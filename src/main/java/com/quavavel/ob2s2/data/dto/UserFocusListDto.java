/*
 * Wraps a list of rows, each holding an anchor id, nickname, portrait and a boolean focus flag
 * that defaults to false.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class UserFocusListDto {
    private List<RowsBean> rows;
    public List<RowsBean> getRows() { return rows; }

    public static class RowsBean {
        private String anchorId;
        private String nickname;
        private String headPortrait;
        private boolean focus;
        public String getAnchorId() { return anchorId; }
        public String getNickname() { return nickname; }
        public String getHeadPortrait() { return headPortrait; }
        public boolean isFocus() { return focus; }
        /**
         * The only setter in this file, so a caller can flip one row's flag in place while its
         * other fields stay as read.
         */
        public void setFocus(boolean focus) { this.focus = focus; }
    }
}
