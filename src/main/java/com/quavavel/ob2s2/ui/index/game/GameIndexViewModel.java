/*
 * A screen-scoped view model that passes each game-index request straight through to a Webservice
 * instance or its static loader, or to an AppRepository, returning their LiveData unchanged. The
 * one piece of state it owns is the selected category, held in a MediatorLiveData that the
 * fragment both writes on clicks and observes to drive loading. Browsing-history writes go through
 * it so that the entity id is reset first.
 */
package com.quavavel.ob2s2.ui.index.game;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.LoadGameKindListDto;
import com.quavavel.ob2s2.data.LoadGoodJsonInfoDto;
import com.quavavel.ob2s2.data.LoadGoodListByGroupIdDto;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.GameSortListEntity;
import com.quavavel.ob2s2.data.db.entity.GoodsEntity;
import com.quavavel.ob2s2.data.dto.GoodsListDto;
import com.quavavel.ob2s2.data.dto.GoodsTypeListDto;
import com.quavavel.ob2s2.data.dto.GoodsWntjDto;
import com.quavavel.ob2s2.data.dto.LoadGameListDto;
import com.example.obs.applibrary.http.WebResponse;

import java.util.HashMap;
import java.util.List;

public class GameIndexViewModel extends ViewModel {
    private Webservice webservice=new Webservice();
    private AppRepository appRepository=new AppRepository();

    /**
     * Current category; null until the fragment sets one, and observers react to every setValue,
     * including a repeat of the same object.
     */
    MediatorLiveData<GoodsTypeListDto> goodsTypeSelect=new MediatorLiveData<>();
    public void setGoodsTypeSelect(GoodsTypeListDto rowsBean){
        goodsTypeSelect.setValue(rowsBean);
    }
    public LiveData<GoodsTypeListDto> getGoodsTypeSelect(){
        return goodsTypeSelect;
    }



    public LiveData<WebResponse<List<GoodsTypeListDto>>> loadGoodsTypeList(){
        return  webservice.loadGoodsTypeList();
    }
    public LiveData<WebResponse<List<LoadGoodListByGroupIdDto>>> loadGoodListByGroupId(String groupId){
        return  webservice.loadGoodListByGroupId(groupId);
    }

    public LiveData<WebResponse<LoadGoodJsonInfoDto>> loadGoodJsonInfo(String groupId){
        // Called statically on the class, not through the webservice field, unlike the other
        // loaders here.
        return  Webservice.loadGoodJsonInfo(groupId);
    }
    public LiveData<WebResponse<GoodsListDto>> loadGoodsList(String id){
        return  webservice.loadGoodsList(id);
    }
    public void saveReadLottery(GoodsEntity entity){
        // The id is forced to 0 before the repository sees it, so every save reaches the
        // repository with the same id whatever the caller set.
        entity.setId(0);
        appRepository.saveReadLottery(entity);
    }
    public LiveData<List<GoodsEntity>> getReadLottery(String userName){
        return  appRepository.getReadLottery(userName);
    }

    public void saveReadLottery2(GameSortListEntity entity){
        // Same id reset as saveReadLottery, applied to the game-sort history entity.
        entity.setId(0);
        appRepository.saveReadLottery2(entity);
    }
    public LiveData<List<GameSortListEntity>> getReadLottery2(String userName){
        return  appRepository.getReadLottery2(userName);
    }
    public  LiveData<WebResponse<List<LoadGameListDto>>>   loadGameList(){
        return  webservice.loadGameList();
    }
    /**
     * The returned map is passed through untouched; its keys are defined by the web service.
     */
    public  LiveData<WebResponse<HashMap<String,String>>>  loginGame(String userName,String gameType,String gameCode,String  gameId){
        return  webservice.loginGame(  userName, gameType, gameCode,gameId);
    }
    public LiveData<WebResponse<GoodsWntjDto>> loadWntjGoodsList(){
        return  webservice.loadWntjGoodsList();
    }
    public LiveData<WebResponse<List<LoadGameKindListDto>>> loadGameKindList(String gameType){
        return   webservice.loadGameKindList( gameType);
    }

}
