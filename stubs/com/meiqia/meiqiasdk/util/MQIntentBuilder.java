// Stand-in for the Meiqia customer-service SDK (not served by any registry): there is no chat screen, so the intent names none.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

public class MQIntentBuilder {

    public MQIntentBuilder(Context context) {
    }

    public Intent build() {
        return new Intent();
    }
}
