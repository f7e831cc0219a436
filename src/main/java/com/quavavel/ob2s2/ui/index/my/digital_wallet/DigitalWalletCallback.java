/*
 * Reports a tapped wallet's id, default flag and status from an adapter row.
 */
package com.quavavel.ob2s2.ui.index.my.digital_wallet;

public interface DigitalWalletCallback {
    void onClick(String id, int isDefault, int status);

}
