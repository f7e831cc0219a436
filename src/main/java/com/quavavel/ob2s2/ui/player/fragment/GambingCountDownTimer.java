/*
 * Counts down the fragment's betting time. Each tick takes one second off liveGameBean, shows the
 * formatted time or the closed text, and posts the bean on EventBus; on finish the fragment's
 * startCount is called.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import android.os.CountDownTimer;

import com.quavavel.ob2s2.R;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;

import org.greenrobot.eventbus.EventBus;

class GambingCountDownTimer extends CountDownTimer {

    final PlayerBaseFragment fragment;

    GambingCountDownTimer(PlayerBaseFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long l) {
        // Always subtracts 1000 ms, whatever countDownInterval was given and without using the l
        // argument.
        fragment.liveGameBean.setTime(fragment.liveGameBean.getTime() - 1000);
        String endRun = ResourceUtils.getInstance().getString(R.string.during_gambing_close);
        // A time that has gone negative, such as -1000, shows the during_gambing_close text
        // instead of a formatted time.
        String time = fragment.liveGameBean.getTime() >= 0 ? FormatUtils.timeParse(fragment.liveGameBean.getTime()) : endRun;
        fragment.binding.countView.setTime(time);

        EventBus.getDefault().post(fragment.liveGameBean);
    }

    @Override
    public void onFinish() {
        fragment.startCount();
    }
}
