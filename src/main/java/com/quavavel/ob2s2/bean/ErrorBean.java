package com.quavavel.ob2s2.bean;

/**
 * 弹幕回复余额不足 (501) 时发出的事件
 */
public class ErrorBean {
}
