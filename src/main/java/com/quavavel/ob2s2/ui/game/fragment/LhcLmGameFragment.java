/*
 * Fragment for the connected-number play, showing one product group at a time, chosen by
 * show(checkRadio), and turning every selected number into a single order entry. The bet count
 * comes from LhcLMGameViewModel.getOrderQuantity, and the price is that count times the multiple.
 * The fragment writes Constant.LM_CHECK_RADIO when a play is chosen, and reads
 * Constant.LM_METHOD_CHECK_RADIO to pick the message shown when no order can be built.
 */
package com.quavavel.ob2s2.ui.game.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.data.dto.PlayerGameOrderDto;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.BaseRecyclerAdapter;
import com.quavavel.ob2s2.view.adapter.game.GameProductAdapter;
import com.quavavel.ob2s2.view.adapter.game.ProductsModel;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 六合图--连码
 */
public class LhcLmGameFragment extends GameDefaultFragment {
    /**
     * Built by getAdapter; show uses it without a null check, so getAdapter must run before show.
     */
    GameProductAdapter adapter;

    /**
     * The "group" and "gameModel" keys must match the ones getViewModel reads back.
     */
    public static LhcLmGameFragment newInstance(GameModel.GroupListBean groupListBean, GameModel gameModel) {
        LhcLmGameFragment fragment = new LhcLmGameFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("group", groupListBean);
        bundle.putSerializable("gameModel", gameModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public List<PlayerGameOrderDto> generateOrder(int multiple, String periodsNo) {
        GameModel gameModel = mViewModel.getGameModel();
        GameModel.GroupListBean groupListBean = mViewModel.getGroupListBean().getValue();
        PlayerGameOrderDto dto = new PlayerGameOrderDto();
        PlayerGameOrderDto.OrderArrBean orderArrBean = new PlayerGameOrderDto.OrderArrBean();
        dto.setOrderArr(orderArrBean);
        orderArrBean.setGoodId(gameModel.getGoodsModel().getGoodsId());
        orderArrBean.setGoodName(gameModel.getGoodsModel().getGoodsName());
        orderArrBean.setGroupId(groupListBean.getFatherId());
        orderArrBean.setPeriods(periodsNo);

        List<PlayerGameOrderDto.OrderArrBean.ProductListBean> productLists = new ArrayList<>();
        // A single entry collects the selections of every group, unlike the grouped play, which
        // builds one entry per group.
        PlayerGameOrderDto.OrderArrBean.ProductListBean productBean = new PlayerGameOrderDto.OrderArrBean.ProductListBean();

        for (GameModel.GroupListBean.ProductGroupsBean group : groupListBean.getProductGroups()) {
            //确定投注
            if (group != null) {
                for (ProductsModel bean : group.getProducts()) {
                    //是否选中
                    if (bean.isSelect()) {
                        // Group data, odds and product id are overwritten by each selected
                        // product, so the last selected one wins.
                        productBean.setFatherName(groupListBean.getFatherName());
                        productBean.setGroupId(group.getGroupId());
                        productBean.setGroupName(group.getGroupName());
                        productBean.setOdds(bean.getOdds());
                        // Recomputed for every selected product, with the same result each time;
                        // e.g. a count of 10 with multiple 2 gives payMoney 20 and betNum 10.
                        productBean.setPayMoney(mViewModel.getOrderQuantity() * multiple);
                        productBean.setBetNum(mViewModel.getOrderQuantity());
                        // The first selected content starts the string and later ones are appended
                        // with a comma, e.g. "01" then "05" gives "01,05".
                        if (TextUtils.isEmpty(productBean.getProductContent())) {
                            productBean.setProductContent(bean.getProductContent());
                        } else {
                            productBean.setProductContent(productBean.getProductContent() + "," + bean.getProductContent());
                        }
                        productBean.setProductId(bean.getProductId());
                        productBean.setProductName(productBean.getProductContent());

                    }
                }
            }
        }

        // An empty group name means nothing was selected. payMoney above 0 needs a positive
        // combination count, so a selection that makes zero combinations produces no order.
        if (!TextUtils.isEmpty(productBean.getGroupName()) && productBean.getPayMoney() > 0) {
            productLists.add(productBean);
        }

        if (productLists.size() < 1) {
            // Chooses the minimum-count message by the stored play index: 0 asks for four numbers,
            // 1 to 3 for three, 4 to 7 for two, and anything else for one selection.
            switch (Constant.LM_METHOD_CHECK_RADIO) {
                case 0:
                    showToast(ResourceUtils.getInstance().getString(R.string.select_at_least_4_numbers));
                    break;
                case 1:
                case 2:
                case 3:
                    showToast(ResourceUtils.getInstance().getString(R.string.select_at_least_3_numbers));
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    showToast(ResourceUtils.getInstance().getString(R.string.select_at_least_2_numbers));
                    break;
                default:
                    showToast(ResourceUtils.getInstance().getString(R.string.select_one));
                    break;
            }
            return null;
        }

        orderArrBean.setProductList(productLists);
        List<PlayerGameOrderDto> dtos = new ArrayList<>();
        dtos.add(dto);
        return dtos;
    }

    @Override
    protected void show(int checkRadio) {
        Constant.LM_CHECK_RADIO = checkRadio;
        for (int j = 0; j < mViewModel.getGroupListBean().getValue().getProductGroups().size(); j++) {
            GameModel.GroupListBean.ProductGroupsBean group = mViewModel.getGroupListBean().getValue().getProductGroups().get(j);
            if (group != null) {
                for (ProductsModel bean : group.getProducts()) {
                    bean.setSelect(false);
                }
            }
        }

        List<GameModel.GroupListBean.ProductGroupsBean> groups = new ArrayList<>();
        // With fewer groups than checkRadio, e.g. checkRadio 3 and two groups, the list keeps its
        // previous data and a toast says the play is not open.
        if (mViewModel.getGroupListBean().getValue().getProductGroups().size() >= checkRadio) {
            groups.add(mViewModel.getGroupListBean().getValue().getProductGroups().get(checkRadio - 1));
            adapter.setDataList(groups);
            adapter.notifyDataSetChanged();
        } else {
            showLoadToast(ResourceUtils.getInstance().getString(R.string.gameplay_not_yet_open));
        }
        // Runs in both branches, after the selections have been cleared.
        mViewModel.postUpdate();
    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        // Runs on every call, even when the adapter already exists, resetting the stored play
        // index to the first play.
        showPanelType = 1;
        Constant.LM_CHECK_RADIO = 1;
        if (adapter == null) {
            adapter = new GameProductAdapter(getContext());
            adapter.setProductGroupId(mViewModel.getGroupListBean().getValue().getFatherId());
            adapter.setBaseItemOnClickListener(new BaseItemOnClickListener<ProductsModel>() {
                @Override
                public void onItemOnClick(ProductsModel data, int position) {
                    // Unlike the grouped play, a click only posts the update and does not redraw
                    // the list.
                    mViewModel.postUpdate();
                }
            });

            List<GameModel.GroupListBean.ProductGroupsBean> groups = new ArrayList<>();
            // The first product group is shown initially, matching the play index set to 1 above;
            // an empty group list would throw here.
            groups.add(mViewModel.getGroupListBean().getValue().getProductGroups().get(0));
            adapter.setDataList(groups);
        }

        return adapter;
    }

    @Override
    public GameDefaultVieModel getViewModel() {
        LhcLMGameViewModel viewModel;
        viewModel = ViewModelProviders.of(this).get(LhcLMGameViewModel.class);
        viewModel.setGroupListBean((GameModel.GroupListBean) getArguments().getSerializable("group"));
        viewModel.setGameModel((GameModel) getArguments().getSerializable("gameModel"));
        getArguments().clear();
        return viewModel;
    }
}
