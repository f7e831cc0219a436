/*
 * Runs as a started Android service that sends a small tracking request about once a minute while
 * the app has a current activity. onCreate posts the sendLog runnable on a main-thread Handler.
 * Each run fills five numbered parameters on one shared LogLoader, most of them passed through
 * Security.encryptComId, fires the request and schedules the next run. The loop ends when no
 * activity is current, at which point the service stops itself, or when onDestroy removes the
 * pending runnable. The static uid is set from outside and is sent only while non-null.
 */
package com.quavavel.ob2s2.global;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.quavavel.ob2s2.config.UrlConfig;
import com.quavavel.ob2s2.ui.game.GameMainActivity;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.player.PlayerVideoActivity;
import com.example.obs.applibrary.http.LogLoader;
import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.Security;
import com.example.obs.applibrary.view.ActivityManager;

import java.util.Random;

public class LogService extends Service {

    /**
     * Created on the thread that constructs the service, so every sendLog run executes on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    private LogLoader loader = LogLoader.with(UrlConfig.listener());
    public static String uid;

    @Override
    public void onCreate() {
        super.onCreate();
        // Clears any pending posts before starting, so only one chain of sendLog runs is ever
        // scheduled.
        handler.removeCallbacksAndMessages(null);
        handler.post(sendLog);
        LogHelper.e("logservice", "onCreateService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(sendLog);
        LogHelper.e("logservice", "onDestroyService");
        super.onDestroy();
    }

    private Runnable sendLog = new Runnable() {
        @Override
        public void run() {
            LogHelper.e("logservice", "sendLog:" + sendLog);
            NetworkConfig networkConfig = NetworkConfig.getInstance();
            loader.addParamValue("1", AppUtil.getChannelId());
            if (uid != null) loader.addParamValue("2", Security.encryptComId(uid));
            loader.addParamValue("3", Security.encryptComId(networkConfig.getDeviceId()));
            loader.addParamValue("4", Security.encryptComId(networkConfig.getDev_type()));
            // When no activity is current, the service stops without rescheduling, which is what
            // ends the repeating loop.
            if (ActivityManager.getCurrentActivity() == null) {
                LogService.this.stopSelf();
                return;
            }
            // Maps the foreground screen to a code: IndexActivity gives "1", PlayerVideoActivity
            // "2", GameMainActivity "3" and any other screen "4".
            String pageType = "1";
            if (ActivityManager.getCurrentActivity() instanceof IndexActivity) {
                pageType = "1";
            } else if (ActivityManager.getCurrentActivity() instanceof PlayerVideoActivity) {
                pageType = "2";
            } else if (ActivityManager.getCurrentActivity() instanceof GameMainActivity) {
                pageType = "3";
            } else {
                pageType = "4";
            }
            loader.addParamValue("5", Security.encryptComId(pageType));
            loader.load(null);
            // Rescheduling at the end of each run is what keeps the loop alive; removing this call
            // would make one send per service start.
            randomDelaySend();
        }
    };

    /**
     * The next send comes 60 to 69 seconds later: nextInt(10) gives 0 to 9, and 7 gives 60000 +
     * 7000 = 67000.
     */
    private void randomDelaySend() {
        Random random = new Random();
        int nextInt = random.nextInt(10);
        int delayMillis = 60000 + nextInt * 1000;
        handler.postDelayed(sendLog, delayMillis);
    }
}
