package com.quavavel.ob2s2.bean;

/**
 * 充值下单的返回
 */
public class addRechargeOrderNewBean {
}
