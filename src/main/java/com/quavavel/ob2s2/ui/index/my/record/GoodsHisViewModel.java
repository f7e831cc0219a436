package com.quavavel.ob2s2.ui.index.my.record;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.dto.GoodsHisDto;
import com.example.obs.applibrary.http.WebResponse;

/**
 * 开奖历史: the draws of one game (goodsId), or the latest draw of every game (no goodsId), paged.
 */
public class GoodsHisViewModel extends ViewModel {
    private static final int PAGE_SIZE = 20;

    private String goodsId;
    private int defaltShowType;
    private String period;
    private int page = 1;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getDefaltShowType() {
        return defaltShowType;
    }

    public void setDefaltShowType(int defaltShowType) {
        this.defaltShowType = defaltShowType;
    }

    /**
     * The newest period shown.
     */
    public void setPeriod(String period) {
        this.period = period;
    }

    public LiveData<WebResponse<GoodsHisDto>> refresh() {
        page = 1;
        return Webservice.loadLotteryHisList(goodsId, "", page, PAGE_SIZE);
    }

    /**
     * The page after the last one added; firstId is the newest row of the first page, so draws
     * made since do not shift the pages.
     */
    public LiveData<WebResponse<GoodsHisDto>> loadMore(String firstId) {
        return Webservice.loadLotteryHisList(goodsId, firstId, page + 1, PAGE_SIZE);
    }

    public void addPage() {
        page++;
    }
}
