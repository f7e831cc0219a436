/*
 * Holds one play's bet group and game model for a panel and counts its picks. The group sits in
 * LiveData so panels can read it. The pick flags on its ProductsModel items are changed from
 * outside, after which postUpdate recounts and publishes the result through update.
 */
package com.quavavel.ob2s2.ui.game.fragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.view.adapter.game.ProductsModel;

/**
 * 玩法VM: the bet group of one play and its picks; each pick posts the new bet count.
 */
public class GameDefaultVieModel extends ViewModel {

    /**
     * Protected so subclasses can set or read the group directly.
     */
    protected MutableLiveData<GameModel.GroupListBean> groupListBean = new MutableLiveData<>();
    private GameModel gameModel;
    private MutableLiveData<Integer> update = new MutableLiveData<>();

    public LiveData<GameModel.GroupListBean> getGroupListBean() {
        return groupListBean;
    }

    public void setGroupListBean(GameModel.GroupListBean bean) {
        groupListBean.setValue(bean);
    }

    public GameModel getGameModel() {
        return gameModel;
    }

    public void setGameModel(GameModel gameModel) {
        this.gameModel = gameModel;
    }

    /**
     * The bet count after a pick changed.
     */
    public LiveData<Integer> getUpdate() {
        return update;
    }

    public void postUpdate() {
        // The count is computed at call time; postValue then delivers it on the main thread.
        update.postValue(getOrderQuantity());
    }

    /**
     * 注数: each picked product is one bet.
     */
    public int getOrderQuantity() {
        // No group, or a group without product groups, counts as zero bets.
        if (groupListBean.getValue() == null || groupListBean.getValue().getProductGroups() == null) {
            return 0;
        }
        int count = 0;
        for (GameModel.GroupListBean.ProductGroupsBean group : groupListBean.getValue().getProductGroups()) {
            for (ProductsModel bean : group.getProducts()) {
                if (bean.isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }
}
