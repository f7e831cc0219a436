/*
 * Base class for the bet panels of a game. Subclasses supply the adapter, the view model and how a
 * play type is shown; this class builds the list view, clears picks and builds orders. Selection
 * state lives on the ProductsModel items inside the view model's GroupListBean. Each bet count the
 * view model posts reaches the activity's shared GameMainViewModel, because onCreateView forwards
 * the update LiveData to setOrderQuantity. generateOrder reads the same picks to build one order
 * with one product per pick.
 */
package com.quavavel.ob2s2.ui.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.data.dto.PlayerGameOrderDto;
import com.quavavel.ob2s2.ui.game.GameMainViewModel;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.adapter.BaseRecyclerAdapter;
import com.quavavel.ob2s2.view.adapter.game.ProductsModel;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩法页: the bet panel of one bet group. The bet count goes to the game's GameMainViewModel.
 */
public abstract class GameDefaultFragment extends PlayerBaseFragment {

    /**
     * Taken from getViewModel in onCreate, so it is already set when onCreateView wires the
     * observer.
     */
    protected GameDefaultVieModel mViewModel;
    /**
     * 1: the play has types picked with LhcMethodSelectDialogBuilder.
     */
    protected int showPanelType;
    /**
     * Held so clearSelect can redraw after changing picks; it stays null until onCreateView runs.
     */
    private RecyclerView recyclerView;

    /**
     * Shows the play type checkRadio (1 is the first).
     */
    protected abstract void show(int checkRadio);

    public abstract BaseRecyclerAdapter getAdapter();

    public abstract GameDefaultVieModel getViewModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getViewModel is called during creation, before any view exists, so subclasses must be
        // able to return it this early.
        mViewModel = getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.game_panel_fragment, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getAdapter());
        // Scoped to the activity, so every panel fragment of the game shares one
        // GameMainViewModel, and the count posted last is the one it holds.
        GameMainViewModel gameMainViewModel = ViewModelProviders.of(getActivity()).get(GameMainViewModel.class);
        // Observed with the view lifecycle owner, so a re-created view does not stack observers on
        // the same LiveData.
        mViewModel.getUpdate().observe(getViewLifecycleOwner(), gameMainViewModel::setOrderQuantity);
        return recyclerView;
    }

    public int getShowPanelType() {
        return showPanelType;
    }

    public void showMethod(int checkRadio) {
        show(checkRadio);
    }

    public int getOrderQuantity() {
        return mViewModel.getOrderQuantity();
    }

    /**
     * 清空选择
     */
    public void clearSelect() {
        // The view model's group must already be set, since its value is used directly here.
        GameModel.GroupListBean groupListBean = mViewModel.getGroupListBean().getValue();
        for (GameModel.GroupListBean.ProductGroupsBean group : groupListBean.getProductGroups()) {
            for (ProductsModel bean : group.getProducts()) {
                bean.setSelect(false);
            }
        }
        // The list is redrawn only while the view exists, but the picks are cleared either way.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // postUpdate recounts, which gives 0 here, and the observer passes that 0 on to
        // GameMainViewModel.
        mViewModel.postUpdate();
    }

    /**
     * 生成订单: each picked product is one bet of multiple. Nothing picked: a toast and null.
     */
    public List<PlayerGameOrderDto> generateOrder(int multiple, String periodsNo) {
        GameModel gameModel = mViewModel.getGameModel();
        GameModel.GroupListBean groupListBean = mViewModel.getGroupListBean().getValue();
        // One dto carries the game id and name, the group's father id and the period, shared by
        // every pick below.
        PlayerGameOrderDto dto = new PlayerGameOrderDto();
        PlayerGameOrderDto.OrderArrBean orderArrBean = new PlayerGameOrderDto.OrderArrBean();
        dto.setOrderArr(orderArrBean);
        orderArrBean.setGoodId(gameModel.getGoodsModel().getGoodsId());
        orderArrBean.setGoodName(gameModel.getGoodsModel().getGoodsName());
        orderArrBean.setGroupId(groupListBean.getFatherId());
        orderArrBean.setPeriods(periodsNo);
        List<PlayerGameOrderDto.OrderArrBean.ProductListBean> productLists = new ArrayList<>();
        for (GameModel.GroupListBean.ProductGroupsBean group : groupListBean.getProductGroups()) {
            for (ProductsModel bean : group.getProducts()) {
                if (bean.isSelect()) {
                    PlayerGameOrderDto.OrderArrBean.ProductListBean product = new PlayerGameOrderDto.OrderArrBean.ProductListBean();
                    product.setFatherName(groupListBean.getFatherName());
                    product.setGroupId(group.getGroupId());
                    product.setGroupName(group.getGroupName());
                    product.setProductId(bean.getProductId());
                    product.setProductName(bean.getProductName());
                    product.setProductContent(bean.getProductContent());
                    product.setOdds(bean.getOdds());
                    // Each pick becomes a single bet staking multiple. For example, three picks at
                    // multiple 2 give three products paying 2 each, which GameOrderDialogFragment
                    // totals as 6.
                    product.setBetNum(1);
                    product.setPayMoney(multiple);
                    productLists.add(product);
                }
            }
        }
        // Callers must handle null: it means nothing was picked, and the toast has already been
        // shown.
        if (productLists.size() < 1) {
            showToast(ResourceUtils.getInstance().getString(R.string.select_one));
            return null;
        }
        orderArrBean.setProductList(productLists);
        // Always a list of exactly one order when anything is picked.
        List<PlayerGameOrderDto> dtos = new ArrayList<>();
        dtos.add(dto);
        return dtos;
    }
}
