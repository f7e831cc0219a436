/*
 * Runs when the gift-count dialog closes, setting the fragment's imageView8 back to the
 * select_count_up arrow image.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.view.dialog.GiftCountDialog;

class GiftCountDismissListener implements GiftCountDialog.DismissEvent {

    final PlayerBaseFragment fragment;

    GiftCountDismissListener(PlayerBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.binding.imageView8.setImageResource(R.mipmap.select_count_up);
    }
}
