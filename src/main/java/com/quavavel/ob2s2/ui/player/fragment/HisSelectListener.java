/*
 * Reacts to the choices in the history select dialog, holding both the fragment and that dialog.
 * Both history dialogs are shown through the fragment's FragmentManager under fixed tags.
 */
package com.quavavel.ob2s2.ui.player.fragment;

import com.quavavel.ob2s2.ui.player.fragment.game.DialogGoodsHis;
import com.quavavel.ob2s2.ui.player.fragment.game.DialogHisSelect;
import com.quavavel.ob2s2.ui.player.fragment.game.DialogUserOrderHis;

/**
 * Each option closes the select dialog before opening its history dialog; onCloseClick only closes it.
 */
class HisSelectListener implements DialogHisSelect.OnListener {

    final PlayerBaseFragment fragment;
    final DialogHisSelect dialogHisSelect;

    HisSelectListener(PlayerBaseFragment fragment, DialogHisSelect dialogHisSelect) {
        this.fragment = fragment;
        this.dialogHisSelect = dialogHisSelect;
    }

    @Override
    public void onGoodsHistoryClick() {
        dialogHisSelect.dismiss();
        // Reads the fragment's roomInfo.getVm().getGi() value to build the goods history dialog.
        DialogGoodsHis dialogGoodsHis = DialogGoodsHis.getDialogGoodsHis(fragment.roomInfo.getVm().getGi());
        dialogGoodsHis.show(fragment.getFragmentManager(), "GoodsHisDialog");
    }

    @Override
    public void onOrderHistoryClick() {
        dialogHisSelect.dismiss();
        new DialogUserOrderHis().show(fragment.getFragmentManager(), "DialogUserOrderHis");
    }

    @Override
    public void onCloseClick() {
        dialogHisSelect.dismiss();
    }
}
