package com.quavavel.ob2s2.util;

import android.text.TextUtils;

import java.util.List;

public class MathUtil {

    /**
     * 从 source[start, end) 中取 size 个的全部组合, 每个组合以 "," 连接放入 result;
     * temp 为长度 size 的缓存, index 为当前填到的位置
     */
    public static void combinationStr(String[] source, String[] temp, int start, int end, int index, int size, List<String> result) {
        if (index == size) {
            result.add(TextUtils.join(",", temp));
            return;
        }
        for (int i = start; i < end; i++) {
            temp[index] = source[i];
            combinationStr(source, temp, i + 1, end, index + 1, size, result);
        }
    }
}
