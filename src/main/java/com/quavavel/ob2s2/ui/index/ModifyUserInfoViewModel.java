/*
 * Holds the edit screen's hints, title, field key and input type in a ViewModel, so they survive
 * configuration changes. modify() sends the current modifyKey and the given value to
 * Webservice.modifyUserInfo.
 */
package com.quavavel.ob2s2.ui.index;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.example.obs.applibrary.http.WebResponse;

public class ModifyUserInfoViewModel extends ViewModel {
    private String editHint;
    private String modifyTitle;
    private String hint;
    /**
     * The activity calls equals() on this value when saving, so it has to be set, and non-null,
     * before the save button is tapped.
     */
    private String modifyKey;
    private int inputType;
    private Webservice webservice = new Webservice();

    public String getEditHint() {
        return editHint;
    }

    public void setEditHint(String editHint) {
        this.editHint = editHint;
    }

    public String getModifyTitle() {
        return modifyTitle;
    }

    public void setModifyTitle(String modifyTitle) {
        this.modifyTitle = modifyTitle;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getModifyKey() {
        return modifyKey;
    }

    public void setModifyKey(String modifyKey) {
        this.modifyKey = modifyKey;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public LiveData<WebResponse<String>> modify(String value) {
        // Uses whatever modifyKey holds at call time; the returned LiveData carries the loading
        // and final states that the activity observes.
        return webservice.modifyUserInfo(modifyKey, value);
    }
}
