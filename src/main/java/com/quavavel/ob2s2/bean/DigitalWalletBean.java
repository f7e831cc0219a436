/*
 * Wallet entry that can travel between Android components as a Parcelable. The parcel constructor
 * reads the fields in the same order writeToParcel writes them, and CREATOR rebuilds instances
 * from a parcel. Only the default flag has a setter.
 */
package com.quavavel.ob2s2.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DigitalWalletBean implements Parcelable {

    private String id;
    /**
     * An int flag and the only field with a setter.
     */
    private int isDefault;
    private int status; //1 启用
    private String icon;
    private String name;
    private String remark;
    private String url; //钱包地址
    private String channelId;

    public DigitalWalletBean() {
    }

    protected DigitalWalletBean(Parcel in) {
        // Reads must match writeToParcel field by field and type by type; one mismatch shifts
        // every later value.
        id = in.readString();
        isDefault = in.readInt();
        status = in.readInt();
        icon = in.readString();
        name = in.readString();
        remark = in.readString();
        url = in.readString();
        channelId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the parcel constructor reads back, so a new field must go in
        // the same place in both.
        dest.writeString(id);
        dest.writeInt(isDefault);
        dest.writeInt(status);
        dest.writeString(icon);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeString(url);
        dest.writeString(channelId);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    /**
     * The static CREATOR that the platform looks up to unparcel instances.
     */
    public static final Creator<DigitalWalletBean> CREATOR = new Creator<DigitalWalletBean>() {
        @Override
        public DigitalWalletBean createFromParcel(Parcel in) {
            return new DigitalWalletBean(in);
        }

        @Override
        public DigitalWalletBean[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new DigitalWalletBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getStatus() {
        return status;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    public String getChannelId() {
        return channelId;
    }
}
