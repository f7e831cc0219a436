/*
 * Holds the recharge order handed over by RechargeResultThreeActivity and builds the request that
 * attaches a chosen bank to it. setRechargeOrderDto must be called before updateUserRechargeOrder,
 * because the request reads the order's sid.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.RechargeOrderDto;
import com.example.obs.applibrary.http.WebResponse;

public class RechargeResultThreeViewModel extends ViewModel {
    private Webservice webservice;
    public RechargeResultThreeViewModel () {
        this.webservice = new Webservice();
    }
    private  RechargeOrderDto rechargeOrderDto;

    public RechargeOrderDto getRechargeOrderDto() {
        return rechargeOrderDto;
    }

    public void setRechargeOrderDto(RechargeOrderDto rechargeOrderDto) {
        this.rechargeOrderDto = rechargeOrderDto;
    }

    /**
     * Sends the order sid with the selected bank's opt name, shown card number, sub-bank name,
     * bank name and icon; the returned LiveData carries the server's string reply.
     */
    LiveData<WebResponse<String>> updateUserRechargeOrder(RechargeOrderDto.BankListBean bankBean) {
        return this.webservice.updateUserRechargeOrder(rechargeOrderDto.getOrderModel().getSid(),
                bankBean.getOptName(),  bankBean.getShowCardNumber(),bankBean.getSubBankName(),
                bankBean.getBankName(),bankBean.getIcon());
    }

}
