/*
 * Holds the form state that outlives the activity view, namely the chosen wallet type and the
 * default flag, and forwards requests to Webservice. bind and getDigitalWalletList start a new
 * request and return its LiveData on every call.
 */
package com.quavavel.ob2s2.ui.index.my.digital_wallet;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

import java.util.List;

public class BindDigitalWalletViewModel extends AndroidViewModel {

    private final Webservice webservice = new Webservice();
    /**
     * Null until a type is chosen in the sheet.
     */
    private DigitalWalletBean selected;
    /**
     * 1 when the new wallet should be the default, otherwise 0; starts at 0 to match an unchecked
     * switch.
     */
    private int isDefault = 0;


    public BindDigitalWalletViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<WebResponse<String>> bind(String typeId, String address, int isDefault, String walletPwd, String remark){
        return webservice.addDigitalWallet(typeId, address, isDefault, walletPwd, remark);
    }

    public LiveData<WebResponse<List<DigitalWalletBean>>> getDigitalWalletList() {
        return webservice.loadDigitalWalletList(getApplication());
    }

    public DigitalWalletBean getSelectedWallet() {
        return selected;
    }

    public int isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault?1:0;
    }

    public void setSelectedWallet(DigitalWalletBean selectedWallet) {
        this.selected = selectedWallet;
    }
}
