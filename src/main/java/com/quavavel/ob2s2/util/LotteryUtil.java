/*
 * Sets a dice picture from the text of a drawn number by using the image level of one drawable.
 * Text that is not a number, or that is out of range, leaves the view unchanged.
 */
package com.quavavel.ob2s2.util;

import android.widget.ImageView;

import com.quavavel.ob2s2.R;

public class LotteryUtil {

    /**
     * 快三骰子: "1" 到 "6" 显示对应点数的图片
     */
    public static void showProductImage(ImageView imageView, String number) {
        int point;
        try {
            // A null number throws here and is caught, so the method returns. For example, " 4 "
            // trims to 4 and passes.
            point = Integer.parseInt(number.trim());
        } catch (Exception e) {
            return;
        }
        if (point < 1 || point > 6) {
            return;
        }
        imageView.setImageResource(R.drawable.util_dice);
        // The level picks the face inside util_dice, so "3" sets level 3.
        imageView.setImageLevel(point);
    }
}
