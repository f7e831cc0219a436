/*
 * Runs the app's start screen: onStart checks storage permission, then init starts a ticking
 * progress bar and asks the current host for server status. A failed status call first fetches one
 * backup host on a worker thread from a DNS TXT record and retries. A second failure runs a ping
 * to pick the error code shown by setFail. A good status either shows a maintenance dialog or
 * loads distributor and web config and the user IP, then opens the splash or home screen. The
 * fields count, isReConnected and isStarting are shared between the UI thread and worker threads,
 * and the results go into static fields of Constant, App, CommonConstant and UrlConfig.
 */
package com.quavavel.ob2s2.ui.splash;

import android.Manifest;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.ServerStatusBean;
import com.quavavel.ob2s2.config.UrlConfig;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.GetWebConfigDto;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.SplashScreenEntity;
import com.quavavel.ob2s2.databinding.ActivityStartBinding;
import com.quavavel.ob2s2.global.App;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.player.fragment.game.PokerChipSelectViewModel;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.dialog.MaintenanceDialog;
import com.quavavel.ob2s2.widget.DNSLookup;
import com.example.install.LiveInstall;
import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.use.SwitchConstant;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.CommonConstant;
import com.example.obs.applibrary.util.GsonUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.util.Security;
import com.example.obs.applibrary.view.OnPermissionRequestCallBack;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StartActivity extends PlayerActivity {

    private static final String TAG = "StartActivity";
    private ActivityStartBinding binding;
    private WelcomeViewModel viewModel;
    private AppRepository appRepository = new AppRepository();
    private List<String> mServers = new ArrayList<>();
    /**
     * Decrypted once per instance from a fixed string; requestGet reads the server list from this
     * address.
     */
    private final String baseUrl = Security.decryptComId("&h+n2cBobacYjPxfA6HCtEmih/x9eAgKddScBjTlqSX6Nf+R9snVkGL9bOd+dokm00D3f3ix5MqRBXFe/87g8Gw==");


    /**
     * Finishes this screen either way: a stored entity with sec above 0 opens
     * SplashScreenActivity, while a null entity or sec of 0 goes home.
     */
    private void change2Splash() {
        LiveData<SplashScreenEntity> liveData = appRepository.getSplashScreen();
        liveData.observe(this, new Observer<SplashScreenEntity>() {
            @Override
            public void onChanged(SplashScreenEntity splashScreenEntity) {
                // Detaching on the first value means later database writes cannot launch a second
                // screen.
                liveData.removeObserver(this);
                if (splashScreenEntity != null && splashScreenEntity.getSec() > 0) {
                    toActivity(SplashScreenActivity.class);
                } else {
                    toHomeActivity();
                }
                finish();
            }
        });
    }


    /**
     * True only when the config and its lm, oi, rm and iv parts are all present and each has a
     * non-empty set; an iv whose set is "" makes the caller show #302.
     */
    private boolean checkConfig(GetWebConfigDto config) {
        if (config == null) {
            return false;
        }
        if (config.getLm() == null || config.getOi() == null || config.getRm() == null || config.getIv() == null) {
            return false;
        }
        if (TextUtils.isEmpty(config.getLm().getSet()) || TextUtils.isEmpty(config.getOi().getSet()) ||
                TextUtils.isEmpty(config.getRm().getSet()) || TextUtils.isEmpty(config.getIv().getSet())) {
            return false;
        }
        return true;
    }

    /**
     * False until getSecondHost or requestGet has run, so firstHttp fetches a backup host only on
     * its first failure and goes to the ping after that.
     */
    private boolean isReConnected;
    private long initTimeStamp;
    /**
     * Index into mServers for the host the next firstHttp call uses.
     */
    private int count = 0;

    /**
     * While mServers is empty, the host set in onCreate stays in use. Each call observes a fresh
     * loadServerStatus LiveData and ignores LOADING.
     */
    private void firstHttp() {
        if (mServers.size() > count) {
            UrlConfig.host = mServers.get(count);
        }

        Webservice.loadServerStatus().observe(this, response -> {
            if (response.getStatus() == Status.LOADING) {
                return;
            }
            if (response.isSuccess()) {
                onServerStatusResponse(response.getBody());
            } else {
                if (!isReConnected) {
                    startGet();
                    return;
                }
                // This only advances the index that the next firstHttp call uses. On the last
                // entry, ping decides the failure code; it blocks, so it runs on a worker thread.
                if (count < mServers.size() - 1) {
                    count++;
                    return;
                }
                new Thread(this::startPing).start();
            }
        });
    }

    private Handler handler = new Handler();
    private boolean isStarting;
    private String failMsg = ResourceUtils.getInstance().getString(R.string.error_message_format_network_fail_check_condition);

    /**
     * Adds 1 each second and stops at 19, so only nextStep or a finished state shows 20; starting
     * from 0 it stops after 19 ticks.
     */
    private Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding.progress.getProgress() < 19) {
                binding.progress.setProgress(binding.progress.getProgress() + 1);
                handler.postDelayed(countRunnable, 1000);
            }
        }
    };

    /**
     * Fills the bar to 20 at once and, 200 ms later, shows the new message and resets the bar to
     * 0, which countRunnable then keeps advancing.
     */
    private void nextStep(String result) {
        // Wrapped because getSecondHost and requestGet call this from worker threads.
        runOnUiThread(() -> {
            binding.progress.setProgress(20);
        });
        handler.postDelayed(() -> {
            binding.tvMsg.setText(result);
            binding.progress.setProgress(0);
        }, 200);
    }

    /**
     * The progress tick is queued after the status request is sent; setFail or a maintenance reply
     * removes it.
     */
    private void init() {
        // A return to this screen while a start runs begins no second one; a failure ends it.
        if (isStarting) {
            return;
        }
        isStarting = true;
        String result = ResourceUtils.getInstance().getString(R.string.app_initializing);
        nextStep(result);
        App.firstOpen = true;
        firstHttp();
        handler.postDelayed(countRunnable, 1000);
    }

    /**
     * Clearing isStarting lets the next onStart run init again; removing all handler messages
     * stops the tick and any pending nextStep text that would overwrite the error.
     */
    private void setFail(String failCode) {
        runOnUiThread(() -> {
            isStarting = false;
            binding.tvMsg.setText(failMsg + failCode);
            binding.tvMsg.setTextColor(Color.parseColor("#FF475E"));
            binding.progress.setProgress(10);
            binding.progress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.start_progress_fail));
            handler.removeCallbacksAndMessages(null);
        });
    }

    /**
     * Distributor config is requested alongside and is not waited for; only the web config reply
     * decides whether start goes on.
     */
    private void loadWebConfig() {
        loadDistrbutorConfig();
        nextStep(ResourceUtils.getInstance().getString(R.string.format_optimizing_network));
        // Stores the splash data that change2Splash later reads to choose the next screen.
        appRepository.saveSplashScreenToDbFromWeb();
        // Any final status other than SUCCESS, or a config that fails checkConfig, ends the start
        // with #302.
        viewModel.getWebConfig().observe(this, new Observer<WebResponse<GetWebConfigDto>>() {
            @Override
            public void onChanged(WebResponse<GetWebConfigDto> response) {
                if (response.getStatus() == Status.LOADING) {
                    return;
                }
                if (response.getStatus() == Status.SUCCESS) {
                    if (!checkConfig(response.getBody())) {
                        setFail("【#302】");
                        return;
                    }
                    Constant.webConfig = response.getBody();
                    CommonConstant.lm = Constant.webConfig.getLm().getSet();
                    // A p that is not a number keeps the previous switch.
                    if (response.getBody().getP() != null) {
                        try {
                            Constant.YouQianOp = Integer.parseInt(response.getBody().getP().getSet());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    App.m = response.getBody().getM();
                    //获取是否需要填写邀请码
                    if (response.getBody().getInviteCodeIsNeed() != null) {
                        Constant.inviteCodeIsNeed = response.getBody().getInviteCodeIsNeed().getSet();
                    }
                    getIpFromQQ();
                } else {
                    setFail("【#302】");
                }
            }
        });
    }

    private String getDNS(String url) {
        if (url.contains("https://")) {
            url = url.substring(8);
        }
        DNSLookup dnsLookup = new DNSLookup();
        return dnsLookup.getDnsTxt(url);
    }

    /**
     * getSecondHost does network work and a blocking ping, so it runs on its own thread instead of
     * the main thread.
     */
    private void startGet() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                getSecondHost();
            }
        };
        thread.start();
    }

    /**
     * Reached when the last server also failed: #504 means the device still gets ping replies,
     * #502 means it does not.
     */
    private void startPing() {
        if (isPingOk()) {
            setFail("【#504】");
        } else {
            setFail("【#502】");
        }
    }

    /**
     * Reads an encrypted server list from baseUrl with 5-second timeouts, decrypts it and hands it
     * to parseJson; must run off the main thread because Android forbids network calls there.
     */
    private void requestGet() {
        SwitchConstant.openProxy = false;
        isReConnected = true;
        nextStep(ResourceUtils.getInstance().getString(R.string.format_detecting_network));
        try {
            URL url = new URL(baseUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);        //设置连接超时时间
            connection.setReadTimeout(5000);        //设置读取超时时间
            connection.setUseCaches(true);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.addRequestProperty("Connection", "Keep-Alive");
            // 开启连接
            connection.connect();
            // 如果请求响应码是200，则表示成功
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                String result = streamToString(inputStream);
                // A null result from streamToString is passed straight through here.
                String form = Security.decryptComId(result);
                Log.e(TAG, "Get方式请求成功，result--->" + form);
                parseJson(form);
            } else {
                Log.e(TAG, "Get方式请求失败");
                if (isPingOk()) {
                    setFail("【#503】");
                } else {
                    setFail("【#502】");
                }
            }
            // 关闭连接
            connection.disconnect();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            if (isPingOk()) {
                setFail("【#505】");
            } else {
                setFail("【#502】");
            }
        }
    }

    /**
     * Expects b203.list to be an array whose item i holds its host under key i+1, e.g.
     * [{"1":"h1"},{"2":"h2"}]. Each host gets "/50203/lg" appended before it joins mServers.
     */
    private void parseJson(String result) {
        JsonObject serverObj = new JsonParser().parse(result).getAsJsonObject();
        JsonArray listArray = serverObj.getAsJsonObject("b203").getAsJsonArray("list");
        for (int i = 0; i < listArray.size(); i++) {
            JsonObject hostUrl = listArray.get(i).getAsJsonObject();
            // Keys start at 1, so the first item is read with key "1".
            int key = i + 1;
            String bak = hostUrl.get(key + "").getAsString() + "/50203/lg";
            LogHelper.e("servers", "备用地址＝＝＝＝＝＝");
            LogHelper.e("servers", "cid 203 = " + bak);
            LogHelper.e("servers", "＝＝＝＝＝＝");
            mServers.add(bak);
        }
        // firstHttp observes LiveData with this activity as owner, which must be done on the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                firstHttp();
            }
        });
    }

    /**
     * Finds one backup host: the name is decrypted, its DNS TXT value is decrypted, and
     * "/50203/lg" is appended. The result goes to mServers and firstHttp retries on the UI thread.
     */
    private void getSecondHost() {
        SwitchConstant.openProxy = false;
        isReConnected = true;
        nextStep(ResourceUtils.getInstance().getString(R.string.format_detecting_network));
        try {
            // An empty name or an empty TXT answer ends the start with #503 or #502; an exception
            // ends it with #505 or #502, decided by isPingOk.
            String bgUrl = Security.decryptComId("&F11UC+U+2MYBVr3mGNXwkITidv5OounUV8YJSZjfifU=");
            if (TextUtils.isEmpty(bgUrl)) {
                if (isPingOk()) {
                    setFail("【#503】");
                } else {
                    setFail("【#502】");
                }
                return;
            }

            // A blank TXT value is treated as a failed lookup.
            String dns = getDNS(bgUrl);
            if (!TextUtils.isEmpty(dns)) {
                String result = Security.decryptComId(dns);
                Log.e(TAG, "Get方式请求成功，result--->" + result);
                String bak = result + "/50203/lg";
                LogHelper.e("servers", "备用地址＝＝＝＝＝＝");
                LogHelper.e("servers", "cid 203 = " + bak);
                LogHelper.e("servers", "＝＝＝＝＝＝");

                mServers.add(bak);
                runOnUiThread(() -> firstHttp());
            } else {
                Log.e(TAG, "Get方式请求失败");
                if (isPingOk()) {
                    setFail("【#503】");
                } else {
                    setFail("【#502】");
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            if (isPingOk()) {
                setFail("【#505】");
            } else {
                setFail("【#502】");
            }
        }
    }


    /**
     * Reads 1 KB at a time until read returns -1, closes both streams, and returns null on any
     * exception.
     */
    public String streamToString(InputStream is) {
        try {
            ByteArrayOutputStream  baos = new  ByteArrayOutputStream();
            /* 将流中的数据循环读入到baos里，而不直接使用is.read(buffer),
               是因为网络流很多时候不能一次性读完。*/
            byte[]  buffer = new byte[1024];
            int  len = 0;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            is.close();
            byte[]  result = baos.toByteArray();//把流中的数据转换成字节数组
            // Decodes with the platform default charset.
            return new String(result);  //把字节数组转换为字符串
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }

    }

    /**
     * An instance brought back to the front finishes here before the view model is set, so its
     * start never runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        String versionStr = ResourceUtils.getInstance().getString(R.string.version);
        binding.tvVersion.setText("v" + AppUtil.getLocalVersionName(this) + versionStr);
        isShakeable = true;

        // Each start begins from the local host; firstHttp switches to backup hosts only after
        // they are found.
        UrlConfig.host = UrlConfig.getLocalHostUrl(this);
        Constant.isFirstStartApp = 0;

        savePageJson();

        //被带到前台启动时直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Fewer than 8 stored chips triggers the system chip set; an empty list counts as fewer.
        ViewModelProviders.of(this).get(PokerChipSelectViewModel.class).getPlayerPokerChipList().observe(this, pokerChipList -> {
            if (pokerChipList.size() < 8)
                appRepository.initSystemPokerChip();
        });
        viewModel = ViewModelProviders.of(this).get(WelcomeViewModel.class);
    }

    /**
     * Drops queued ticks and delayed messages so none of them touch the binding after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the body only on SUCCESS, so a failed request keeps the previous value; the load toast
     * is cancelled on any final status.
     */
    private void loadDistrbutorConfig() {
        nextStep(ResourceUtils.getInstance().getString(R.string.format_detecting_network));
        viewModel.loadDistrbutorConfig().observe(this, listWebResponse -> {
            if (listWebResponse.getStatus() == Status.LOADING) {
                return;
            }
            cancelLoadToast();
            if (listWebResponse.getStatus() == Status.SUCCESS) {
                Constant.loadDistrbutorConfigBean = listWebResponse.getBody();
            }
        });
    }

    /**
     * getIpTimes counts finished requests. Success stores the IP and goes on; failure stores ""
     * and asks again, so three failures in a row continue with an empty IP.
     */
    private void getIpFromQQ() {
        if (getIpTimes < 3) {
            viewModel.getIPfromQQ().observe(this, response -> {
                if (response.getStatus() == Status.LOADING) {
                    return;
                }
                // Counted before the status check, so failures and the success both count toward
                // the limit of 3.
                getIpTimes++;
                if (response.getStatus() == Status.SUCCESS) {
                    String userIP = response.getBody();
                    LogHelper.e("IP", "" + userIP);
                    NetworkConfig.getInstance().setUserIP(userIP);
                    liveInstall();
                } else {
                    NetworkConfig.getInstance().setUserIP("");
                    getIpFromQQ();
                }
            });
        } else {
            liveInstall();
        }
    }

    /**
     * Last start step: opens LiveInstall, shows the finish text, then picks the next screen.
     */
    private void liveInstall() {
        LiveInstall.open(this);
        nextStep(ResourceUtils.getInstance().getString(R.string.format_finish));
        change2Splash();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, and every callback outcome below ends in init, which starts
        // again only after a failure.
        checkPermission();
    }

    /**
     * Success, a denied non-main permission, or "continue" in the dialog all go to init; "go
     * authorize" asks again by calling this method.
     */
    public void checkPermission() {
        checkPermissionAndRequest(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new OnPermissionRequestCallBack() {
                    @Override
                    public void requestFailed(boolean isMainPermission) {
                        if (isMainPermission) {
                            String errorMessage = ResourceUtils.getInstance().getString(R.string.error_message_fail_storage_permission_manual_authorization);
                            String continueStringRes = ResourceUtils.getInstance().getString(R.string.continue_step);
                            String goAuthorizeStringRes = ResourceUtils.getInstance().getString(R.string.go_authorize);
                            new AlertDialog.Builder(StartActivity.this)
                                    .setTitle(R.string.important_hint)
                                    .setMessage(errorMessage)
                                    .setCancelable(false)
                                    .setPositiveButton(continueStringRes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            init();
                                        }
                                    })
                                    .setNegativeButton(goAuthorizeStringRes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            checkPermission();
                                        }
                                    })
                                    .show();
                            return;
                        }
                        init();
                    }

                    @Override
                    public void requestSuccess() {
                        init();
                    }
                });
    }

    /**
     * Scans every installed package for one fixed package name.
     */
    public boolean isWeixinAvailable() {
        final PackageManager packageManager = getContext().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True exactly when isWeixinAvailable finds no match.
     */
    private boolean isEmulator2() {
        if (isWeixinAvailable()) {
            LogHelper.e("isWeixinAvailable 检查", "已安装微信");
            return false;
        }
        return true;
    }

    private int getIpTimes = 0;

    /**
     * Decrypts the status body. isUpdate "1" shows the maintenance dialog and halts start without
     * clearing isStarting, so only its refresh button can retry. An empty body, a parse error or
     * any other value goes on to loadWebConfig.
     */
    private void onServerStatusResponse(String body) {
        body = Security.decryptComId(body);
        LogHelper.e("serverStatus", "body: " + body);
        if (!TextUtils.isEmpty(body)) {
            try {
                ServerStatusBean serverStatusBean = GsonUtils.fromJson(body, ServerStatusBean.class);
                // Compared as a string, so a missing isUpdate is not "1" and start continues.
                if ("1".equals(serverStatusBean.isUpdate)) {
                    MaintenanceDialog dialog = new MaintenanceDialog();
                    dialog.setStatusBean(serverStatusBean);
                    dialog.setOnClickRefresh(v -> {
                        long now = System.currentTimeMillis();
                        // At most one refresh per 10 seconds: a press 4 s after the last accepted
                        // refresh only shows a toast.
                        if (now - lastRefreshTime < 10 * 1000) {
                            String refreshMsg = ResourceUtils.getInstance().getString(R.string.error_message_refresh_too_frequently_try_again_in_10_sec);
                            showToast(refreshMsg);
                            return;
                        }
                        lastRefreshTime = now;
                        dialog.dismiss();
                        firstHttp();
                    });
                    String result = ResourceUtils.getInstance().getString(R.string.format_finish);
                    dialog.show(getSupportFragmentManager(), "");
                    binding.progress.setProgress(20);
                    binding.tvMsg.setText(result);
                    // Stops the tick so the bar stays full while the dialog is up.
                    handler.removeCallbacksAndMessages(null);
                } else {
                    loadWebConfig();
                }
            } catch (Exception e) {
                e.printStackTrace();
                loadWebConfig();
            }
        } else {
            loadWebConfig();
        }
    }

    /**
     * Starts at 0, so the first refresh press always passes the 10-second check.
     */
    private long lastRefreshTime;

    /**
     * Maps three route keys to activity class names; the map is rebuilt on every onCreate.
     */
    private void savePageJson() {
        Constant.pageMap = new HashMap<>();
        Constant.pageMap.put("toLive", "com.quavavel.ob2s2.ui.player.PlayerVideoActivity");
        Constant.pageMap.put("toWeb", "com.quavavel.ob2s2.ui.index.my.group.WebViewActivity");
        Constant.pageMap.put("toPromotion", "com.quavavel.ob2s2.ui.promotion.YouQianActivity");
    }

    /**
     * True when some installed activity can handle a fixed URI scheme.
     */
    public boolean isAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getContext().getPackageManager());
        return componentName != null;
    }

    /**
     * Same scan as isWeixinAvailable, for a different fixed package name.
     */
    public boolean isQQClientAvailable() {
        final PackageManager packageManager = getContext().getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends up to 10 pings with a 4-second deadline to a fixed public host. It returns true at the
     * first reply line and false when output ends or an IOException occurs. It blocks, so every
     * caller runs on a worker thread.
     */
    public boolean isPingOk() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("/system/bin/ping -c 10 -w 4 www.baidu.com");
            if (process == null) {
                return false;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            do {
                line = reader.readLine();
                if (line == null) {
                    return false;
                }
                // Reply lines contain "bytes from"; other lines are skipped.
                if (line.contains("bytes from")) {
                    return true;
                }
            }
            while (true);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Ends the ping and closes its output, whether or not a reply came.
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }
}
