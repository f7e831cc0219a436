/*
 * Joins Webservice calls with the DAOs of PlayerRoomDatabase. Reads hand back the DAOs' LiveData
 * directly. Every database write is queued on the single diskIO thread, so writes run one at a
 * time in the order they were submitted. Server replies are observed through LiveData, so the
 * methods that observe them must be called on the main thread. For home info, the stored copy
 * stands in when the server call fails.
 */
package com.quavavel.ob2s2.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.quavavel.ob2s2.data.db.PlayerRoomDatabase;
import com.quavavel.ob2s2.data.db.entity.GameSortListEntity;
import com.quavavel.ob2s2.data.db.entity.GoodsEntity;
import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;
import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;
import com.quavavel.ob2s2.data.db.entity.PlayerPokerChipEntity;
import com.quavavel.ob2s2.data.db.entity.SplashScreenEntity;
import com.quavavel.ob2s2.data.dto.HomeLiveListDto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The local database and the server behind one face. Database writes run on one background
 * thread; reads come back as LiveData.
 */
public class AppRepository {

    /**
     * One thread means a delete followed by inserts, as in initSystemPokerChip, finishes before
     * any later queued write starts. The thread is a daemon, so it does not hold up JVM exit.
     */
    private static final Executor diskIO = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "app-repository");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * The system chip set: amounts and styles 0-7; the first is the default.
     */
    private static final double[] SYSTEM_CHIPS = {2, 10, 50, 100, 500, 1000, 5000, 10000};

    private PlayerRoomDatabase db = PlayerRoomDatabase.getDatabase();

    public AppRepository() {
    }

    public LiveData<SplashScreenEntity> getSplashScreen() {
        return db.splashScreenDao().getSplashScreen();
    }

    /**
     * Asks the server for the splash ad and keeps it for the next start.
     */
    public void saveSplashScreenToDbFromWeb() {
        LiveData<WebResponse<SplashScreenEntity>> web = Webservice.loadSplashScreen();
        // observeForever must run on the main thread. The observer detaches itself at the first
        // response that is not LOADING, so each call handles exactly one result.
        web.observeForever(new Observer<WebResponse<SplashScreenEntity>>() {
            @Override
            public void onChanged(WebResponse<SplashScreenEntity> response) {
                // LOADING may never arrive, because postValue can fold it into the final value;
                // this check works either way.
                if (response.getStatus() == Status.LOADING) {
                    return;
                }
                web.removeObserver(this);
                // A failed response goes no further than this, so a network error leaves the
                // stored splash untouched.
                if (response.isSuccess()) {
                    // No splash from the server removes the kept one.
                    diskIO.execute(() -> {
                        if (response.getBody() == null) {
                            db.splashScreenDao().deleteAll();
                        } else {
                            db.splashScreenDao().save(response.getBody());
                        }
                    });
                }
            }
        });
    }

    public LiveData<LoginInfoEntity> loadDbLoginInfo() {
        return db.logininfoDao().loadLoginInfo();
    }

    /**
     * The server's home info, kept in the database; when the server fails the kept copy is
     * given if there is one.
     */
    public LiveData<WebResponse<HomeInfoEntity>> getHomeInfo() {
        MediatorLiveData<WebResponse<HomeInfoEntity>> result = new MediatorLiveData<>();
        LiveData<WebResponse<HomeInfoEntity>> web = Webservice.loadHomeInfo();
        // addSource only listens to web while result has an active observer. web keeps its last
        // value, so an observer that attaches late still gets the final response.
        result.addSource(web, response -> {
            if (response.getStatus() == Status.LOADING) {
                result.setValue(response);
                return;
            }
            // Detaching here makes the final response the only one handled from web.
            result.removeSource(web);
            if (response.isSuccess()) {
                // A success with a null body is passed on without touching the stored copy.
                if (response.getBody() != null) {
                    diskIO.execute(() -> db.homeInfoDao().save(response.getBody()));
                }
                result.setValue(response);
                return;
            }
            LiveData<HomeInfoEntity> cache = db.homeInfoDao().loadHomeInfo();
            result.addSource(cache, entity -> {
                // Detach before answering so later database changes, such as a save from another
                // call, don't replace the answer already given.
                result.removeSource(cache);
                // E.g. a timeout with a stored row gives SUCCESS with that row (and no message);
                // with no row stored, the original FAILED response and its code are passed on.
                result.setValue(entity == null ? response : WebResponse.success(entity));
            });
        });
        return result;
    }

    /**
     * Not cached: goes straight to the server, with page and size sent as pageNum and pageSize.
     */
    public LiveData<WebResponse<HomeLiveListDto>> getHomeLiveList(int page, int size) {
        return Webservice.loadHomeLiveList(page, size);
    }

    public void saveReadLottery(GoodsEntity entity) {
        // Returns before the insert runs, so a read started right after may not yet see the row.
        diskIO.execute(() -> db.goodsEntityDao().insert(entity));
    }

    public LiveData<List<GoodsEntity>> getReadLottery(String userName) {
        return db.goodsEntityDao().getReadLottery(userName);
    }

    public void saveReadLottery2(GameSortListEntity entity) {
        diskIO.execute(() -> db.gameSortListEntityDao().insert(entity));
    }

    public LiveData<List<GameSortListEntity>> getReadLottery2(String userName) {
        return db.gameSortListEntityDao().getReadLottery(userName);
    }

    public LiveData<PlayerPokerChipEntity> getDefaultPokerChip() {
        return db.playerPokerChipDao().getDefaultPokerChip();
    }

    /**
     * Replaces the player's chips with the system set.
     */
    public void initSystemPokerChip() {
        List<PlayerPokerChipEntity> chips = new ArrayList<>();
        for (int i = 0; i < SYSTEM_CHIPS.length; i++) {
            // i runs from 0 to 7: i=0 gives amount 2, style 0, marked default; i=7 gives amount
            // 10000, style 7, not default.
            chips.add(new PlayerPokerChipEntity(SYSTEM_CHIPS[i], i, false, i == 0));
        }
        // The list is built before queuing. Delete and insert run back to back on diskIO, so no
        // other queued write falls between them.
        diskIO.execute(() -> {
            db.playerPokerChipDao().deleteAll();
            db.playerPokerChipDao().insertAll(chips);
        });
    }
}
