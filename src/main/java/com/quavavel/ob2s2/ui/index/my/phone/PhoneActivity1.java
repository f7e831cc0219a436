/*
 * Shows the currently bound number from the "phone" extra after a fixed prefix and lets the user
 * start changing it.
 */
package com.quavavel.ob2s2.ui.index.my.phone;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityPhone1Binding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.util.ResourceUtils;

/**
 *
 * 修改手机 - 手机绑定
 */
public class PhoneActivity1 extends PlayerActivity {

    private ActivityPhone1Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_phone1);
        String phone = getIntent().getStringExtra("phone");
        String string = ResourceUtils.getInstance().getString(R.string.format_bound_phone_number);
        // The number is shown as passed, without masking. A missing extra is appended as the text
        // "null" by string concatenation.
        binding.textView.setText(string + phone);

        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens PhoneActivity2 with no extras, since the new number is entered there.
                toActivity(PhoneActivity2.class);
            }
        });
    }
}
