/*
 * Loads an image url into an ImageView through the app's generated Glide API, tied to that view's
 * lifecycle. The variants either crop the image to a circle, or show one drawable both while
 * loading and when the load fails.
 */
package com.quavavel.ob2s2.util;

import android.widget.ImageView;

import com.example.obs.applibrary.util.GlideApp;

public class GlideUtils {

    public static void load(String url, ImageView imageView) {
        GlideApp.with(imageView).load(url).into(imageView);
    }

    public static void loadCircle(String url, ImageView imageView) {
        GlideApp.with(imageView).load(url).circleCrop().into(imageView);
    }

    public static void loadWithPlaceholder(String url, ImageView imageView, int placeholder) {
        GlideApp.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
