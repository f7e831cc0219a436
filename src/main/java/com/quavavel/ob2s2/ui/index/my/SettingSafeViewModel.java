/*
 * Turns a picker index into the month count the server expects and starts the request through
 * Webservice. The resulting LiveData is returned to the activity to observe.
 */
package com.quavavel.ob2s2.ui.index.my;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

public class SettingSafeViewModel extends ViewModel implements LifecycleObserver {
    private Webservice webservice;

    public SettingSafeViewModel() {
        this.webservice = new Webservice();
    }

    // Maps the picker index to the number of months sent to the server
    public LiveData<WebResponse<String>> modifyUserExpireDate(int select) {
        // "6" is the default, so it covers index 1 and any unexpected index. For example, 0
        // becomes "3", 2 becomes "12", and 5 falls back to "6".
        String date = "6";
        switch (select) {
            case 0:
                date = "3";
                break;
            case 2:
                date = "12";
                break;
        }
        // This uses the static Webservice method rather than the webservice field.
        return Webservice.modifyUserExpireDate(date);
    }
}
