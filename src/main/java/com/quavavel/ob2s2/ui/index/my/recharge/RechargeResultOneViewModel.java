/*
 * Holds the login info, loaded from AppRepository's database when the ViewModel is created, and a
 * RechargeOrderDto that callers set and read. It makes no network calls.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;
import com.quavavel.ob2s2.data.dto.RechargeOrderDto;

public class RechargeResultOneViewModel extends ViewModel {

    private AppRepository appRepository;

    private LiveData<LoginInfoEntity> loginInfo;


    public LiveData<LoginInfoEntity> getLoginInfo() {
        return loginInfo;
    }

    private RechargeOrderDto rechargeOrderDto;

    public RechargeOrderDto getRechargeOrderDto() {
        return rechargeOrderDto;
    }

    public void setRechargeOrderDto(RechargeOrderDto rechargeOrderDto) {
        this.rechargeOrderDto = rechargeOrderDto;
    }

    public RechargeResultOneViewModel() {
        appRepository = new AppRepository();
        // Loaded once per ViewModel instance; observers get the LiveData that AppRepository
        // returns.
        loginInfo = appRepository.loadDbLoginInfo();
    }
}
