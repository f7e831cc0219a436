/*
 * Holds an id and a type name as read-only strings.
 */
package com.quavavel.ob2s2.data.dto;

public class GoodsTypeListDto {
    private String id;
    private String typeName;
    public String getId() { return id; }
    public String getTypeName() { return typeName; }
}
