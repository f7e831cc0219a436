/*
 * Exposes the withdraw screen's network calls, which are a minimum-amount query, the user profile,
 * the bound bank cards and a withdraw order, each as LiveData from its own Webservice. It also
 * holds the bank list, the chosen bank card and the user centre data that the screen stores here,
 * so they last as long as this ViewModel. Every request starts on each call, and the screen
 * observes the result.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.WithdrawInfoBean;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.UserCenterEntity;
import com.quavavel.ob2s2.data.dto.UserBankListDto;
import com.example.obs.applibrary.http.WebResponse;

public class WithdrawViewModel extends ViewModel {



    private Webservice webservice = new Webservice();

    /**
     * Last bank list handed in through the setter; it is null until the screen sets it.
     */
    private UserBankListDto userBankListDto;

    /**
     * Card picked from the list for the withdraw; it is null until setBank is called.
     */
    private UserBankListDto.RowsBean bank;

    private UserCenterEntity userCenterEntity;

    public LiveData<WebResponse<WithdrawInfoBean>> loadWithDrawMin() {
        return webservice.loadWithDrawMin();
    }

    public LiveData<WebResponse<UserCenterEntity>> getUserInfo(){
        return webservice.loadUserInfo();
    }

    public LiveData<WebResponse<UserBankListDto>> loadBankList() {
        // Asks for the first page with up to 50 cards, so any card past the 50th is never loaded
        // here.
        return webservice.loadUserBankList(1, 50);
    }

    public LiveData<WebResponse<String>> withdraw(String operAmount, String bankCardPassword,
                                                  String bankId, String subBankName) {
        return webservice.addWithdrawOrder(operAmount, bankCardPassword, bankId, subBankName);
    }

    public UserBankListDto getUserBankListDto() {
        return userBankListDto;
    }

    public void setUserBankListDto(UserBankListDto userBankListDto) {
        this.userBankListDto = userBankListDto;
    }

    public UserBankListDto.RowsBean getBank() {
        return bank;
    }

    public void setBank(UserBankListDto.RowsBean bank) {
        this.bank = bank;
    }

    public UserCenterEntity getUserCenterEntity() {
        return userCenterEntity;
    }

    public void setUserCenterEntity(UserCenterEntity userCenterEntity) {
        this.userCenterEntity = userCenterEntity;
    }
}
