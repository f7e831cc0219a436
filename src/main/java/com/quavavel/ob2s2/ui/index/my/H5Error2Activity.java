/*
 * Shows the activity_h5_error2 layout as its whole screen; needSetOrientation is cleared before
 * super.onCreate, so any use of the flag during base setup finds it false.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityH5Error2Binding;
import com.quavavel.ob2s2.view.PlayerActivity;

public class H5Error2Activity extends PlayerActivity {
    private ActivityH5Error2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        needSetOrientation = false;
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_h5_error2);
    }
}
