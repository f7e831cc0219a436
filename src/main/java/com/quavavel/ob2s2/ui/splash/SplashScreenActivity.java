/*
 * Shows a splash image with a countdown "skip" label before moving to the home screen, driven by
 * the view model's splash entity LiveData. onCreate binds the layout and observes the entity once:
 * a null entity leaves at once, otherwise a CountDownTimer stored in a field updates the label and
 * navigates home when it ends. Tapping the label skips ahead, and tapping the image opens the
 * entity's URL in a web page.
 */
package com.quavavel.ob2s2.ui.splash;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.LoadDistrbutorConfigBean;
import com.quavavel.ob2s2.data.db.entity.SplashScreenEntity;
import com.quavavel.ob2s2.databinding.ActivitySplashScreenBinding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.use.UserInfoManager;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.util.ResourceUtils;

public class SplashScreenActivity extends PlayerActivity {
    private SplashScreenViewModel viewModel;
    private ActivitySplashScreenBinding binding;
    private CountDownTimer countDownTimer;
    private Handler handler;

    /**
     * Ignores LOADING emissions, then dismisses the load toast for any final status and stores the
     * body in the global Constant field only on SUCCESS.
     */
    private void loadDistrbutorConfig(){
        viewModel.loadDistrbutorConfig().observe(this, new Observer<WebResponse<LoadDistrbutorConfigBean>>() {
            @Override
            public void onChanged(WebResponse<LoadDistrbutorConfigBean> response) {
                if (response.getStatus() == Status.LOADING) {
                    return;
                }
                cancelLoadToast();
                if (response.getStatus() == Status.SUCCESS) {
                    Constant.loadDistrbutorConfigBean = response.getBody();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelProviders.of(this).get(SplashScreenViewModel.class);
        handler = new Handler();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        binding.setLifecycleOwner(this);

        // The timer is cancelled first so its onFinish cannot navigate a second time after this
        // activity has already finished.
        binding.timeText.setOnClickListener(view -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            toHomeActivity();
            finish();
        });

        viewModel.getScreenEntityLiveData().observe(this, new Observer<SplashScreenEntity>() {
            @Override
            public void onChanged(SplashScreenEntity splashScreenEntity) {
                // Detaching here means only the first emitted entity is handled, so later updates
                // to the same LiveData cannot restart the timer or reload the image.
                viewModel.getScreenEntityLiveData().removeObserver(this);
                // With no splash entity there is nothing to show, so the activity goes straight to
                // the home screen.
                if (splashScreenEntity == null) {
                    if (UserInfoManager.isLogin(SplashScreenActivity.this)) {
                        toHomeActivity();
                        finish();
                    } else {
                        toHomeActivity();
                        finish();
                    }
                    return;
                }
                String skipText = ResourceUtils.getInstance().getString(R.string.format_skip);

                GlideUtils.load(splashScreenEntity.getImg(), binding.splashImage);
                binding.timeText.setText(skipText + splashScreenEntity.getSec() + "S)");
                // The extra 100 ms keeps the whole-second display from dropping early: for 3
                // seconds the total is 3100, and ticks near 3100, 2100 and 1100 ms show 3, 2 and 1
                // after integer division.
                countDownTimer = new CountDownTimer(splashScreenEntity.getSec() * 1000+100, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        Log.e("text",millisUntilFinished+"");
                        binding.timeText.setText(skipText + millisUntilFinished / 1000 + "S)");
                    }

                    @Override
                    public void onFinish() {

                        if (UserInfoManager.isLogin(SplashScreenActivity.this)) {

                           // 跳转到首页
                            toHomeActivity();
                            finish();
                        } else {

                            toHomeActivity();
                            finish();
                        }
                    }
                };

                countDownTimer.start();

                // With an empty URL the tap does nothing and the countdown keeps running;
                // otherwise the URL and title go to the web page under the keys "url" and "title".
                binding.splashImage.setOnClickListener(view -> {
                    //跳转到设定好的页面
                    if (TextUtils.isEmpty(splashScreenEntity.getUrl()))return;
                    Bundle bundle = new Bundle();
                    bundle.putString("url", splashScreenEntity.getUrl());
                    bundle.putString("title", splashScreenEntity.getTt());

                    toActivity(WebViewActivity.class, bundle);
                    finish();
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from opening the home screen after this activity is
        // gone, for example after leaving through the image tap.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
