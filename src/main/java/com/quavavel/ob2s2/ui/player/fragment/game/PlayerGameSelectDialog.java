/*
 * Bottom sheet dialog that lays goods out in horizontally swiped pages and mirrors the current
 * page in a page indicator. The constructor builds the whole view right away, so setGameData and
 * setItemOnClickListener can be called as soon as the dialog exists, and both only forward to the
 * adapter. As the page listener, the dialog receives page count and selection changes from
 * PagerGridLayoutManager and passes them on to pageIndicatorView.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.IntoRoomBean;
import com.quavavel.ob2s2.databinding.DialogPlayerGameSelectBinding;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.PlayerGameSelectAdapter;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;
import com.example.obs.applibrary.view.layoutmanager.PagerGridLayoutManager;
import com.example.obs.applibrary.view.layoutmanager.PagerGridSnapHelper;

import java.util.List;

public class PlayerGameSelectDialog extends BottomSheetGridDialog implements PagerGridLayoutManager.PageListener {

    private DialogPlayerGameSelectBinding binding;
    private PlayerGameSelectAdapter adapter;

    public PlayerGameSelectDialog(Context context) {
        super(context);
        setHiddenShadow(true);
        buildView();
    }

    public void buildView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_player_game_select, null, false);
        setContentView(binding.getRoot());

        adapter = new PlayerGameSelectAdapter(getContext());
        // 2 rows x 4 columns per page, paged horizontally
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(2, 4, PagerGridLayoutManager.HORIZONTAL);
        binding.pageView.setAdapter(adapter);
        layoutManager.setPageListener(this);
        // With continuous scroll off, the snap helper attached below settles each swipe on a whole
        // page.
        layoutManager.setAllowContinuousScroll(false);
        binding.pageView.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(binding.pageView);
    }

    public BaseItemOnClickListener<IntoRoomBean.GoodsBean> getItemOnClickListener() {
        return adapter.getItemOnClickListener();
    }

    @Override
    public void onPageSelect(int pageIndex) {
        // Keeps the indicator's selection in step with the page the layout manager reports.
        binding.pageIndicatorView.setSelected(pageIndex);
    }

    @Override
    public void onPageSizeChanged(int pageSize) {
        // With 2 x 4 cells per page, 10 goods need two pages of 8, so the indicator count is set
        // to 2.
        binding.pageIndicatorView.setCount(pageSize);
    }

    public void setGameData(List<IntoRoomBean.GoodsBean> goodsList) {
        // The whole grid is redrawn after the list is replaced.
        adapter.setDataList(goodsList);
        adapter.notifyDataSetChanged();
    }

    public void setItemOnClickListener(BaseItemOnClickListener<IntoRoomBean.GoodsBean> itemOnClickListener) {
        adapter.setItemOnClickListener(itemOnClickListener);
    }
}
