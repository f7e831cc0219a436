/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.quavavel.ob2s2.data;

public class getRedPacketsDto {
}
