/*
 * Holds the profile LiveData bound to the layout and forwards calls to Webservice to load details,
 * upload a file and save a portrait value. load copies each response of a fresh detail request
 * into userDetails, and upload is gated on those details.
 */
package com.quavavel.ob2s2.ui.index;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.UserDetailsDto;
import com.example.obs.applibrary.http.WebResponse;

import java.io.File;

public class UserDetailViewModel extends ViewModel implements LifecycleObserver {

    private Webservice webservice = new Webservice();


    private MediatorLiveData<WebResponse<UserDetailsDto>> userDetails = new MediatorLiveData<>();

    public LiveData<WebResponse<UserDetailsDto>> getUserDetails() {
        return userDetails;
    }

    public void load() {

        // postValue can be called from any thread; observeForever ties the observer to no
        // lifecycle owner, and each load call attaches one to the LiveData that call returns.
        Observer<WebResponse<UserDetailsDto>> observer = userDetailsDto -> userDetails.postValue(userDetailsDto);
        webservice.loadUserInfoDetailShow().observeForever(observer);

    }

    public LiveData<WebResponse<UserDetailsDto>> loadUserInfoDetail(){

        return webservice.loadUserInfoDetailShow();
    }

    public LiveData<WebResponse<String>> modifyHeadPortrait(String headPortrait){
        // Only the sixth argument, the portrait value, is set; the other five are null.
        return webservice.modifyUserInfo(
                null,
                null,
                null,
                null,
                null,
                headPortrait
        );
    }

    public void setUserDetails(MediatorLiveData<WebResponse<UserDetailsDto>> userDetails) {
        // Observers already holding the previous instance from getUserDetails keep that instance.
        this.userDetails = userDetails;
    }

    public LiveData<WebResponse<String>> uploadFm(File file) {
        // Before any detail response with a body has arrived, no upload is made and an empty
        // LiveData that is never set is returned, so its observers receive nothing.
        if (userDetails.getValue() == null|| userDetails.getValue().getBody() == null) {
            return new LiveData<WebResponse<String>>() {
            };
        }
        return webservice.fileUpload(file);
    }
}
