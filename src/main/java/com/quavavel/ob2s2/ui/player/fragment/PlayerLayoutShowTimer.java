/*
 * Acts as a one-shot delay: onTick does nothing, and onFinish makes the fragment's playerLayout
 * visible once millisInFuture has passed.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import android.os.CountDownTimer;
import android.view.View;

class PlayerLayoutShowTimer extends CountDownTimer {

    final PlayerBaseFragment fragment;

    PlayerLayoutShowTimer(PlayerBaseFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        fragment.binding.playerLayout.setVisibility(View.VISIBLE);
    }
}
