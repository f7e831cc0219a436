/*
 * Empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.quavavel.ob2s2.data.dto;

public class GoodsWntjDto {
}
