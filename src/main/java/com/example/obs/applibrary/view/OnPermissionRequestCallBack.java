/*
 * Reports how a permission request ended: success, or refusal together with whether the user chose
 * never to be asked again.
 */
package com.example.obs.applibrary.view;

public interface OnPermissionRequestCallBack {
    void requestSuccess();

    /**
     * @param neverAskAgain 用户选了不再询问
     */
    void requestFailed(boolean neverAskAgain);
}
