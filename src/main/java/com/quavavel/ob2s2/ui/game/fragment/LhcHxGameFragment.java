/*
 * Fragment for a betting play that shows every product group of one group in a single list and
 * turns the ticked products into an order. newInstance stores the group and game model as
 * arguments, getViewModel moves them into a LhcHxGameViewModel and clears the arguments, and
 * getAdapter binds all product groups from that view model to a GameProductAdapter. generateOrder
 * then reads the same group objects, whose isSelect flags the adapter clicks have changed, and
 * builds one order with one product entry per group that has any selection.
 */
package com.quavavel.ob2s2.ui.game.fragment;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.data.dto.PlayerGameOrderDto;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;
import com.quavavel.ob2s2.view.adapter.BaseRecyclerAdapter;
import com.quavavel.ob2s2.view.adapter.game.GameProductAdapter;
import com.quavavel.ob2s2.view.adapter.game.ProductsModel;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 六合图--合肖
 */
public class LhcHxGameFragment extends GameDefaultFragment {
    /**
     * Created on the first getAdapter call and reused afterwards, so the click listener and the
     * data list are set up once.
     */
    GameProductAdapter adapter;

    /**
     * The "group" and "gameModel" keys must match the ones getViewModel reads back.
     */
    public static LhcHxGameFragment newInstance(GameModel.GroupListBean groupListBean, GameModel gameModel) {
        LhcHxGameFragment fragment = new LhcHxGameFragment();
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

        for (int i = 0; i < groupListBean.getProductGroups().size(); i++) {

            GameModel.GroupListBean.ProductGroupsBean group = groupListBean.getProductGroups().get(i);
            PlayerGameOrderDto.OrderArrBean.ProductListBean productBean = new PlayerGameOrderDto.OrderArrBean.ProductListBean();

            int selectCount = 0;
            StringBuffer texts = new StringBuffer();
            StringBuffer names = new StringBuffer();
            // Each group entry is charged the plain multiple and later gets betNum 1, however many
            // products in it are selected.
            int payMoney = multiple;

            //确定投注
            if (group != null) {
                for (ProductsModel bean : group.getProducts()) {
                    //是否选中
                    if (bean.isSelect()) {
                        selectCount++;
                        // These setters run again for every selected product, so the entry keeps
                        // the group data and product id of the last selected product in the group.
                        productBean.setFatherName(groupListBean.getFatherName());
                        productBean.setGroupId(group.getGroupId());
                        productBean.setGroupName(group.getGroupName());
                        productBean.setProductId(bean.getProductId());
                        texts.append(bean.getProductContent());
                        texts.append(",");
                        names.append(bean.getProductName());
                        names.append(",");
                    }
                }
            }
            //最后一个逗号去掉
            if (texts.length() > 1) {
                texts.deleteCharAt(texts.length() - 1);
            }
            if (names.length() > 1) {
                names.deleteCharAt(names.length() - 1);
            }
            // An empty names buffer means no item in this group was selected, so the group adds no
            // entry.
            if (names.length() > 0) {
                // The odds come from the product at position selectCount - 1 of the group's list,
                // not from a selected product, e.g. three selections read the third product's
                // odds. group is non-null here because names can only be filled inside the null
                // check.
                productBean.setOdds(group.getProducts().get(selectCount - 1).getOdds());
                productBean.setBetNum(1);
                productBean.setPayMoney(payMoney);
                productBean.setProductContent(texts.toString());
                productBean.setProductName(names.toString());
                productLists.add(productBean);
            }
        }

        // Callers must handle the null result; the toast has already told the user to pick
        // something.
        if (productLists.size() < 1) {
            showToast(ResourceUtils.getInstance().getString(R.string.select_one));
            return null;
        }

        orderArrBean.setProductList(productLists);
        List<PlayerGameOrderDto> dtos = new ArrayList<>();
        dtos.add(dto);
        return dtos;
    }

    @Override
    protected void show(int checkRadio) {

    }

    @Override
    public BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new GameProductAdapter(getContext());
            adapter.setProductGroupId(mViewModel.getGroupListBean().getValue().getFatherId());
            adapter.setBaseItemOnClickListener(new BaseItemOnClickListener<ProductsModel>() {
                @Override
                public void onItemOnClick(ProductsModel data, int position) {
                    // Every click redraws the whole list after posting the update.
                    mViewModel.postUpdate();
                    adapter.notifyDataSetChanged();
                }
            });

            // All product groups are shown at once, unlike the connected-number fragment that
            // shows one group at a time.
            adapter.setDataList(mViewModel.getGroupListBean().getValue().getProductGroups());
        }
        return adapter;
    }

    @Override
    public GameDefaultVieModel getViewModel() {
        LhcHxGameViewModel viewModel;
        viewModel = ViewModelProviders.of(this).get(LhcHxGameViewModel.class);
        viewModel.setGroupListBean((GameModel.GroupListBean) getArguments().getSerializable("group"));
        viewModel.setGameModel((GameModel) getArguments().getSerializable("gameModel"));
        getArguments().clear();
        return viewModel;
    }
}
