/*
 * Serves JSON data from files cached on disk, downloading each file with DownLoadUtils the first
 * time it is requested. File paths come from apiVersion: its V map gives each key's version and
 * its D map the encoded first segment, so a new version names a new file. Every loader returns a
 * MediatorLiveData at once and posts the result later, either from the cached file or from the
 * download callback. The typed loaders parse with Gson and delete a file that fails to parse, so
 * the next call downloads it again.
 */
package com.quavavel.ob2s2.global;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.quavavel.ob2s2.bean.ApiVersionBean;
import com.quavavel.ob2s2.data.FileManager;
import com.quavavel.ob2s2.data.LoadGoodListByGroupIdDto;
import com.quavavel.ob2s2.data.dto.GiftListDto;
import com.quavavel.ob2s2.util.DownLoadUtils;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.util.MD5Util;
import com.example.obs.applibrary.util.Security;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppCache {

    public static Gson gson = new Gson();
    /**
     * Must be set before load or loadAll is called; while it is null, those return LiveData that
     * never receives a value.
     */
    public static ApiVersionBean apiVersion;

    /**
     * Emits at most one string: the cached file's contents, the downloaded JSON, or an empty
     * string when the download fails or returns XML instead of JSON. Exceptions are printed and
     * leave the LiveData without a value.
     */
    private static LiveData<String> load(String url) {
        MediatorLiveData<String> result = new MediatorLiveData<>();
        if (apiVersion != null) {
            try {
                String path = getPath(url,apiVersion.getV().get(url));
                File file = FileManager.getJsonFile(path, apiDir);
                if (file.exists()) {
                    String json = FileManager.getJson(file);
                    // postValue hands the value to the main thread, so observers see it only after
                    // this method returns, even on a cache hit. An empty cached file is still
                    // posted, then deleted so the next call downloads it again.
                    result.postValue(json);
                    if (TextUtils.isEmpty(json)){
                        file.delete();
                    }
                } else {
                    LogHelper.e("appCache",path);
                    DownLoadUtils utils = new DownLoadUtils();
                    utils.startDownloadJson(path,apiDir);
                    utils.setmListener(new DownLoadUtils.Listener() {
                        @Override
                        public void onSuccessListener(File file) {
                            String json = FileManager.getJson(file);
                            // A body containing an XML declaration is treated as an error page
                            // rather than data, and the file is deleted so it is not served from
                            // cache later.
                            if (json.contains("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")){
                                result.postValue("");
                                file.delete();
                            }else {
                                result.postValue(json);
                                LogHelper.e("appCache",json);
                            }
                        }

                        @Override
                        public void onFail() {
                            result.postValue("");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * observeForever is never removed, so the inner LiveData stays observed after data has its
     * value. The empty string from a failed download makes Gson return null, which is then posted.
     * A syntax error deletes the cached file and posts nothing.
     */
    public static <T> MediatorLiveData<T> load(String url, Class<T> clazz) {
        MediatorLiveData<T> data = new MediatorLiveData<>();
        load(url).observeForever(json -> {
            try {
                data.postValue(gson.fromJson(json, clazz));
            }catch (JsonSyntaxException e){
                e.printStackTrace();
                delCache(url);
            }
        });
        return data;
    }

    /**
     * Same as the Class overload but for generic types such as a TypeToken type; here any
     * exception, not only a syntax error, deletes the cache file.
     */
    public static <T> MediatorLiveData<T> load(String url, Type type) {
        MediatorLiveData<T> data = new MediatorLiveData<>();
        load(url)
                .observeForever(json -> {
                    try {
                        data.postValue(gson.fromJson(json, type));
                    }catch (Exception e){
                        e.printStackTrace();
                        delCache(url);
                    }
                });
        return data;
    }

    /**
     * Recomputes the exact path that load used for this url, so the file removed is the one that
     * failed to parse; apiVersion has to be set.
     */
    private static void delCache(String url){
        String path = getPath(url,apiVersion.getV().get(url));
        File file = FileManager.getJsonFile(path, apiDir);
        if (file.exists()){
            file.delete();
        }
    }


    /**
     * Counts one emission per loaded url and posts "success" once the count reaches getV().size(),
     * less the skipped "w". If apiVersion is null, the map is empty, or any load posts nothing, no
     * value is posted.
     */
    public static MediatorLiveData<String> loadAll(){
        MediatorLiveData<String> result = new MediatorLiveData<>();
        AtomicInteger loadedCount = new AtomicInteger();
        if (apiVersion != null) {
            for (String url : apiVersion.getV().keySet()) {
                // The key w is never loaded, which is why the completion target subtracts one when
                // w is present.
                if ("w".equals(url)){
                    continue;
                }
                load(url)
                        .observeForever(json -> {
                            loadedCount.getAndIncrement();
                            // With keys a, b and w, the target is 3 - 1 = 2, reached once both a
                            // and b have emitted, in either order.
                            if (loadedCount.get()>=apiVersion.getV().size()-(apiVersion.getV().containsKey("w")?1:0)){
                                result.postValue("success");
                            }
                        });
            }
        }
        return result;
    }

    /**
     * Returns an empty path when D has no entry for the key. Otherwise the path joins the
     * decrypted D entry, the md5_16 of AppUtil.CHANNEL_ID, the key as a folder, and
     * key_version.json, so key x at version 3 ends in x/x_3.json.
     */
    private static String getPath(String key,String version){
        if (apiVersion.getD().get(key)==null)return "";
        return Security.decryptComId(apiVersion.getD().get(key))+ File.separator+MD5Util.md5_16(AppUtil.CHANNEL_ID)+File.separator+key+File.separator+key+"_"+version+".json";
    }

    /**
     * Both directory names are computed once, when AppCache is first loaded, from
     * AppUtil.getChannelId(); a channel id set afterwards does not change them.
     */
    private static final String gameDir = AppUtil.getChannelId() + "/ga";
    private static final String apiDir = AppUtil.getChannelId() + "/a1";

    /**
     * Returns an empty path when comId is null; otherwise joins the decrypted comId, app, the
     * md5_16 of AppUtil.CHANNEL_ID, gameJson, and gameId_type.json.
     */
    private static String getGamePath(String comId,String gameId,String type){
        if (comId==null)return "";

        return  Security.decryptComId(comId)+File.separator+"app/"+MD5Util.md5_16(AppUtil.CHANNEL_ID)+File.separator+"gameJson/"+gameId+"_"+type+".json";
    }

    /**
     * Same cache-or-download flow as load, but under gameDir. It posts null on failure, and a
     * cached file that fails to parse posts null and is deleted so the next load downloads it again.
     */
    public static MediatorLiveData<List<LoadGoodListByGroupIdDto>> loadGame(String comId,String gameId,String type ) {
        Gson gson = new Gson();
        String gamePath = getGamePath(comId, gameId, type);
        MediatorLiveData<List<LoadGoodListByGroupIdDto>> result = new MediatorLiveData<>();
        try {
            Type listType = new TypeToken<List<LoadGoodListByGroupIdDto>>() {
            }.getType();
            // A cached file is read and parsed on the calling thread, and a syntax error there
            // lands in the outer catch.
            File file = FileManager.getJsonFile(gamePath, gameDir);
            if (file.exists()) {
                String json = FileManager.getJson(file);
                List<LoadGoodListByGroupIdDto> list = gson.fromJson(json, listType);
                result.postValue(list);
                // An empty file parses to null, which is posted before the file is deleted.
                if (TextUtils.isEmpty(json)){
                    file.delete();
                }
            } else {
                DownLoadUtils utils = new DownLoadUtils();
                utils.startDownloadJson(gamePath, gameDir);
                utils.setmListener(new DownLoadUtils.Listener() {
                    @Override
                    public void onSuccessListener(File file) {
                        String json = FileManager.getJson(file);
                        if (json.contains("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")){
                            result.postValue(null);
                            file.delete();
                        }else {
                            try {
                                // A syntax error in downloaded data posts null but keeps the file,
                                // while on the cache path the file is deleted.
                                List<LoadGoodListByGroupIdDto> list =  gson.fromJson(json, listType);
                                result.postValue(list);
                            }catch (JsonSyntaxException e){
                                e.printStackTrace();
                                result.postValue(null);
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        result.postValue(null);
                    }
                });
            }
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            result.postValue(null);
            FileManager.getJsonFile(gamePath, gameDir).delete();
        }
        return result;
    }

    /**
     * Same flow as loadGame but for gift rows: the cache is looked up under apiDir with path used
     * as given, and the download call passes no directory.
     */
    public static MediatorLiveData<List<GiftListDto.RowsBean>> loadGiftList(String path ) {
        Gson gson = new Gson();
        MediatorLiveData<List<GiftListDto.RowsBean>> result = new MediatorLiveData<>();
        try {
            Type listType = new TypeToken<List<GiftListDto.RowsBean>>() {
            }.getType();
            File file = FileManager.getJsonFile(path, apiDir);
            if (file.exists()) {
                String json = FileManager.getJson(file);
                List<GiftListDto.RowsBean> list = gson.fromJson(json, listType);
                result.postValue(list);
                if (TextUtils.isEmpty(json)){
                    file.delete();
                }
            } else {
                DownLoadUtils utils = new DownLoadUtils();
                utils.startDownloadJson(path);
                utils.setmListener(new DownLoadUtils.Listener() {
                    @Override
                    public void onSuccessListener(File file) {
                        String json = FileManager.getJson(file);
                        if (json.contains("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")){
                            result.postValue(null);
                            file.delete();
                        }else {
                            try {
                                List<GiftListDto.RowsBean> list =  gson.fromJson(json, listType);
                                result.postValue(list);
                            }catch (JsonSyntaxException e){
                                e.printStackTrace();
                                result.postValue(null);
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        result.postValue(null);
                    }
                });
            }
        }catch (JsonSyntaxException e){
            e.printStackTrace();
            result.postValue(null);
            FileManager.getJsonFile(path, apiDir).delete();
        }
        return result;
    }

}
