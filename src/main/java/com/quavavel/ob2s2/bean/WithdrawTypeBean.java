/*
 * Describes one withdrawal method with its currency, exchange rate, fee rule, amount limits and
 * texts. It implements Parcelable so it can be passed between Android components. The protected
 * constructor and writeToParcel must handle the same eleven fields in the same order.
 */
package com.quavavel.ob2s2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WithdrawTypeBean implements Parcelable {

    private int withdrawType; //1 银行卡, 其余为数字钱包
    private String currencyAbbr;
    private String exchangeRate;
    private String slogan;
    private String feeType; //0 按比例 1 固定 2 免费
    private String feeRate;
    private String feeAmount;
    private String maxAmount;
    private String minAmount;
    private String contentText;
    private String sid;

    /**
     * A no-argument constructor beside the parcel one, so instances can be built without a Parcel.
     */
    public WithdrawTypeBean() {
    }

    /**
     * Reads back exactly what writeToParcel wrote: one int, then ten strings, in the same
     * sequence. A new field must go at the same position in both methods, or every later value
     * shifts into the wrong field.
     */
    protected WithdrawTypeBean(Parcel in) {
        withdrawType = in.readInt();
        currencyAbbr = in.readString();
        exchangeRate = in.readString();
        slogan = in.readString();
        feeType = in.readString();
        feeRate = in.readString();
        feeAmount = in.readString();
        maxAmount = in.readString();
        minAmount = in.readString();
        contentText = in.readString();
        sid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first because the constructor reads withdrawType before any string.
        dest.writeInt(withdrawType);
        dest.writeString(currencyAbbr);
        dest.writeString(exchangeRate);
        dest.writeString(slogan);
        dest.writeString(feeType);
        dest.writeString(feeRate);
        dest.writeString(feeAmount);
        dest.writeString(maxAmount);
        dest.writeString(minAmount);
        dest.writeString(contentText);
        dest.writeString(sid);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when rebuilding the object, so
     * the name must not change.
     */
    public static final Creator<WithdrawTypeBean> CREATOR = new Creator<WithdrawTypeBean>() {
        @Override
        public WithdrawTypeBean createFromParcel(Parcel in) {
            return new WithdrawTypeBean(in);
        }

        @Override
        public WithdrawTypeBean[] newArray(int size) {
            // Used when an array of this type is read from a parcel.
            return new WithdrawTypeBean[size];
        }
    };

    public int getWithdrawType() {
        return withdrawType;
    }

    public String getCurrencyAbbr() {
        return currencyAbbr;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getContentText() {
        return contentText;
    }

    public String getSid() {
        return sid;
    }
}
