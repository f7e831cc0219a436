/*
 * Wraps a single code string in an event object with a public field.
 */
package com.quavavel.ob2s2.bean.event;

public class VerifyEvent {

    public String code;

    public VerifyEvent(String code){
        this.code = code;
    }
}
