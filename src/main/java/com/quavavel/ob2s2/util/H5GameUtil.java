/*
 * The login request's LiveData is observed with the activity as lifecycle owner, so each update
 * lands on the activity. A LOADING update shows the activity's loading dialog. Any later update
 * hides it and then either shows the response message or opens WebViewActivity with the game
 * address under the "url" extra.
 */
package com.quavavel.ob2s2.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.obs.applibrary.http.Status;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.view.PlayerActivity;

/**
 * 进入 H5 游戏: 先登录游戏平台取得游戏地址, 再以网页打开
 */
public class H5GameUtil {

    public static void login(String userName, String gameType, String gameCode, String gameId, PlayerActivity activity) {
        if (activity == null) {
            return;
        }
        // Each call adds a new observer, and the owner removes it when the activity is destroyed.
        Webservice.loginGame(userName, gameType, gameCode, gameId).observe(activity, response -> {
            if (response.getStatus() == Status.LOADING) {
                activity.showLoadToast();
                return;
            }
            activity.cancelLoadToast();
            // A null body gives a null url. That url counts as a failure together with an empty
            // one, so the toast shows the server message.
            String url = response.getBody() == null ? null : response.getBody().get("url");
            if (!response.isSuccess() || TextUtils.isEmpty(url)) {
                activity.showToast(response.getMessage());
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            activity.toActivity(WebViewActivity.class, bundle);
        });
    }
}
