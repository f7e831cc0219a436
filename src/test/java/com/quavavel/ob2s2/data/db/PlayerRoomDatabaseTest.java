/*
 * Tests the Room database together with AppRepository. Writes go through the repository, or
 * through DAOs on a separate thread. Results are read back through LiveData with read, which waits
 * for a value that passes the check. The cases cover the splash screen and the login info keeping
 * the latest row, home info served from the database once the server stops, the poker chips with
 * their default, update and delete, and per-user browsing histories that hold each item once,
 * newest first.
 */
package com.quavavel.ob2s2.data.db;

import androidx.lifecycle.LiveData;

import com.example.obs.applibrary.http.WebResponse;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.db.entity.GameSortListEntity;
import com.quavavel.ob2s2.data.db.entity.GoodsEntity;
import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;
import com.quavavel.ob2s2.data.db.entity.LoginInfoEntity;
import com.quavavel.ob2s2.data.db.entity.PlayerPokerChipEntity;
import com.quavavel.ob2s2.data.db.entity.SplashScreenEntity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayerRoomDatabaseTest extends AppTest {

    /**
     * The tests read rows that the repository saved through this instance's DAOs, as the home info
     * test does.
     */
    private final PlayerRoomDatabase db = PlayerRoomDatabase.getDatabase();

    /** Runs a write off the main thread, as the app does. */
    private static void onDisk(Runnable write) {
        // join blocks until the write has finished, so the next read can see it; Room refuses
        // writes on the main thread by default.
        Thread thread = new Thread(write);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashScreenKeepsTheLastOne() {
        AppRepository repository = new AppRepository();
        try {
            server.splashSeconds = 3;
            repository.saveSplashScreenToDbFromWeb();
            // Waits for the row with 3 seconds rather than the first value, which may be empty or
            // older.
            SplashScreenEntity splash = read(repository.getSplashScreen(), s -> s != null && s.getSec() == 3);
            assertEquals(server.base() + "img/splash.png", splash.getImg());
            assertEquals("Welcome", splash.getTt());
            server.splashSeconds = 5;
            repository.saveSplashScreenToDbFromWeb();
            // Waiting for 5 shows that the second save is what the splash LiveData now gives.
            read(repository.getSplashScreen(), s -> s != null && s.getSec() == 5);
        } finally {
            // Reset in finally so later tests on the shared server do not get 5.
            server.splashSeconds = 0;
        }
    }

    @Test
    public void loginInfoKeepsTheSignedInUser() {
        LoginInfoEntity first = new LoginInfoEntity();
        first.setId("1");
        first.setNn("Ann");
        first.setLoginKey("K1");
        onDisk(() -> db.logininfoDao().save(first));
        LoginInfoEntity second = new LoginInfoEntity();
        second.setId("2");
        second.setNn("Bob");
        onDisk(() -> db.logininfoDao().save(second));
        // The stored row must be Bob's, the second save, even though only the first one had a
        // login key.
        LoginInfoEntity stored = read(new AppRepository().loadDbLoginInfo(), e -> e != null);
        assertEquals("2", stored.getId());
        assertEquals("Bob", stored.getNn());
    }

    @Test
    public void homeInfoIsGivenFromTheDatabaseWhenTheServerFails() {
        AppRepository repository = new AppRepository();
        WebResponse<HomeInfoEntity> web = await(repository.getHomeInfo());
        assertTrue(web.isSuccess());
        HomeInfoEntity stored = read(db.homeInfoDao().loadHomeInfo(), e -> e != null);
        assertEquals(web.getBody().getTurn().size(), stored.getTurn().size());
        assertEquals(web.getBody().getGoods().get(0).getGid(), stored.getGoods().get(0).getGid());
        // With the server stopped, getHomeInfo still reports success and returns the rows the
        // first call saved.
        server.stop();
        try {
            WebResponse<HomeInfoEntity> cached = await(repository.getHomeInfo());
            assertTrue(cached.isSuccess());
            HomeInfoEntity.TurnListBean banner = cached.getBody().getTurn().get(0);
            assertEquals("toLive", banner.getTag());
            assertEquals(web.getBody().getTurn().get(0).getPar().get("anchorId"), banner.getPar().get("anchorId"));
        } finally {
            server.start();
        }
    }

    @Test
    public void pokerChipsListDefaultUpdateAndDelete() {
        AppRepository repository = new AppRepository();
        repository.initSystemPokerChip();
        LiveData<List<PlayerPokerChipEntity>> list = db.playerPokerChipDao().getPlayerPokerChipList();
        // initSystemPokerChip fills eight chips, and the default one is worth 2.
        List<PlayerPokerChipEntity> chips = read(list, l -> l.size() == 8);
        assertEquals(2, read(repository.getDefaultPokerChip(), c -> c != null).getPokerChipNum(), 0);

        PlayerPokerChipEntity first = chips.get(0);
        PlayerPokerChipEntity fourth = chips.get(3);
        first.setDefault(false);
        fourth.setDefault(true);
        // One update call clears the first chip's flag and sets the fourth, worth 100, as the
        // default.
        onDisk(() -> db.playerPokerChipDao().update(first, fourth));
        assertEquals(100, read(repository.getDefaultPokerChip(), c -> c != null && c.getId() == fourth.getId()).getPokerChipNum(), 0);

        onDisk(() -> db.playerPokerChipDao().delete(fourth));
        // After the delete the list holds seven and the later chips move down one place: index 3
        // now holds 500, which followed the deleted 100.
        chips = read(list, l -> l.size() == 7);
        assertEquals(50, chips.get(2).getPokerChipNum(), 0);
        assertEquals(500, chips.get(3).getPokerChipNum(), 0);
    }

    private static GoodsEntity goods(String user, String goodsId) {
        GoodsEntity entity = new GoodsEntity();
        entity.setUserName(user);
        entity.setGoodsId(goodsId);
        entity.setGoodsName("Game " + goodsId);
        return entity;
    }

    @Test
    public void goodsHistoryPerUserNewestFirstEachOnce() {
        AppRepository repository = new AppRepository();
        // Saving goods 1 again for ann moves it to the front instead of adding a row, so her list
        // is 1 then 2; bob's row stays in his own list.
        repository.saveReadLottery(goods("ann", "1"));
        repository.saveReadLottery(goods("ann", "2"));
        repository.saveReadLottery(goods("ann", "1"));
        repository.saveReadLottery(goods("bob", "3"));
        List<GoodsEntity> bob = read(repository.getReadLottery("bob"), l -> l.size() == 1);
        assertEquals("Game 3", bob.get(0).getGoodsName());
        List<GoodsEntity> ann = read(repository.getReadLottery("ann"), l -> true);
        assertEquals(2, ann.size());
        assertEquals("1", ann.get(0).getGoodsId());
        assertEquals("2", ann.get(1).getGoodsId());
    }

    private static GameSortListEntity game(String user, String gameId) {
        GameSortListEntity entity = new GameSortListEntity();
        entity.setUserName(user);
        entity.setGameId(gameId);
        entity.setShowName("Game " + gameId);
        return entity;
    }

    @Test
    public void gameHistoryPerUserNewestFirstEachOnce() {
        AppRepository repository = new AppRepository();
        // saveReadLottery2 keeps the game history by the same rules: the repeated game 7 leads
        // ann's list and appears once.
        repository.saveReadLottery2(game("ann", "7"));
        repository.saveReadLottery2(game("ann", "8"));
        repository.saveReadLottery2(game("ann", "7"));
        repository.saveReadLottery2(game("bob", "9"));
        List<GameSortListEntity> bob = read(repository.getReadLottery2("bob"), l -> l.size() == 1);
        assertEquals("Game 9", bob.get(0).getShowName());
        List<GameSortListEntity> ann = read(repository.getReadLottery2("ann"), l -> true);
        assertEquals(2, ann.size());
        assertEquals("7", ann.get(0).getGameId());
        assertEquals("8", ann.get(1).getGameId());
    }
}
