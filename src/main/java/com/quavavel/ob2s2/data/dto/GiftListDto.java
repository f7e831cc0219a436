/*
 * Read-only list of gift rows, each with id, name, price and image, all strings.
 */
package com.quavavel.ob2s2.data.dto;

import java.util.List;

public class GiftListDto {
    private List<RowsBean> rows;
    /**
     * Has no setter, so it is null unless filled without these methods.
     */
    public List<RowsBean> getRows() { return rows; }

    /** A gift: price in hundredths, img its picture's address. */
    public static class RowsBean {
        private String id;
        private String name;
        /**
         * Kept as text, so converting it to a number is up to the caller.
         */
        private String price;
        private String img;
        public String getId() { return id; }
        public String getName() { return name; }
        public String getPrice() { return price; }
        public String getImg() { return img; }
    }
}
