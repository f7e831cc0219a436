/*
 * Tests how AppCache and DownLoadUtils fetch JSON files from the test server and keep them on
 * disk. After the API versions load, a named file is downloaded once and then read from disk even
 * with the server stopped. A finished download still reaches a listener attached later. A game
 * category's file loads, and a truncated cached copy is fetched again. loadAll reports success
 * once the files it waits on are present.
 */
package com.quavavel.ob2s2.global;

import com.google.gson.reflect.TypeToken;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.data.LoadGoodJsonInfoDto;
import com.quavavel.ob2s2.data.LoadGoodListByGroupIdDto;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.FileManager;
import com.quavavel.ob2s2.data.dto.GiftListDto;
import com.quavavel.ob2s2.util.DownLoadUtils;
import com.example.obs.applibrary.util.AppUtil;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AppCacheTest extends AppTest {

    @Test
    public void loadsTheVersionedFileOnceThenFromDisk() {
        assertTrue(await(Webservice.loadApiVersion()).isSuccess());
        Type gifts = new TypeToken<List<GiftListDto.RowsBean>>() {}.getType();
        // The check skips any null the LiveData gives before the list is ready.
        List<GiftListDto.RowsBean> list = read(AppCache.<List<GiftListDto.RowsBean>>load("gift", gifts), l -> l != null);
        assertEquals(8, list.size());
        assertEquals("Rose", list.get(0).getName());
        // With the server stopped, the second load can only be answered from the file the first
        // one saved.
        server.stop();
        try {
            list = read(AppCache.<List<GiftListDto.RowsBean>>load("gift", gifts), l -> l != null);
            assertEquals("Castle", list.get(7).getName());
        } finally {
            server.start();
        }
    }

    @Test
    public void aDownloadReachesAListenerSetAfterItEnded() {
        // nanoTime gives a path no earlier run has cached, so the file must really be downloaded.
        String path = server.base() + "a/c/gift/gift_" + System.nanoTime() + ".json";
        DownLoadUtils utils = new DownLoadUtils();
        utils.startDownloadJson(path);
        waitFor(FileManager.getJsonFile(path, "")::exists);
        List<File> got = new ArrayList<>();
        // The listener is attached only after the file exists on disk, to check that DownLoadUtils
        // still delivers the finished download to it.
        utils.setmListener(new DownLoadUtils.Listener() {
            @Override
            public void onSuccessListener(File file) {
                got.add(file);
            }

            @Override
            public void onFail() {
            }
        });
        waitFor(() -> !got.isEmpty());
        assertTrue(FileManager.getJson(got.get(0)).contains("Rose"));
    }

    @Test
    public void loadsTheGameJsonOfACategory() throws java.io.IOException {
        LoadGoodJsonInfoDto info = await(Webservice.loadGoodJsonInfo("1")).getBody();
        List<LoadGoodListByGroupIdDto> groups = read(AppCache.loadGame(info.getU(), "1", info.getV()), l -> l != null);
        assertEquals(1, groups.size());
        assertEquals("Lottery", groups.get(0).getModuleName());
        assertTrue(groups.get(0).getGameSortList().size() > 0);
        // A cached file cut short posts null once, then is downloaded again.
        java.nio.file.Files.write(FileManager.getJsonFile("1_" + info.getV() + ".json", AppUtil.getChannelId() + "/ga").toPath(), "[{".getBytes());
        assertNull(read(AppCache.loadGame(info.getU(), "1", info.getV()), l -> true));
        assertEquals(1, read(AppCache.loadGame(info.getU(), "1", info.getV()), l -> l != null).size());
    }

    @Test
    public void loadAllPostsSuccessOnceTheFilesBesidesWHaveLoaded() {
        assertTrue(await(Webservice.loadApiVersion()).isSuccess());
        // Giving w a version must not stop loadAll from posting success, because loadAll does not
        // wait for that file.
        AppCache.apiVersion.getV().put("w", "1");
        assertEquals("success", read(AppCache.loadAll(), "success"::equals));
    }
}
