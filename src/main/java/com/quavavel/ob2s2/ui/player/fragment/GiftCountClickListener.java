/*
 * Handles a choice in the gift-count dialog. It closes the dialog first, then for a preset row
 * writes the same number to the fragment's count label and to sendGiftCount, so the label and the
 * value used for sending stay equal. The custom option opens the fragment's custom-count dialog
 * and leaves both unchanged. A view id that matches no case only closes the dialog.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import android.view.View;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.view.dialog.GiftCountDialog;

class GiftCountClickListener implements GiftCountDialog.CountOnClickListener {

    final PlayerBaseFragment fragment;
    final GiftCountDialog giftCountDialog;

    GiftCountClickListener(PlayerBaseFragment fragment, GiftCountDialog giftCountDialog) {
        this.fragment = fragment;
        this.giftCountDialog = giftCountDialog;
    }

    @Override
    public void clickEvent(View view) {
        // Dismissed before the switch, so the dialog closes whichever option was tapped.
        giftCountDialog.dismiss();
        switch (view.getId()) {
            case R.id.count_1_linear:
                fragment.binding.giftCountTextview.setText("1");
                fragment.sendGiftCount = 1;
                break;
            case R.id.count_10_linear:
                fragment.binding.giftCountTextview.setText("10");
                fragment.sendGiftCount = 10;
                break;
            case R.id.count_30_linear:
                fragment.binding.giftCountTextview.setText("30");
                fragment.sendGiftCount = 30;
                break;
            case R.id.count_66_linear:
                fragment.binding.giftCountTextview.setText("66");
                fragment.sendGiftCount = 66;
                break;
            case R.id.count_188_linear:
                fragment.binding.giftCountTextview.setText("188");
                fragment.sendGiftCount = 188;
                break;
            case R.id.count_520_linear:
                fragment.binding.giftCountTextview.setText("520");
                fragment.sendGiftCount = 520;
                break;
            case R.id.count_1314_linear:
                fragment.binding.giftCountTextview.setText("1314");
                fragment.sendGiftCount = 1314;
                break;
            // Leaves sendGiftCount as it was; the custom dialog the fragment opens is responsible
            // for setting it.
            case R.id.custom_count_textview:
                fragment.showGiftCountCustomDialog();
                break;
        }
    }
}
