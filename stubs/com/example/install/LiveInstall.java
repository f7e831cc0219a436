// Stand-in for the install-attribution SDK (not served by any registry): records nothing.
package com.example.install;

import android.app.Activity;

public class LiveInstall {

    public static void open(Activity activity) {
    }
}
