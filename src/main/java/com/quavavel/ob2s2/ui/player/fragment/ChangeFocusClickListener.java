/*
 * Forwards clicks through NoMoreClickListener's onMoreClick hook to the owning fragment's
 * changeFocusState, holding the fragment for the listener's lifetime.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import android.view.View;

import com.quavavel.ob2s2.base.NoMoreClickListener;

class ChangeFocusClickListener extends NoMoreClickListener {

    final PlayerBaseFragment fragment;

    ChangeFocusClickListener(PlayerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onMoreClick(View v) {
        fragment.changeFocusState();
    }
}
