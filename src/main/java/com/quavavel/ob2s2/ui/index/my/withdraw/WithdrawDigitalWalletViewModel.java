/*
 * Holds the state of the digital-wallet withdrawal page and runs its amount checks on string
 * amounts through FormatUtils.compareTwo. The activity fills each field through the setters as
 * requests finish or extras are read. The checks and getMinValue read withdrawType, withdrawInfo
 * and handlingFee without null checks, so those fields must be set before the checks are called.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.bean.WithdrawInfoBean;
import com.quavavel.ob2s2.bean.WithdrawTypeBean;
import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;
import com.example.obs.applibrary.util.FormatUtils;

import java.math.BigDecimal;
import java.util.List;

public class WithdrawDigitalWalletViewModel extends AndroidViewModel {
    private final Webservice webservice = new Webservice();
    private List<DigitalWalletBean> digitalWalletList;
    private DigitalWalletBean digitalWallet;
    private WithdrawInfoBean withdrawInfo;
    private WithdrawTypeBean withdrawType;
    private String handlingFee;


    public WithdrawDigitalWalletViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Inclusive at both ends: a value equal to the minimum or the maximum passes.
     */
    public boolean checkAmountRange(String value){
        //金額需介於最大值最小值之間
        return FormatUtils.compareTwo(value, getMaxValue()) <= 0
                && FormatUtils.compareTwo(value, getMinValue()) >= 0;
    }

    /**
     * True only when value is strictly below feeAmount, so a computed fee equal to the cap still
     * uses the cap.
     */
    public boolean checkMaxHandlingFee(String value){
        return FormatUtils.compareTwo(value, String.valueOf(withdrawType.getFeeAmount())) < 0;
    }

    public boolean checkMinAmount(String value){
        //需要大于最低值
        return FormatUtils.compareTwo(value, getMinValue()) >= 0;
    }

    public boolean checkTxeEnough(String value){
        //可提款額度是否足夠
        return FormatUtils.compareTwo(value, String.valueOf(withdrawInfo.getTxe())) <= 0;
    }

    public DigitalWalletBean getDigitalWallet() {
        return digitalWallet;
    }

    public List<DigitalWalletBean> getDigitalWalletList() {
        return digitalWalletList;
    }

    public String getHandlingFee() {
        return handlingFee;
    }

    public String getMaxValue(){
        return withdrawType.getMaxAmount();
    }

    /**
     * For fee type "1", the minimum is merged by compareTwo2 with the fixed fee after multipleTwo2
     * with "100". Other types return the type's minimum unchanged, but getFeeType must not be
     * null.
     */
    public String getMinValue(){
        String min = withdrawType.getMinAmount();
        if (withdrawType.getFeeType().equals("1")) {
            //固定收費時最少金額與手續費一併計算
            min = FormatUtils.compareTwo2(min, FormatUtils.multipleTwo2(handlingFee, "100"));
        }
        return min;
    }

    public WithdrawInfoBean getWithdrawInfo() {
        return withdrawInfo;
    }

    public WithdrawTypeBean getWithdrawType() {
        return withdrawType;
    }

    public LiveData<WebResponse<List<DigitalWalletBean>>> loadDigitalWalletList(){
        return webservice.loadMyDigitalWallet();
    }

    public LiveData<WebResponse<WithdrawInfoBean>> loadWithDrawMin(){
        return webservice.loadWithDrawMin();
    }

    //用户输入金额減去手續費
    public String minusHandlingFee(String value){
        //转为大数
        BigDecimal num = new BigDecimal(value);

        //前段手續費
        BigDecimal fee = new BigDecimal(handlingFee);
        // BigDecimal keeps the larger scale, so "100" minus "2.00" gives "98.00". handlingFee must
        // be a plain numeric string; null or other text makes new BigDecimal throw.
        num = num.subtract(fee);

        return num.toString();
    }

    public void setDigitalWallet(DigitalWalletBean digitalWallet) {
        this.digitalWallet = digitalWallet;
    }

    public void setDigitalWalletList(List<DigitalWalletBean> digitalWalletList) {
        this.digitalWalletList = digitalWalletList;
    }

    public void setHandlingFee(String handlingFee) {
        this.handlingFee = handlingFee;
    }

    public void setWithdrawInfo(WithdrawInfoBean withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
    }

    public void setWithdrawType(WithdrawTypeBean withdrawType) {
        this.withdrawType = withdrawType;
    }
}
