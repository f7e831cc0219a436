/*
 * Checks for a newer app build and offers it to the user. checkAppUpdate fetches version info from
 * Webservice, decrypts it with Security, keeps the text before the last comma as JSON for
 * UpdateDto, and compares its sysVer with the versionCode from getLocalVersion. When the build is
 * newer, showAppUpdateDialog asks for external storage permissions first, then opens a dialog
 * whose update button hands the decrypted link to an ACTION_VIEW intent. Toasts and dialogs go to
 * whatever activity ActivityManager reports as current at that moment. toUtf8String is a separate
 * percent-encoding helper.
 */
package com.quavavel.ob2s2.config;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.UpdateDto;
import com.quavavel.ob2s2.ui.index.my.SettingActivity;
import com.quavavel.ob2s2.view.dialog.UpdateTipDialog;
import com.example.obs.applibrary.application.BaseApplication;
import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.util.Security;
import com.example.obs.applibrary.view.ActivityManager;
import com.example.obs.applibrary.view.OnPermissionRequestCallBack;
import com.google.gson.Gson;

/**
 * Function: 更新app
 */
public class AppUtil {

    private static Handler handler = new Handler();
    /**
     * 检查更新
     */
    public static void checkAppUpdate() {
        // observeForever ties the observer to no lifecycle, so the callback runs against whichever
        // screen is in front when the response arrives. Only a SUCCESS status is handled; any
        // other status does nothing.
        Webservice.loadAppVerInfo().observeForever(response -> {
            if (response.getStatus() == Status.SUCCESS) {
                if (!TextUtils.isEmpty(response.getBody())) {
                    try {
                        String resultStr = Security.decryptComId(response.getBody());
                        // The decrypted text carries a trailing part after its last comma, and
                        // everything before that comma is the JSON. For example, "A,B" keeps "A".
                        // With no comma, lastIndexOf gives -1, substring throws, and the catch
                        // below shows the failure toast.
                        int lastSubPosition = resultStr.lastIndexOf(",");
                        String updateJson = resultStr.substring(0, lastSubPosition);
                        UpdateDto update = new Gson().fromJson(updateJson, UpdateDto.class);
                        // The update is offered only when the server version is strictly greater,
                        // so an equal version falls to the else branch. An isForceUpdate of 0
                        // makes the dialog cancelable; any other value forces it.
                        if (update != null && update.getSysVer() > getLocalVersion(BaseApplication.getApplication())) {
                            showAppUpdateDialog(update.getUpdateRemark(), update.getDownloadUrl(), update.getIsForceUpdate() == 0);
                        } else {
                            // The "already latest" toast appears only when the settings screen is
                            // in front, so checks started from other screens stay silent when
                            // there is nothing new.
                            if (ActivityManager.getCurrentActivity() instanceof SettingActivity) {
                                String message = ResourceUtils.getInstance().getString(R.string.already_latest_version);
                                ActivityManager.getCurrentActivity().showToast(message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        String message = ResourceUtils.getInstance().getString(R.string.update_information_acquisition_fail);
                        ActivityManager.getCurrentActivity().showToast(message);
                    }
                } else {
                    String message = ResourceUtils.getInstance().getString(R.string.update_information_acquisition_fail);
                    ActivityManager.getCurrentActivity().showToast(message);
                }
            }
        });
    }

    /**
     * Returns the installed versionCode, or 0 if the package lookup fails. With 0, any positive
     * server version counts as newer.
     */
    public static int getLocalVersion(Context ctx) {
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     */
    public static String getLocalVersionName(Context ctx) {
        String localVersion = "";
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 显示app更新对话框
     * @param updateRemark 更新说明
     * @param apkUrl 下载的地址
     * @param cancelable 是否可取消
     */
    public static void showAppUpdateDialog(String updateRemark, String apkUrl, boolean cancelable) {
        // The link is decrypted once, before the permission request, and the click listener below
        // reuses it.
        final String decryptApk = Security.decryptComId(apkUrl);
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // The dialog is built only after both storage permissions are granted. On denial,
        // requestFailed is empty, so no dialog appears.
        ActivityManager.getCurrentActivity().checkPermissionAndRequest(permissions, new OnPermissionRequestCallBack() {
            @Override
            public void requestFailed(boolean showTips) {

            }

            @Override
            public void requestSuccess() {
                UpdateTipDialog dialog = new UpdateTipDialog(ActivityManager.getCurrentActivity(), R.style.NotTranslucentDialog);
                dialog.setContent(updateRemark);
                dialog.setCancelable(cancelable);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW);
                }
                dialog.setUpdateListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The activity that is current at click time starts the intent, and that
                        // may not be the one that showed the dialog.
                        Uri uri = Uri.parse(decryptApk);
                        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                        ActivityManager.getCurrentActivity().startActivity(intent);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Leaves every char from 0 to 127 unchanged, spaces and '%' included. Each other char becomes
     * "%XX" for each of its UTF-8 bytes. For example, 'é' encodes to bytes C3 A9, which gives
     * "%C3%A9". Every such byte is 0x80 or more, so the hex always has two digits.
     */
    public static String toUtf8String(String s) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0 && c <= 127) {
                sb.append(c);
            } else {
                byte[] b;
                try {
                    b = String.valueOf(c).getBytes("utf-8");
                } catch (Exception ex) {
                    System.out.println(ex);
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    int k = b[j];
                    // Java bytes are signed, so adding 256 maps -61 to 195, which is hex C3.
                    if (k < 0) {
                        k += 256;
                    }
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }

}
