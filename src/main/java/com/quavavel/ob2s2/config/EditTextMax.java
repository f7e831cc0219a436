/*
 * Filters edits so that the field's resulting text must parse as a float inside an inclusive
 * range. The bounds may be given in either order.
 */
package com.quavavel.ob2s2.config;

import android.text.InputFilter;
import android.text.Spanned;

public class EditTextMax implements InputFilter {

    private float min, max;//定义最大值和最小值

    public EditTextMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    /**
     * The bounds are parsed with Integer.parseInt, so a string such as "1.5" throws
     * NumberFormatException here.
     */
    public EditTextMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    //判断字符是否在最大值和最小值范围内
    private boolean isInRange(float a,float b, float c) {
        if(b>a){
            if (c >= a && c <= b) {
                return true;
            } else {
                return false;
            }
        }else{
            if (c >= b && c <= a) {
                return true;
            } else {
                return false;
            }
        }

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            //输出处理后的文本
            String content = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());//新的输入放在光标处替换选中部分，即输入框将有的文本
            // Partial input such as "-" or "." fails to parse and is rejected. With min 1 and max
            // 100, typing "0" after "1" gives "10" and is accepted, while "1000" is rejected.
            float value = Float.parseFloat(content);//将某段文本转换成float型数值
            if (isInRange(min, max, value)){//判断是否在这个金额范围内
                return null;//为null表示采用输入的新content值
            }
        } catch (Exception ignored) {
        }
        // Returning "" drops the typed characters. A deletion already has an empty source, so it
        // still goes through.
        return "";//表示不能做出新修改，保留原值。（“”  不给输入）
    }

}
