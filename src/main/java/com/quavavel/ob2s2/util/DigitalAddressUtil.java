/*
 * Masks long text in a TextView at display time only.
 */
package com.quavavel.ob2s2.util;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.TextView;

/**
 * 数字钱包地址的显示样式
 */
public class DigitalAddressUtil {

    /**
     * 只显示地址的前 6 位和后 6 位, 中间以 "******" 代替; 之后设置的文字同样处理
     */
    public static void setPassHiddenStyle2(TextView textView) {
        textView.setTransformationMethod(new TransformationMethod() {
            @Override
            public CharSequence getTransformation(CharSequence source, View view) {
                // Text of 12 characters or fewer is shown unchanged. A 20-character value
                // "abcdef12345678uvwxyz" shows as "abcdef******uvwxyz", and getText still returns
                // the full value.
                if (source == null || source.length() <= 12) {
                    return source;
                }
                return source.subSequence(0, 6) + "******" + source.subSequence(source.length() - 6, source.length());
            }

            @Override
            public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
            }
        });
    }
}
