/*
 * The three states a Resource can report: pending, succeeded and failed.
 */
package com.example.obs.applibrary.http;

public enum Status {
    LOADING, SUCCESS, FAILED
}
