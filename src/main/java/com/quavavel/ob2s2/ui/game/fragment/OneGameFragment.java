/*
 * Fragment for a plain play that lists every product group of one group in a single adapter and
 * has no play switching, since show does nothing. It stores the group and game model as arguments,
 * moves them into a base GameDefaultVieModel, and posts an update on each item click.
 */
package com.quavavel.ob2s2.ui.game.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.BaseRecyclerAdapter;
import com.quavavel.ob2s2.view.adapter.game.GameProductAdapter;
import com.quavavel.ob2s2.view.adapter.game.ProductsModel;

public class OneGameFragment extends GameDefaultFragment {
    /**
     * Stays null until a getAdapter call finds the group LiveData holding a value.
     */
    GameProductAdapter adapter;

    public static OneGameFragment newInstance(GameModel.GroupListBean groupListBean, GameModel gameModel) {
        OneGameFragment fragment = new OneGameFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", groupListBean);
        bundle.putSerializable("gameModel", gameModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void show(int i) {

    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // When the group value is still null, the method returns null and a later call retries the
        // setup.
        if (adapter == null && mViewModel.getGroupListBean().getValue() != null) {
            adapter = new GameProductAdapter(getContext());
            adapter.setProductGroupId(mViewModel.getGroupListBean().getValue().getFatherId());
            // Unlike the other two fragments, it also gives the adapter the goods name and the
            // group's father name.
            adapter.setGoodsName(mViewModel.getGameModel().getGoodsModel().getGoodsName());
            adapter.setFatherName(mViewModel.getGroupListBean().getValue().getFatherName());
            adapter.setBaseItemOnClickListener(new BaseItemOnClickListener<ProductsModel>() {
                @Override
                public void onItemOnClick(ProductsModel data, int position) {
                    mViewModel.postUpdate();
                }
            });
            adapter.setDataList(mViewModel.getGroupListBean().getValue().getProductGroups());
        }
        return adapter;
    }

    @Override
    public GameDefaultVieModel getViewModel() {
        GameDefaultVieModel viewModel;
        // Uses the base view model, so bet counting follows GameDefaultVieModel rather than a
        // play-specific subclass.
        viewModel = ViewModelProviders.of(this).get(GameDefaultVieModel.class);
        viewModel.setGroupListBean((GameModel.GroupListBean) getArguments().getSerializable("group"));
        viewModel.setGameModel((GameModel) getArguments().getSerializable("gameModel"));
        // Clearing the arguments means this method must run once; a second call would set both
        // values to null.
        getArguments().clear();
        return viewModel;
    }
}
