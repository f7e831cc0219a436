/*
 * Turns the two bean list types used by home info into JSON text and back with Gson, so Room can
 * store each list as text. Each from/to pair must read exactly what the other writes.
 */
package com.quavavel.ob2s2.data.db;

import androidx.room.TypeConverter;

import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Converters {
    @TypeConverter
    public static String fromGoodsListList(ArrayList<HomeInfoEntity.GoodsListBean> value) {
        return new Gson().toJson(value);
    }
    @TypeConverter
    public static ArrayList<HomeInfoEntity.GoodsListBean> toGoodsListList(String value) {
        // TypeToken keeps the element type despite erasure; without it Gson would fill the list
        // with generic maps instead of beans. A null column comes back as null.
        Type listType = new TypeToken<ArrayList<HomeInfoEntity.GoodsListBean>>() {}.getType();

        return new Gson().fromJson(value, listType);
    }
    @TypeConverter
    public static String fromTurnListList(ArrayList<HomeInfoEntity.TurnListBean> value) {
        return new Gson().toJson(value);
    }
    @TypeConverter
    public static ArrayList<HomeInfoEntity.TurnListBean> toTurnListList(String value) {
        Type listType = new TypeToken<ArrayList<HomeInfoEntity.TurnListBean>>() {}.getType();

        return new Gson().fromJson(value, listType);
    }
}
