/*
 * Keeps the paging position for the home live list and forwards requests to an AppRepository it
 * owns. refreshLiveList requests page 1 and resets the position; loadMoreLiveList requests the
 * next page without changing it, so the caller must call addPageNum once that page is in. The save
 * methods zero the entity id before handing it on.
 */
package com.quavavel.ob2s2.ui.index.home;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.db.entity.GameSortListEntity;
import com.quavavel.ob2s2.data.db.entity.GoodsEntity;
import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;
import com.quavavel.ob2s2.data.dto.HomeLiveListDto;
import com.example.obs.applibrary.http.Resource;
import com.example.obs.applibrary.http.WebResponse;

public class HomeViewModel extends ViewModel implements LifecycleObserver {
    private AppRepository appRepository = new AppRepository();
    private MediatorLiveData<Resource<HomeInfoEntity>> homeInfoEntityLiveData;

    /**
     * Starts at 1 and is reset to 1 by refreshLiveList.
     */
    private int livePageNum = 1;
    /**
     * Page size sent with both refresh and load-more requests.
     */
    public final int livePageSize = 50;

    public HomeViewModel() {
        homeInfoEntityLiveData = new MediatorLiveData<>();
    }

    /**
     * Example: after a refresh livePageNum is 1, so loadMoreLiveList asks for page 2; this call
     * makes it 2, so the next request asks for page 3.
     */
    public void addPageNum() {
        livePageNum++;
    }

    /**
     * Each call asks the repository again and returns the LiveData from getHomeInfo.
     */
    public LiveData<WebResponse<HomeInfoEntity>> getHomeInfoEntityLiveData() {
        return appRepository.getHomeInfo();
    }

    public int getLivePageNum() {
        return livePageNum;
    }

    public LiveData<WebResponse<HomeLiveListDto>> loadMoreLiveList() {
        return appRepository.getHomeLiveList(livePageNum + 1, livePageSize);
    }

    public LiveData<WebResponse<HomeLiveListDto>> refreshLiveList() {
        livePageNum = 1;
        return appRepository.getHomeLiveList(1, livePageSize);
    }


    public void saveReadLottery(GoodsEntity goodsEntity) {
        // Changes the caller's entity itself, so its id stays 0 after the call.
        goodsEntity.setId(0);
        appRepository.saveReadLottery(goodsEntity);
    }

    public void saveReadLottery2(GameSortListEntity gameSortListEntity) {
        // Same as saveReadLottery: the passed entity's id is set to 0 before the save.
        gameSortListEntity.setId(0);
        appRepository.saveReadLottery2(gameSortListEntity);
    }

}
