/*
 * Declares an outer class and a nested static class, neither with fields nor methods.
 */
package com.quavavel.ob2s2.data.dto;

public class VideoFeesDto {

    public static class ManageMentModelBean {
    }
}
