/*
 * Result screen whose back button opens the deposit screen and finishes this one, so the result
 * screen does not stay on the back stack.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import android.os.Bundle;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.view.PlayerActivity;

public class RechargeResultActivity extends PlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);

        findViewById(R.id.go_back).setOnClickListener(v -> {
            toActivity(RechargeActivity.class);
            finish();
        });
    }
}
