/*
 * Sets up the application process. A static block registers SmartRefreshLayout defaults before any
 * layout is built. onCreate starts crash reporting in every process, but analytics, routing and
 * activity tracking only in the main one. The lifecycle callbacks keep two counters: one of live
 * activities, which starts and stops LogService, and one of started activities, which posts
 * "appOnStart" and "appOnStop" on EventBus. Separate helpers walk a view tree and use reflection
 * to wrap each click listener in ProxyOnclickListener, which drops repeat clicks that arrive
 * within a second.
 */
package com.quavavel.ob2s2.global;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.GetWebConfigDto;
import com.example.obs.applibrary.application.BaseApplication;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.util.AppUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xsj.crasheye.Crasheye;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class App extends BaseApplication {

    /**
     * Counts activities between onActivityStarted and onActivityStopped; zero means none is
     * visible, and moving to or from zero drives the appOnStart and appOnStop events.
     */
    private int frontActivityCount = 0;

    static {
        // 刷新
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            //全局设置（优先级最低）
            layout.setHeaderHeight(40);// 头部高度
            layout.setEnableAutoLoadMore(false);//是否启用自动加载更多（默认true）
            layout.setEnableLoadMoreWhenContentNotFull(false);//是否在列表不满一页时候开启上拉加载功能（默认false）
            layout.setEnableOverScrollBounce(false);//是否启用越界回弹
            layout.setEnableOverScrollDrag(false);//是否启用越界拖动（仿苹果效果）
            // With the header height of 40, refresh triggers after a pull of 60, and dragging
            // stops at 120 because of the max drag rate below.
            layout.setHeaderTriggerRate(1.5f);//触发刷新距离 与 HeaderHeight 的比率1.0-10.0f
            layout.setHeaderMaxDragRate(3.0f);//最大拖动高度 与 HeaderHeight 的比率1.0-10.0f
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // The creator builds a new header for each layout, so no header view is shared between
            // layouts.
            ClassicsHeader classicsHeader = new ClassicsHeader(context)
                    .setAccentColor(Color.parseColor("#AAAAAA"))
                    .setEnableLastTime(false)
                    .setTextSizeTitle(12)
                    .setDrawableSize(13)
                    .setDrawableMarginRight(3)
                    ;
            classicsHeader.setBackgroundResource(R.color.page_bg);
            return classicsHeader;
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            ClassicsFooter classicsFooter = new ClassicsFooter(context).setDrawableSize(20)
                    .setAccentColor(Color.parseColor("#878A99"));
            classicsFooter.setBackgroundResource(R.color.page_bg);
            return classicsFooter;
        });
    }

    /**
     * Cleared the first time every started activity has stopped, so it stays true only until the
     * app first leaves the foreground.
     */
    public static boolean firstOpen = true;
    public static String m;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, after super, so that classes outside the primary dex can be
        // loaded before onCreate needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crash reporting is set up before the main-process check, so crashes in any process of
        // the app are covered.
        initCrashEye();
        // Other processes skip analytics, routing, the channel id and the lifecycle counters;
        // isMainProcess compares this process's name with the package name.
        if (isMainProcess()) {
            initBaiduMTJ();
            // AppCache builds its download paths from this value at call time, so it has to be set
            // before AppCache loads anything.
            AppUtil.CHANNEL_ID = "b203";
            registerActivityLifecycleCallbacks(lifecycleCallbacks);
            ARouter.init(this);
            initInvite();
        }
        // Runs in every process, because the WebView directory clash it avoids only arises in
        // processes other than the main one.
        compatibleWebView();
    }

    private void initInvite() {

    }

    private void compatibleWebView() {
        // From Android 9 on, processes of one app may not share a WebView data directory, so each
        // non-main process gets its own suffix; the suffix has to be set before that process
        // creates any WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = AppUtil.getProcessName(this);
            // Takes the text before any colon. A process named like pkg:remote differs from pkg
            // and so gets pkg:remote as its suffix.
            String packageName = getPackageName().split(":")[0];
            if (!packageName.equals(processName)) {//判断不等于默认进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 初始化百度统计
     */
    private void initBaiduMTJ() {
        StatService.setAuthorizedState(this, true);
        StatService.setAppChannel(this, "203", true);
        StatService.setOn(this, 16);
        StatService.setAppVersionName(this, "1.100.1183");
        StatService.setDebugOn(false);
        StatService.enableDeviceMac(this, true);
    }

    private void initCrashEye() {
        Crasheye.setIsBetaVersion(false);
        Crasheye.setChannelID("203");
        Crasheye.setAppVersion("1.100.1183");
        Crasheye.setUserIdentifier("203");
        Crasheye.setLogging(100);//Configures how many activity logs you would like to report when a crash occurs.set it >-1
        Crasheye.init(this, "YOUR_CRASHEYE_APP_KEY");
    }

    /**
     * Registered only in the main process. Plain int counters are enough because lifecycle
     * callbacks arrive on the main thread.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The first activity created starts LogService; activityCount counts activities that
            // have been created but not yet destroyed.
            if (activityCount == 0) {
                LogHelper.e("logservice", "startService");
                Intent intent = new Intent(App.this, LogService.class);
                startService(intent);
            }
            activityCount++;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Going from no started activity to one means the app has come to the foreground. When
            // activity A opens B, B is started before A is stopped, so the count goes 1 to 2 to 1
            // and no stop and start events are posted in between.
            if (frontActivityCount <= 0) {
                EventBus.getDefault().post("appOnStart");
            }
            frontActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The decrement comes first so that the last stop reads zero. At that point the app is
            // in the background, firstOpen is cleared and lastStopTime records the moment.
            frontActivityCount--;
            if (frontActivityCount <= 0) {
                EventBus.getDefault().post("appOnStop");
                firstOpen = false;
                lastStopTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // The last destroyed activity stops LogService; a later onActivityCreated with the
            // count back at zero starts it again.
            activityCount--;
            if (activityCount == 0) {
                LogHelper.e("logservice", "stopService");
                Intent intent = new Intent(App.this, LogService.class);
                stopService(intent);
            }
        }
    };

    /**
     * 是否是主进程
     *
     * @return boolean
     */
    public boolean isMainProcess() {
        // Finds this pid among the running app processes and compares that process's name with the
        // package name; returns false when the pid is not listed.
        int myPid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == myPid) {
                return getApplicationInfo().packageName.equals(processInfo.processName);
            }
        }
        return false;
    }

    public static GetWebConfigDto.OpenIsRegisterBean openIsRegisterBean;

    private long lastStopTime;

    private int activityCount;

    /**
     * Reruns proxyOnClick from the decor view after every global layout pass, so views added or
     * rebuilt later also get the click throttle; the walk starts at depth 5.
     */
    private void fixViewMultiClickInShortTime(Activity activity) {
        ViewTreeObserver treeObserver = activity.getWindow().getDecorView().getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(() -> proxyOnClick(activity.getWindow().getDecorView(), 5));
    }

    /**
     * Skips views that are not VISIBLE, together with all their children, and always wraps leaf
     * views. A ViewGroup is wrapped unless it is a list with depth zero or below; in that case its
     * children get depth 1, while a positive depth rises by one per level. Starting from 5, depth
     * stays positive, so every visible group is wrapped.
     */
    private void proxyOnClick(View view, int depth) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                boolean needSkip = false;
                boolean needProxy = depth > 0;
                // 列表控件跳过代理
                if (viewGroup instanceof AbsListView || viewGroup instanceof ListView) {
                    needSkip = true;
                }
                if (!needSkip || needProxy) {//不跳过
                    proxyClickListenerForView(view);
                    if (needProxy) {
                        depth++;
                    }
                } else {//跳过
                    depth = 1;
                }
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);
                    proxyOnClick(child, depth);
                }
            } else {
                proxyClickListenerForView(view);
            }
        }
    }

    /**
     * Reaches the view's private click listener through the hidden getListenerInfo method and the
     * ListenerInfo.mOnClickListener field, then swaps in a ProxyOnclickListener around it. The
     * instanceof check stops repeated calls, such as one per layout pass, from stacking wrappers.
     * A null listener gets wrapped too, and the wrapper ignores it. Any reflection error is
     * printed and leaves the listener in place.
     */
    public static void proxyClickListenerForView(View view) {
        try {
            Class viewClazz = Class.forName("android.view.View");
            Method listenerInfoMethod = viewClazz.getDeclaredMethod("getListenerInfo");
            if (!listenerInfoMethod.isAccessible()) {
                listenerInfoMethod.setAccessible(true);
            }
            Object listenerInfo = listenerInfoMethod.invoke(view);
            Class listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
            Field clickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener");

            if (clickListenerField != null) {
                if (!clickListenerField.isAccessible()) {
                    clickListenerField.setAccessible(true);
                }
                View.OnClickListener listener = (View.OnClickListener) clickListenerField.get(listenerInfo);
                if (!(listener instanceof ProxyOnclickListener)) {
                    clickListenerField.set(listenerInfo, new ProxyOnclickListener(listener));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps its own lastClickTime, so each wrapped view is throttled separately.
     */
    static  class ProxyOnclickListener implements View.OnClickListener {

        private int MIN_CLICK_DELAY_TIME = 1000;

        private View.OnClickListener onclick;

        private long lastClickTime = 0;

        public ProxyOnclickListener(View.OnClickListener onclick) {
            this.onclick = onclick;
        }

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Passes a click only if more than 1000 ms have gone by since the last one passed.
            // After a pass at t=0, a click at 800 is dropped and one at 1001 passes, and dropped
            // clicks do not reset the timer. The initial value of 0 lets the first click through.
            if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                if (onclick != null) {
                    onclick.onClick(v);
                }
            }

        }
    }


}
