/*
 * Bundles a game name, an integer amount and a good id into one event object with public fields.
 */
package com.quavavel.ob2s2.bean.event;

public class OrderEvent {

    public String gameName;

    public int amount;

    public String goodId;

    public OrderEvent(String gameName,int amount,String goodId){
        this.gameName = gameName;
        this.amount = amount;
        this.goodId = goodId;
    }
}
