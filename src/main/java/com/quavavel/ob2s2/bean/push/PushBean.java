/*
 * Holds a push message's type, its target and a map of string parameters.
 */
package com.quavavel.ob2s2.bean.push;

import java.util.HashMap;

public class PushBean {

    private HashMap<String,String> param;

    private String type;

    private String target;



    public HashMap<String, String> getParam() {
        return param;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the caller's map reference rather than a copy, so later changes to that map show
     * through getParam.
     */
    public void setParam(HashMap<String, String> param) {
        this.param = param;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }

}
