/*
 * Holds the wallet, type and amounts of the withdrawal being confirmed and turns them into a
 * single addWithdrawOrder request. The activity fills the fields through the setters in initData
 * and setWithdrawData before the user can submit, and withdraw reads them all at call time.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.bean.WithdrawTypeBean;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

public class WithdrawConfirmViewModel extends ViewModel {
    /**
     * One Webservice is created with each view model instance.
     */
    private final Webservice webservice = new Webservice();

    private DigitalWalletBean digitalWallet;
    private WithdrawTypeBean withdrawType;

    /**
     * All amounts are kept as strings. withdrawCash and handlingFee come straight from the extras,
     * actualWithdrawCash is their difference, and digitalAmount is the converted value after
     * multipleTwo with "100".
     */
    private String withdrawCash;
    private String actualWithdrawCash;
    private String handlingFee;
    private String digitalAmount;

    /**
     * Requires digitalWallet and withdrawType to be set, since both are dereferenced;
     * String.valueOf turns a null handlingFee into the text "null". The stored strings are passed
     * as they are, and the returned LiveData is for the caller to observe.
     */
    public LiveData<WebResponse<String>> withdraw(String tradePassword) {
        return  webservice.addWithdrawOrder(
                digitalWallet.getChannelId(),
                withdrawCash,
                tradePassword,
                digitalWallet.getUrl(),
                digitalWallet.getName(),
                String.valueOf(handlingFee),
                withdrawType.getWithdrawType(),
                withdrawType.getExchangeRate(),
                digitalAmount,
                withdrawType.getSid()
        );
    }

    public String getActualWithdrawCash() {
        return actualWithdrawCash;
    }

    public String getDigitalAmount() {
        return digitalAmount;
    }

    public DigitalWalletBean getDigitalWallet() {
        return digitalWallet;
    }

    public String getHandlingFee() {
        return handlingFee;
    }

    public String getWithdrawCash() {
        return withdrawCash;
    }

    public WithdrawTypeBean getWithdrawType() {
        return withdrawType;
    }

    public void setActualWithdrawCash(String actualWithdrawCash) {
        this.actualWithdrawCash = actualWithdrawCash;
    }

    public void setDigitalAmount(String digitalAmount) {
        this.digitalAmount = digitalAmount;
    }

    public void setDigitalWallet(DigitalWalletBean digitalWallet) {
        this.digitalWallet = digitalWallet;
    }

    public void setHandlingFee(String handlingFee) {
        this.handlingFee = handlingFee;
    }

    public void setWithdrawCash(String withdrawCash) {
        this.withdrawCash = withdrawCash;
    }

    public void setWithdrawType(WithdrawTypeBean withdrawType) {
        this.withdrawType = withdrawType;
    }
}
