package com.quavavel.ob2s2.view.adapter.game;

import java.io.Serializable;

/**
 * One product (a bet option) of a game group, and whether the player picked it.
 */
public class ProductsModel implements Serializable {

    private String productId;
    private String productName;
    private String productContent;
    private String odds;
    private boolean select;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductContent() {
        return productContent;
    }

    public String getOdds() {
        return odds;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
