// Stand-in for the Meiqia customer-service SDK (not served by any registry): there is no chat service to start, so init always fails and callers take their web fallback.
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    private static final int ERROR_CODE_UNAVAILABLE = -1;

    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onFailure(ERROR_CODE_UNAVAILABLE, "customer service client not available");
    }
}
