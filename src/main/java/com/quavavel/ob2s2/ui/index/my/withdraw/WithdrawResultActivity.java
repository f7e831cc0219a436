/*
 * Shows the withdrawal result screen, whose back control just finishes this activity and reveals
 * the page below it on the stack.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.os.Bundle;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.view.PlayerActivity;

public class WithdrawResultActivity extends PlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);

        findViewById(R.id.go_back).setOnClickListener(v -> finish());
    }

}
