/*
 * Stores which password is being edited and sends modifyPassword to one of two Webservice calls
 * based on it. Because it is a ViewModel, the type survives the activity being recreated, and it
 * must be set before modifyPassword is called.
 */
package com.quavavel.ob2s2.ui.index.my;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

public class EditPasswordViewModel extends ViewModel {
    // 1: login password, otherwise payment password
    private int editType = 0;
    private Webservice webservice = new Webservice();

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    /**
     * The three strings are passed on as given. Every editType other than 1, including the default
     * 0, uses the pay-password call.
     */
    public LiveData<WebResponse<String>> modifyPassword(String oldPassword, String newPassword, String checkPassword) {
        if (editType == 1) {
            return webservice.modifyUserPassword(oldPassword, newPassword, checkPassword);
        } else {
            return webservice.modifyUserPayPassword(oldPassword, newPassword, checkPassword);
        }
    }
}
