/*
 * Shows one image full screen in a zoomable PhotoView, taking the image address from the "url"
 * intent extra.
 */
package com.quavavel.ob2s2.ui.chat;

import android.app.Activity;
import android.os.Bundle;

import com.bm.library.PhotoView;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.util.GlideUtils;

public class ChatImgActivity extends Activity {

    PhotoView mPhotoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_img);
        mPhotoView = findViewById(R.id.img1);
        //开启图片手势
        mPhotoView.enable();


        // Loading starts only after enable() has switched on gestures, and it uses whatever
        // address the launching screen put in the intent.
        GlideUtils.load(getIntent().getStringExtra("url"), mPhotoView);
    }
}
