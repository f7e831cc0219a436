package com.quavavel.ob2s2.view;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.obs.applibrary.view.eyes.Eyes;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: the toasts, navigation, login check and verification go through
 * the PlayerActivity that holds the fragment.
 */
public class PlayerBaseFragment extends Fragment {

    private long lastClickTime;
    private long lastClickTime2;

    /** True registers the fragment on the default EventBus while it exists. */
    protected boolean needEvent() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (needEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** Sets the status bar for this page: black text, as the tab pages do; pages may override it. */
    public void changeBar() {
        Eyes.setBarTextColorBlack(getActivity());
    }

    private PlayerActivity player() {
        return getActivity() instanceof PlayerActivity ? (PlayerActivity) getActivity() : null;
    }

    public boolean checkUnLogin() {
        return player() != null && player().checkUnLogin();
    }

    /** True for a click within a second of the last one. */
    public boolean noMoreClick() {
        long now = System.currentTimeMillis();
        boolean tooSoon = now - lastClickTime < 1000;
        lastClickTime = now;
        return tooSoon;
    }

    /** True for a click within two seconds of the last one. */
    public boolean noMoreClick2() {
        long now = System.currentTimeMillis();
        boolean tooSoon = now - lastClickTime2 < 2000;
        lastClickTime2 = now;
        return tooSoon;
    }

    public void toActivity(Class<?> clazz) {
        toActivity(clazz, null);
    }

    public void toActivity(Class<?> clazz, Bundle bundle) {
        if (player() != null) {
            player().toActivity(clazz, bundle);
        }
    }

    /** The activity's verification; its onVerifySuccess gets the code. */
    public void toVerifyCode() {
        if (player() != null) {
            player().toVerifyCode();
        }
    }

    public void showToast(String msg) {
        if (player() != null) {
            player().showToast(msg);
        } else if (getContext() != null && msg != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadToast() {
        if (player() != null) {
            player().showLoadToast();
        }
    }

    public void showLoadToast(String msg) {
        if (player() != null) {
            player().showLoadToast(msg);
        }
    }

    public void cancelLoadToast() {
        if (player() != null) {
            player().cancelLoadToast();
        }
    }
}
