/*
 * Shows a bind-result text and, after two seconds, leaves for the screen chosen by
 * Constant.BIND_SUCCESS. The text comes from the "phone" extra, which BindPhoneActivity2 fills
 * with the success message. Back presses only show a toast, so the timer is the way out.
 */
package com.quavavel.ob2s2.ui.index.my.phone;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityBindPhone3Binding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.UserDetailActivity;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.util.ResourceUtils;

/**
 *
 * 个人中心 - 绑定成功
 */
public class BindPhoneActivity3 extends PlayerActivity {

    private ActivityBindPhone3Binding binding;
    private CountDownTimer returnCountDown;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never closes this screen.
        String string = ResourceUtils.getInstance().getString(R.string.auto_return_original_interface_after_two_sec);
        showToast(string);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String phone = getIntent().getStringExtra("phone");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone3);
        binding.textView.setText(phone);

        // Runs 2000 ms in total. onTick does nothing, so only onFinish matters.
        returnCountDown = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                // 1 opens UserDetailActivity, and 2 opens IndexActivity with position "4". Any
                // other value does nothing, and the screen stays open.
                switch (Constant.BIND_SUCCESS){
                    case 1:
                        toActivity(UserDetailActivity.class);
                        finish();
                        break;

                    case 2:
                        Bundle bundle = new Bundle();
                        bundle.putString("position","4");
                        toActivity(IndexActivity.class,bundle);
                        finish();
                        break;
                }
            }
        };
        returnCountDown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from navigating after the activity is destroyed.
        if (returnCountDown != null) {
            returnCountDown.cancel();
            returnCountDown = null;
        }
    }
}
