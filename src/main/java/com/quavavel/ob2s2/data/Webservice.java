/*
 * Turns each server call into a LiveData. post queues request on a pool of daemon threads and
 * returns at once. request builds a URL-encoded form from name/value pairs and sends it with
 * session, device and device-type headers taken from NetworkConfig. It then converts the JSON
 * reply's body with Gson into the requested type. Every outcome, including network and parse
 * errors, comes back as a WebResponse and never as a thrown exception. The public methods differ
 * in path, reply type and form fields; loadApiVersion also copies a success into AppCache.
 */
package com.quavavel.ob2s2.data;

import android.app.Application;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.example.obs.applibrary.http.NetworkConfig;
import com.example.obs.applibrary.http.WebResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quavavel.ob2s2.bean.AuditBean;
import com.quavavel.ob2s2.bean.ApiVersionBean;
import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.bean.EventNoticeBean;
import com.quavavel.ob2s2.bean.ExchangeBean;
import com.quavavel.ob2s2.bean.H5GameOrderBean;
import com.quavavel.ob2s2.bean.IntoRoomBean;
import com.quavavel.ob2s2.bean.LiveShareBean;
import com.quavavel.ob2s2.bean.LoadDistrbutorConfigBean;
import com.quavavel.ob2s2.bean.LoadMassageIndexBean;
import com.quavavel.ob2s2.bean.LoadOrderStatisticsBean;
import com.quavavel.ob2s2.bean.NextIssueBean;
import com.quavavel.ob2s2.bean.NoticeBean;
import com.quavavel.ob2s2.bean.PayLiveBean;
import com.quavavel.ob2s2.bean.RebateBean;
import com.quavavel.ob2s2.bean.UserCardBean;
import com.quavavel.ob2s2.bean.VipBean;
import com.quavavel.ob2s2.bean.VipExpBean;
import com.quavavel.ob2s2.bean.WithdrawInfoBean;
import com.quavavel.ob2s2.bean.WithdrawTypeBean;
import com.quavavel.ob2s2.bean.addRechargeOrderNewBean;
import com.quavavel.ob2s2.bean.addRewardInfoBean;
import com.quavavel.ob2s2.config.UrlConfig;
import com.quavavel.ob2s2.data.db.entity.HomeInfoEntity;
import com.quavavel.ob2s2.data.db.entity.LoadUserInviteCodeEntity;
import com.quavavel.ob2s2.data.db.entity.SplashScreenEntity;
import com.quavavel.ob2s2.data.db.entity.UserCenterEntity;
import com.quavavel.ob2s2.data.db.entity.group.AddCodeEntity;
import com.quavavel.ob2s2.data.db.entity.group.CodeEntity;
import com.quavavel.ob2s2.data.db.entity.group.GamesList;
import com.quavavel.ob2s2.data.db.entity.group.ItmeMeberEntity;
import com.quavavel.ob2s2.data.db.entity.group.MemberDetailsItemEntity;
import com.quavavel.ob2s2.data.db.entity.group.MemberEntity;
import com.quavavel.ob2s2.data.db.entity.group.StatementEntity;
import com.quavavel.ob2s2.data.db.entity.group.StatisticalEntity;
import com.quavavel.ob2s2.data.db.entity.niuren.GeniusMax;
import com.quavavel.ob2s2.data.db.entity.niuren.GeniusPlanEntity;
import com.quavavel.ob2s2.data.db.entity.niuren.UserSubEntity;
import com.quavavel.ob2s2.data.dto.CheckIsNeedVerifyCodeDto;
import com.quavavel.ob2s2.data.dto.GameModel;
import com.quavavel.ob2s2.data.dto.GiftListDto;
import com.quavavel.ob2s2.data.dto.GoodsListDto;
import com.quavavel.ob2s2.data.dto.GoodsTypeListDto;
import com.quavavel.ob2s2.data.dto.GoodsWntjDto;
import com.quavavel.ob2s2.data.dto.HomeLiveListDto;
import com.quavavel.ob2s2.data.dto.IncomeDetailsDto;
import com.quavavel.ob2s2.data.dto.IncomeListDto;
import com.quavavel.ob2s2.data.dto.LiveLotteryHisDto;
import com.quavavel.ob2s2.data.dto.LoadActivityInfoDto;
import com.quavavel.ob2s2.data.dto.LoadGOoodDetailsByGoodsIdModel;
import com.quavavel.ob2s2.data.dto.LoadGameListDto;
import com.quavavel.ob2s2.data.dto.LoadRankingDto;
import com.quavavel.ob2s2.data.dto.RankingDto;
import com.quavavel.ob2s2.ui.sys.LoadAllBaseHtmlUrlViewModel;
import com.quavavel.ob2s2.data.dto.LotteryHisListDto;
import com.quavavel.ob2s2.data.dto.LotteryPeriodsTimeDto;
import com.quavavel.ob2s2.data.dto.PlayerGameBeiJingSaiCheDto;
import com.quavavel.ob2s2.data.dto.UserBankListDto;
import com.quavavel.ob2s2.data.dto.UserDetailsDto;
import com.quavavel.ob2s2.data.dto.UserFocusListDto;
import com.quavavel.ob2s2.data.dto.UserOrderHisDto;
import com.quavavel.ob2s2.data.dto.UserSampleInfo;
import com.quavavel.ob2s2.global.AppCache;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One method a server call: it POSTs its parameters to UrlConfig.host + the method's name. The
 * LiveData posts LOADING, delivered after the call has returned (NiuRenViewModel's code still holds
 * the earlier request's status there), then SUCCESS with the parsed body or FAILED with the
 * server's code and message ("-1" when the server can't be reached).
 */
public class Webservice {

    /**
     * A cached pool gives each call that finds no idle thread a new one, so a slow request does
     * not hold up the others. Daemon threads do not hold up JVM exit.
     */
    private static final Executor executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "webservice");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * One shared instance; Gson is thread-safe, so parallel requests can use it together.
     */
    private static final Gson gson = new Gson();

    public Webservice() {
    }

    /**
     * Gson needs the full generic type to build list elements. E.g. listOf(NoticeBean.class)
     * stands for List<NoticeBean>, so each element becomes a NoticeBean rather than a generic map.
     */
    private static Type listOf(Type type) {
        return TypeToken.getParameterized(List.class, type).getType();
    }

    /**
     * The anonymous subclass captures HashMap<String, String>. Numbers and booleans in the body
     * arrive as their text, while a nested object or array makes parsing throw, and the call fails
     * with code "-1".
     */
    private static Type mapOfString() {
        return new TypeToken<HashMap<String, String>>() {}.getType();
    }

    /**
     * params are name, value pairs; a null value is left out of the form.
     * A File value travels as its bytes in Base64 in the form field of its name.
     */
    private static <T> MediatorLiveData<WebResponse<T>> post(String path, Type type, Object... params) {
        // Returned as a MediatorLiveData so loadApiVersion can observe it before handing it on.
        // postValue lets both values be set from any thread.
        MediatorLiveData<WebResponse<T>> data = new MediatorLiveData<>();
        // If the request finishes before the main thread runs this pending post, postValue
        // replaces LOADING, and observers see only the final response.
        data.postValue(WebResponse.loading());
        String url = UrlConfig.host + path;
        // Files named in params are read here on the worker thread, not on the caller's.
        executor.execute(() -> data.postValue(request(url, type, params)));
        return data;
    }

    @SuppressWarnings("unchecked")
    private static <T> WebResponse<T> request(String url, Type type, Object[] params) {
        try {
            StringBuilder form = new StringBuilder();
            // Pairs are taken two at a time, and an odd trailing name with no value is dropped.
            // E.g. ("pageNum", 1, "pageSize", 20) gives pageNum=1&pageSize=20.
            for (int i = 0; i + 1 < params.length; i += 2) {
                Object value = params[i + 1];
                if (value == null) {
                    continue;
                }
                if (value instanceof File) {
                    File file = (File) value;
                    // The whole file is held in memory. readFully throws if the file ends early,
                    // and a missing file throws on open; both end as a "-1" failure.
                    byte[] bytes = new byte[(int) file.length()];
                    try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                        in.readFully(bytes);
                    }
                    // NO_WRAP keeps the Base64 text on one line before it is URL-encoded like any
                    // other value.
                    value = Base64.encodeToString(bytes, Base64.NO_WRAP);
                }
                // Names are appended as given; only values are URL-encoded. Values go through
                // String.valueOf, so 20 becomes "20" and a space in a value becomes +.
                form.append(form.length() == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
            NetworkConfig config = NetworkConfig.getInstance();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Allows 10 s to connect and 30 s to read. A timeout throws and becomes a "-1" failure
            // carrying the exception text.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Header values are read from NetworkConfig at send time, so each request carries the
            // current ones.
            connection.setRequestProperty("sessionId", text(config.getSessionID()));
            connection.setRequestProperty("deviceId", text(config.getDeviceId()));
            connection.setRequestProperty("devType", text(config.getDev_type()));
            // The body must be written before the response code is asked for; closing the stream
            // ends the upload.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any HTTP status other than 200, e.g. 500, gives FAILED with code "-1" and message
            // "HTTP 500" without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return WebResponse.failed("-1", "HTTP " + connection.getResponseCode());
            }
            JsonObject reply;
            try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                // A reply that is not a JSON object, such as an array or plain text, throws here
                // and becomes a "-1" failure.
                reply = JsonParser.parseReader(reader).getAsJsonObject();
            }
            // getAsString accepts the code as a number or a string, so both 200 and "200" pass the
            // check below. A missing code counts as "-1".
            String code = reply.has("code") ? reply.get("code").getAsString() : "-1";
            String msg = reply.has("msg") && !reply.get("msg").isJsonNull() ? reply.get("msg").getAsString() : "";
            // Any code other than "200" is passed on with the server's msg unchanged.
            if (!"200".equals(code)) {
                return WebResponse.failed(code, msg);
            }
            JsonElement body = reply.get("body");
            T t;
            // For String replies, an object or array body is handed back as its JSON text. A
            // string body goes through Gson and loses its quotes, e.g. "ok" gives ok.
            if (type == String.class && body != null && !body.isJsonNull() && !body.isJsonPrimitive()) {
                t = (T) body.toString();
            } else {
                // A missing or JSON-null body gives a null result, which still counts as a
                // success.
                t = gson.fromJson(body, type);
            }
            WebResponse<T> response = WebResponse.success(t);
            // msg is kept on successes too, so callers can show the server's text either way.
            response.setMessage(msg);
            return response;
        } catch (Exception e) {
            return WebResponse.failed("-1", e.toString());
        }
    }

    /**
     * Used for headers, where a null value becomes an empty string instead of the text "null".
     */
    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    // start and home

    public static LiveData<WebResponse<String>> loadServerStatus() {
        // Posts an empty form. Any body shape comes back as text, as request describes.
        return post("loadServerStatus", String.class);
    }

    public static LiveData<WebResponse<String>> loadAppVerInfo() {
        return post("loadAppVerInfo", String.class);
    }

    /**
     * On success the versions become AppCache.apiVersion, which AppCache's loads build on.
     */
    public static LiveData<WebResponse<ApiVersionBean>> loadApiVersion() {
        // An observer is attached here, on the calling thread, so this must be called on the main
        // thread.
        MediatorLiveData<WebResponse<ApiVersionBean>> data = post("loadApiVersion", ApiVersionBean.class);
        // The observer is never removed and also sees LOADING, which fails the isSuccess check and
        // is skipped.
        data.observeForever(response -> {
            if (response.isSuccess()) {
                // A success with a null body sets AppCache.apiVersion to null.
                AppCache.apiVersion = response.getBody();
            }
        });
        return data;
    }

    public static LiveData<WebResponse<GetWebConfigDto>> getWebConfig() {
        // Gson fills GetWebConfigDto by field name and ignores keys the class lacks.
        return post("getWebConfig", GetWebConfigDto.class);
    }

    public static LiveData<WebResponse<String>> getIPfromQQ() {
        return post("getIPfromQQ", String.class);
    }

    public static LiveData<WebResponse<LoadDistrbutorConfigBean>> loadDistrbutorConfig() {
        return post("loadDistrbutorConfig", LoadDistrbutorConfigBean.class);
    }

    public static LiveData<WebResponse<SplashScreenEntity>> loadSplashScreen() {
        return post("loadSplashScreen", SplashScreenEntity.class);
    }

    public static LiveData<WebResponse<HomeInfoEntity>> loadHomeInfo() {
        return post("loadHomeInfo", HomeInfoEntity.class);
    }

    public static LiveData<WebResponse<HomeLiveListDto>> loadHomeLiveList(int pageNum, int pageSize) {
        // pageNum and pageSize are ints, so both are always sent; e.g. (2, 10) posts
        // pageNum=2&pageSize=10.
        return post("loadHomeLiveList", HomeLiveListDto.class, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static LiveData<WebResponse<HomeLiveListDto>> loadVideoLikeList(String pageNum, String text) {
        // Both arguments are strings, so a null pageNum or text is dropped from the form rather
        // than sent empty.
        return post("loadVideoLikeList", HomeLiveListDto.class, "pageNum", pageNum, "text", text);
    }

    public static LiveData<WebResponse<List<NoticeBean>>> loadNotice() {
        // listOf makes Gson build a List<NoticeBean>. An empty array gives an empty list; a
        // missing body gives null.
        return post("loadNotice", listOf(NoticeBean.class));
    }

    public static LiveData<WebResponse<List<VipBean>>> loadVipList() {
        return post("loadVipList", listOf(VipBean.class));
    }

    public static LiveData<WebResponse<HashMap<String, String>>> loadOnlineServiceUrl() {
        // Reply read as a string-to-string map; mapOfString covers values that are not strings.
        return post("loadOnlineServiceUrl", mapOfString());
    }

    public static LiveData<WebResponse<String>> modifyUserRebate() {
        return post("modifyUserRebate", String.class);
    }

    public static LiveData<WebResponse<LoadActivityInfoDto>> loadActivityInfo() {
        return post("loadActivityInfo", LoadActivityInfoDto.class);
    }

    public static LiveData<WebResponse<LiveShareBean>> userShareInfo() {
        return post("userShareInfo", LiveShareBean.class);
    }

    // games

    public static LiveData<WebResponse<List<GoodsTypeListDto>>> loadGoodsTypeList() {
        // Each element of the reply list becomes a GoodsTypeListDto.
        return post("loadGoodsTypeList", listOf(GoodsTypeListDto.class));
    }

    public static LiveData<WebResponse<LoadGoodJsonInfoDto>> loadGoodJsonInfo(String groupId) {
        // groupId is the only field; a null one leaves the form empty.
        return post("loadGoodJsonInfo", LoadGoodJsonInfoDto.class, "groupId", groupId);
    }

    public static LiveData<WebResponse<List<LoadGoodListByGroupIdDto>>> loadGoodListByGroupId(String groupId) {
        // Each element is a LoadGoodListByGroupIdDto, with its nested GameSortListBean list, all
        // built by Gson.
        return post("loadGoodListByGroupId", listOf(LoadGoodListByGroupIdDto.class), "groupId", groupId);
    }

    public static LiveData<WebResponse<GoodsListDto>> loadGoodsList(String id) {
        return post("loadGoodsList", GoodsListDto.class, "id", id);
    }

    public static LiveData<WebResponse<List<LoadGameListDto>>> loadGameList() {
        return post("loadGameList", listOf(LoadGameListDto.class));
    }

    public static LiveData<WebResponse<HashMap<String, String>>> loginGame(String userName, String gameType, String gameCode, String gameId) {
        // Four string fields in the order userName, gameType, gameCode, gameId. The reply must be
        // a flat object of primitive values.
        return post("loginGame", mapOfString(), "userName", userName, "gameType", gameType, "gameCode", gameCode, "gameId", gameId);
    }

    public static LiveData<WebResponse<GoodsWntjDto>> loadWntjGoodsList() {
        return post("loadWntjGoodsList", GoodsWntjDto.class);
    }

    public static LiveData<WebResponse<List<LoadGameKindListDto>>> loadGameKindList(String gameType) {
        // LoadGameKindListDto has no fields, so only the number of elements carries over from the
        // reply.
        return post("loadGameKindList", listOf(LoadGameKindListDto.class), "gameType", gameType);
    }

    public static LiveData<WebResponse<GameModel>> getGameModel(String goodsId) {
        return post("getGameModel", GameModel.class, "goodsId", goodsId);
    }

    public static LiveData<WebResponse<LoadGOoodDetailsByGoodsIdModel>> loadGOoodDetailsByGoodsId(String goodsId) {
        return post("loadGOoodDetailsByGoodsId", LoadGOoodDetailsByGoodsIdModel.class, "goodsId", goodsId);
    }

    public static LiveData<WebResponse<LotteryHisListDto>> loadLotteryHisList(String goodsId, int pageNum, int pageSize) {
        // Parses into LotteryHisListDto. The four-argument overload below posts to the same path
        // with firstId as well and parses into GoodsHisDto.
        return post("loadLotteryHisList", LotteryHisListDto.class, "goodsId", goodsId, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static LiveData<WebResponse<LotteryPeriodsTimeDto>> loadLotteryPeriodsAndTime(String goodsId) {
        return post("loadLotteryPeriodsAndTime", LotteryPeriodsTimeDto.class, "goodsId", goodsId);
    }

    public static LiveData<WebResponse<GeniusPlanEntity>> geniusPlan(int pageNum, int pageSize) {
        // pageNum and pageSize are ints, so both are always sent.
        return post("geniusPlan", GeniusPlanEntity.class, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static LiveData<WebResponse<List<GeniusMax>>> geniusMax() {
        // Each element of the reply list becomes a GeniusMax.
        return post("geniusMax", listOf(GeniusMax.class));
    }

    public static LiveData<WebResponse<String>> getOrderInfo(String orderNum) {
        return post("getOrderInfo", String.class, "orderNum", orderNum);
    }

    public static LiveData<WebResponse<String>> addUserSubscribe(String followUserId) {
        // followUserId is the only field. delUserSubscribe sends the same field to its own path.
        return post("addUserSubscribe", String.class, "followUserId", followUserId);
    }

    public static LiveData<WebResponse<String>> delUserSubscribe(String followUserId) {
        return post("delUserSubscribe", String.class, "followUserId", followUserId);
    }

    public static LiveData<WebResponse<UserSubEntity>> getUserSubList(int pageNum, int pageSize) {
        return post("getUserSubList", UserSubEntity.class, "pageNum", pageNum, "pageSize", pageSize);
    }

    // live room

    public static LiveData<WebResponse<IntoRoomBean>> userIntoRoom(String anchorId) {
        // anchorId only; a null anchorId posts an empty form.
        return post("userIntoRoom", IntoRoomBean.class, "anchorId", anchorId);
    }

    public static LiveData<WebResponse<String>> addFocusOnAnchor(String anchorId) {
        // addFocusOnAnchor and cancelFocusOnAnchor send the same single anchorId field to
        // different paths.
        return post("addFocusOnAnchor", String.class, "anchorId", anchorId);
    }

    public static LiveData<WebResponse<String>> cancelFocusOnAnchor(String anchorId) {
        return post("cancelFocusOnAnchor", String.class, "anchorId", anchorId);
    }

    public static LiveData<WebResponse<UserFocusListDto>> loadUserFocusList(int pageNum, int pageSize) {
        return post("loadUserFocusList", UserFocusListDto.class, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static LiveData<WebResponse<addRewardInfoBean>> addRewardInfo(String rewardType, String giftId, String anchorId, String num, String rewardText) {
        // Five string fields. A null among them, e.g. rewardText, is dropped while the rest are
        // still sent.
        return post("addRewardInfo", addRewardInfoBean.class, "rewardType", rewardType, "giftId", giftId, "anchorId", anchorId, "num", num, "rewardText", rewardText);
    }

    public static LiveData<WebResponse<NextIssueBean>> getNextIssue(String gi) {
        return post("getNextIssue", NextIssueBean.class, "gi", gi);
    }

    public static LiveData<WebResponse<getRedPacketsDto>> getRedPackets(String roomId, String livePacketId) {
        // roomId then livePacketId; loadRedPacketStatus posts the same two fields.
        return post("getRedPackets", getRedPacketsDto.class, "roomId", roomId, "livePacketId", livePacketId);
    }

    public static LiveData<WebResponse<loadRedPacketStatusDto>> loadRedPacketStatus(String roomId, String livePacketId) {
        return post("loadRedPacketStatus", loadRedPacketStatusDto.class, "roomId", roomId, "livePacketId", livePacketId);
    }

    public static LiveData<WebResponse<GiftListDto>> loadGiftList() {
        return post("loadGiftList", GiftListDto.class);
    }

    public static LiveData<WebResponse<PlayerGameBeiJingSaiCheDto>> loadProductListForLiveById(String goodsId) {
        // goodsId only; the reply becomes a PlayerGameBeiJingSaiCheDto.
        return post("loadProductListForLiveById", PlayerGameBeiJingSaiCheDto.class, "goodsId", goodsId);
    }

    public static LiveData<WebResponse<LiveLotteryHisDto>> loadLotteryHisByGoodId(String goodsId) {
        return post("loadLotteryHisByGoodId", LiveLotteryHisDto.class, "goodsId", goodsId);
    }

    public static LiveData<WebResponse<UserSampleInfo>> loadUserSampleInfo() {
        return post("loadUserSampleInfo", UserSampleInfo.class);
    }

    public static MediatorLiveData<WebResponse<VipExpBean>> loadUserVipPerfect() {
        // Returned as MediatorLiveData, unlike most methods here, so callers can use its
        // MediatorLiveData methods without a cast.
        return post("loadUserVipPerfect", VipExpBean.class);
    }

    public static LiveData<WebResponse<String>> modifyAutoPay(String orderCode, String autoPay) {
        return post("modifyAutoPay", String.class, "orderCode", orderCode, "autoPay", autoPay);
    }

    public static LiveData<WebResponse<PayLiveBean>> addOrdercourse(String videoId, String autoPay) {
        return post("addOrdercourse", PayLiveBean.class, "videoId", videoId, "autoPay", autoPay);
    }

    public static LiveData<WebResponse<UserCardBean>> showUserInfo(String anchorId, String targetId) {
        // Sends anchorId then targetId. Of the three calls after it, modifyRoomAdmin and
        // modifyUserBlack add one flag and reportUser sends the pair alone.
        return post("showUserInfo", UserCardBean.class, "anchorId", anchorId, "targetId", targetId);
    }

    public static LiveData<WebResponse<String>> modifyRoomAdmin(String anchorId, String targetId, String admin) {
        return post("modifyRoomAdmin", String.class, "anchorId", anchorId, "targetId", targetId, "admin", admin);
    }

    public static LiveData<WebResponse<String>> modifyUserBlack(String anchorId, String targetId, String black) {
        return post("modifyUserBlack", String.class, "anchorId", anchorId, "targetId", targetId, "black", black);
    }

    public static LiveData<WebResponse<String>> reportUser(String anchorId, String targetId) {
        return post("reportUser", String.class, "anchorId", anchorId, "targetId", targetId);
    }

    public static LiveData<WebResponse<LoadRankingDto>> loadRankingListByRoomId(String timeFrame, String roomId) {
        // timeFrame is sent before roomId, following the parameter order.
        return post("loadRankingListByRoomId", LoadRankingDto.class, "timeFrame", timeFrame, "roomId", roomId);
    }

    // messages

    public static LiveData<WebResponse<LoadMassageIndexBean>> loadMassageIndex() {
        return post("loadMassageIndex", LoadMassageIndexBean.class);
    }

    public static LiveData<WebResponse<EventNoticeBean>> loadMassageListByType(String type, String pageNum, String pageSize) {
        // type, pageNum and pageSize are strings here, so any null one is dropped from the form.
        return post("loadMassageListByType", EventNoticeBean.class, "type", type, "pageNum", pageNum, "pageSize", pageSize);
    }

    // user

    public static LiveData<WebResponse<UserCenterEntity>> loadUserInfo() {
        return post("loadUserInfo", UserCenterEntity.class);
    }

    public static LiveData<WebResponse<UserDetailsDto>> loadUserInfoDetailShow() {
        return post("loadUserInfoDetailShow", UserDetailsDto.class);
    }

    public static LiveData<WebResponse<String>> fileUpload(File file) {
        // The file travels Base64-encoded in the field named file. An unreadable file gives a "-1"
        // failure.
        return post("fileUpload", String.class, "file", file);
    }

    /**
     * key is one of nickname, name, wechat, qq, phone.
     */
    public static LiveData<WebResponse<String>> modifyUserInfo(String key, String value) {
        // Posts two fields, key and value. The six-argument overload posts to the same path with
        // one field per item instead.
        return post("modifyUserInfo", String.class, "key", key, "value", value);
    }

    public static LiveData<WebResponse<String>> modifyUserInfo(String nickname, String name, String wechat, String qq, String phone, String headPortrait) {
        // A null item is not sent at all, so only the non-null items reach the server.
        return post("modifyUserInfo", String.class, "nickname", nickname, "name", name, "wechat", wechat, "qq", qq, "phone", phone, "headPortrait", headPortrait);
    }

    public static LiveData<WebResponse<String>> modifyUserExpireDate(String date) {
        return post("modifyUserExpireDate", String.class, "date", date);
    }

    public static LiveData<WebResponse<String>> modifyUserPassword(String oldPassword, String newPassword, String checkPassword) {
        // checkPassword is sent as given; nothing here compares it with newPassword.
        return post("modifyUserPassword", String.class, "oldPassword", oldPassword, "newPassword", newPassword, "checkPassword", checkPassword);
    }

    public static LiveData<WebResponse<String>> modifyUserPayPassword(String oldPassword, String newPassword, String checkPassword) {
        // Sends the same three fields as modifyUserPassword, to its own path.
        return post("modifyUserPayPassword", String.class, "oldPassword", oldPassword, "newPassword", newPassword, "checkPassword", checkPassword);
    }

    public static LiveData<WebResponse<CheckIsNeedVerifyCodeDto>> checkIsNeedVerifyCode(String phone, String userName) {
        return post("checkIsNeedVerifyCode", CheckIsNeedVerifyCodeDto.class, "phone", phone, "userName", userName);
    }

    public static LiveData<WebResponse<String>> phoneVerifyCode(String phone, String verifyCode, String userName, String type) {
        // Four fields, in the order phone, verifyCode, userName, type.
        return post("phoneVerifyCode", String.class, "phone", phone, "verifyCode", verifyCode, "userName", userName, "type", type);
    }

    public static LiveData<WebResponse<String>> checkVerifyCode(String phone, String verifyCode, String userName) {
        return post("checkVerifyCode", String.class, "phone", phone, "verifyCode", verifyCode, "userName", userName);
    }

    public static LiveData<WebResponse<String>> bindUserPhone(String phoneValidCode, String phone) {
        // The form puts phone before phoneValidCode, the reverse of the parameter order.
        // changeUserPhone keeps the parameter order.
        return post("bindUserPhone", String.class, "phone", phone, "phoneValidCode", phoneValidCode);
    }

    public static LiveData<WebResponse<String>> changeUserPhone(String phoneValidCode, String phone) {
        return post("changeUserPhone", String.class, "phoneValidCode", phoneValidCode, "phone", phone);
    }

    public static LiveData<WebResponse<String>> modityUserPhoneCheck(String phoneValidCode) {
        return post("modityUserPhoneCheck", String.class, "phoneValidCode", phoneValidCode);
    }

    public static LiveData<WebResponse<String>> checkPhone(String validCode, String phone) {
        return post("checkPhone", String.class, "validCode", validCode, "phone", phone);
    }

    public static LiveData<WebResponse<String>> checkUser(String userName, String verifyCode) {
        return post("checkUser", String.class, "userName", userName, "verifyCode", verifyCode);
    }

    public static LiveData<WebResponse<String>> fandUserPassWord(String verifyCode, String phone, String password, String userName) {
        // Four string fields, each dropped when null.
        return post("fandUserPassWord", String.class, "verifyCode", verifyCode, "phone", phone, "password", password, "userName", userName);
    }

    // wallet

    /**
     * The body's "rt" is the notice text, "nt" the recharge ways (RechargenDto).
     */
    public static LiveData<WebResponse<HashMap>> loadRechargeList() {
        // The raw HashMap makes Gson fill values with its generic types: maps, lists, strings and
        // numbers as doubles. So nt does not arrive as RechargenDto objects.
        return post("loadRechargeList", HashMap.class);
    }

    /**
     * Named by what the channel screens pass (channel sid, name, remark, set, ret, bank id), in RechargeFragmentViewModel's order.
     */
    public static LiveData<WebResponse<addRechargeOrderNewBean>> addRechargeOrderNew(String channelId, String actualName, String amount, String remarks, String rechargeType, String payPlatform, String sysBankId) {
        // Passes null for digitalParam and digitalAmount, and request drops both, so the form
        // holds only the first seven fields.
        return addRechargeOrderNew(channelId, actualName, amount, remarks, rechargeType, payPlatform, sysBankId, null, null);
    }

    public static LiveData<WebResponse<addRechargeOrderNewBean>> addRechargeOrderNew(String channelId, String actualName, String amount, String remarks, String rechargeType, String payPlatform, String sysBankId, String digitalParam, String digitalAmount) {
        // Nine fields in a fixed order. When the digital pair is set, e.g. digitalAmount "10",
        // both come last.
        return post("addRechargeOrderNew", addRechargeOrderNewBean.class, "channelId", channelId, "actualName", actualName, "amount", amount, "remarks", remarks,
                "rechargeType", rechargeType, "payPlatform", payPlatform, "sysBankId", sysBankId, "digitalParam", digitalParam, "digitalAmount", digitalAmount);
    }

    public static LiveData<WebResponse<String>> rechargeVerifyCode(String code) {
        return post("rechargeVerifyCode", String.class, "code", code);
    }

    public static LiveData<WebResponse<String>> updateUserRechargeOrder(String sid, String optName, String showCardNumber, String subBankName, String bankName, String icon) {
        // Six string fields; a null icon, for example, is left out while the rest are sent.
        return post("updateUserRechargeOrder", String.class, "sid", sid, "optName", optName, "showCardNumber", showCardNumber, "subBankName", subBankName, "bankName", bankName, "icon", icon);
    }

    public static LiveData<WebResponse<String>> loadWithdrawNotice() {
        return post("loadWithdrawNotice", String.class);
    }

    public static LiveData<WebResponse<List<WithdrawTypeBean>>> loadWithdrawList() {
        // Each element of the reply list becomes a WithdrawTypeBean.
        return post("loadWithdrawList", listOf(WithdrawTypeBean.class));
    }

    public static LiveData<WebResponse<WithdrawInfoBean>> loadWithDrawMin() {
        return post("loadWithDrawMin", WithdrawInfoBean.class);
    }

    public static LiveData<WebResponse<UserBankListDto>> loadUserBankList(int pageNum, int pageSize) {
        return post("loadUserBankList", UserBankListDto.class, "pageNum", pageNum, "pageSize", pageSize);
    }

    /**
     * Named by what WithdrawActivity passes (amount in hundredths, password, card number, sub-branch), in WithdrawViewModel's order.
     */
    public static LiveData<WebResponse<String>> addWithdrawOrder(String operAmount, String bankCardPassword, String bankId, String subBankName) {
        // Four-field overload. The ten-argument overload posts to the same path with a different
        // set of fields.
        return post("addWithdrawOrder", String.class, "operAmount", operAmount, "bankCardPassword", bankCardPassword, "bankId", bankId, "subBankName", subBankName);
    }

    public static LiveData<WebResponse<String>> addWithdrawOrder(String channelId, String withdrawCash, String tradePassword, String url, String name, String handlingFee,
                                                                 int withdrawType, String exchangeRate, String digitalAmount, String sid) {
        // withdrawType is an int and always sent; the string fields are dropped when null.
        return post("addWithdrawOrder", String.class, "channelId", channelId, "withdrawCash", withdrawCash, "tradePassword", tradePassword, "url", url, "name", name,
                "handlingFee", handlingFee, "withdrawType", withdrawType, "exchangeRate", exchangeRate, "digitalAmount", digitalAmount, "sid", sid);
    }

    public static LiveData<WebResponse<AuditBean>> loadUserAuditList() {
        return post("loadUserAuditList", AuditBean.class);
    }

    public static LiveData<WebResponse<List<DigitalWalletBean>>> loadMyDigitalWallet() {
        return post("loadMyDigitalWallet", listOf(DigitalWalletBean.class));
    }

    /**
     * The wallet kinds that can be bound.
     */
    public static LiveData<WebResponse<List<DigitalWalletBean>>> loadDigitalWalletList(Application application) {
        // Parses into the same element type as loadMyDigitalWallet, from its own path.
        return post("loadDigitalWalletList", listOf(DigitalWalletBean.class));
    }

    public static LiveData<WebResponse<String>> setDefaultWallet(String id) {
        return post("setDefaultWallet", String.class, "id", id);
    }

    public static LiveData<WebResponse<String>> addDigitalWallet(String typeId, String address, int isDefault, String walletPwd, String remark) {
        // isDefault is an int, e.g. 1 posts isDefault=1; walletPwd and remark are left out when
        // null.
        return post("addDigitalWallet", String.class, "typeId", typeId, "address", address, "isDefault", isDefault, "walletPwd", walletPwd, "remark", remark);
    }

    public static LiveData<WebResponse<ExchangeBean>> loadGameExcessList() {
        return post("loadGameExcessList", ExchangeBean.class);
    }

    public static LiveData<WebResponse<HashMap<String, String>>> upScore(String id, String name, String amount) {
        // upScore and downScore send the same id, name and amount fields, and both read a flat
        // string map.
        return post("upScore", mapOfString(), "id", id, "name", name, "amount", amount);
    }

    public static LiveData<WebResponse<HashMap<String, String>>> downScore(String id, String name, String amount) {
        return post("downScore", mapOfString(), "id", id, "name", name, "amount", amount);
    }

    public static LiveData<WebResponse<HashMap<String, String>>> getTotalScoreInfo(String id) {
        return post("getTotalScoreInfo", mapOfString(), "id", id);
    }

    public static LiveData<WebResponse<String>> goTransferredAll() {
        return post("goTransferredAll", String.class);
    }

    public static LiveData<WebResponse<String>> modifyTransferred(String status) {
        return post("modifyTransferred", String.class, "status", status);
    }

    public static LiveData<WebResponse<List<IncomeListDto>>> getIncomeDetails(String month, String incomeType, int pageNum, int pageSize) {
        // month and incomeType are dropped when null, while pageNum and pageSize are always sent.
        return post("getIncomeDetails", listOf(IncomeListDto.class), "month", month, "incomeType", incomeType, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static LiveData<WebResponse<IncomeDetailsDto>> loadUserIncomeInfo(String incomeId) {
        return post("loadUserIncomeInfo", IncomeDetailsDto.class, "incomeId", incomeId);
    }

    public static LiveData<WebResponse<LoadOrderStatisticsBean>> loadOrderStatistics(String qType) {
        // qType is the only field.
        return post("loadOrderStatistics", LoadOrderStatisticsBean.class, "qType", qType);
    }

    public static LiveData<WebResponse<H5GameOrderBean>> loadOrderList(String pageNum, String month, String platformId) {
        // pageNum is a string here, so a null one is dropped.
        return post("loadOrderList", H5GameOrderBean.class, "pageNum", pageNum, "month", month, "platformId", platformId);
    }

    public static LiveData<WebResponse<UserOrderHisDto>> loadUserOrderHis(String goodsId, String orderStatus, int pageNum, int pageSize) {
        // goodsId and orderStatus are dropped when null; the two int page fields are always sent.
        return post("loadUserOrderHis", UserOrderHisDto.class, "goodsId", goodsId, "orderStatus", orderStatus, "pageNum", pageNum, "pageSize", pageSize);
    }

    // agency

    public static LiveData<WebResponse<LoadUserInviteCodeEntity>> loadUserInviteCode() {
        return post("loadUserInviteCode", LoadUserInviteCodeEntity.class);
    }

    public static LiveData<WebResponse<loadAgencyReportFormDto>> loadAgencyReportForm(String day, String inviteCode) {
        // day then inviteCode.
        return post("loadAgencyReportForm", loadAgencyReportFormDto.class, "day", day, "inviteCode", inviteCode);
    }

    public static LiveData<WebResponse<CodeEntity>> codeList(int page, String state, String search) {
        // page is an int and always sent, while state and search are dropped when null; e.g. (1,
        // "0", null) posts page=1&state=0.
        return post("codeList", CodeEntity.class, "page", page, "state", state, "search", search);
    }

    public static LiveData<WebResponse<MemberEntity>> getMembersForPage(String page, String type) {
        return post("getMembersForPage", MemberEntity.class, "page", page, "type", type);
    }

    public static LiveData<WebResponse<List<StatementEntity>>> loadSubReport(String page, String type, String group) {
        return post("loadSubReport", listOf(StatementEntity.class), "page", page, "type", type, "group", group);
    }

    public static LiveData<WebResponse<StatisticalEntity>> getSupGroup(String account, String pageSize) {
        return post("getSupGroup", StatisticalEntity.class, "account", account, "pageSize", pageSize);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static LiveData<WebResponse> deleteUserInviteCode(String id) {
        // The request is typed String, then cast to a raw LiveData<WebResponse>, so getBody()
        // returns Object holding the String or null.
        return (LiveData) post("deleteUserInviteCode", String.class, "id", id);
    }

    public static LiveData<WebResponse<CodeEntity.RowsBean>> upImage(File file, String type) {
        // file is Base64-encoded and comes before type in the form; the reply becomes a single
        // CodeEntity.RowsBean.
        return post("upImage", CodeEntity.RowsBean.class, "file", file, "type", type);
    }

    public static LiveData<WebResponse<AddCodeEntity>> getUserMessageBySessionId() {
        return post("getUserMessageBySessionId", AddCodeEntity.class);
    }

    public static LiveData<WebResponse<RebateBean>> loadUserGamesRebates() {
        return post("loadUserGamesRebates", RebateBean.class);
    }

    public static LiveData<WebResponse<List<GamesList>>> getGamesOddsList(String cRebate) {
        // cRebate only; each element of the reply list becomes a GamesList.
        return post("getGamesOddsList", listOf(GamesList.class), "cRebate", cRebate);
    }

    public static LiveData<WebResponse<CodeEntity.RowsBean>> addUserInviteCode(String inviteCodeType, String crebate, String selectCrebate) {
        // inviteCodeType, crebate and selectCrebate, in that order.
        return post("addUserInviteCode", CodeEntity.RowsBean.class, "inviteCodeType", inviteCodeType, "crebate", crebate, "selectCrebate", selectCrebate);
    }

    public static LiveData<WebResponse<ItmeMeberEntity>> getUserMessage(String id) {
        return post("getUserMessage", ItmeMeberEntity.class, "id", id);
    }

    public static LiveData<WebResponse<MemberDetailsItemEntity>> getOrderMoneyForPage(String userId, int pageNum, int pageSize) {
        // userId may be dropped when null; pageNum and pageSize are always sent.
        return post("getOrderMoneyForPage", MemberDetailsItemEntity.class, "userId", userId, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static LiveData<WebResponse<HashMap<String, String>>> login(String userName, String password) {
        // userName and password as form fields. The headers sent are whatever NetworkConfig holds
        // at that moment.
        return post("login", mapOfString(), "userName", userName, "password", password);
    }

    public static LiveData<WebResponse<HashMap<String, String>>> register(String userName, String password, String inviteCode) {
        // inviteCode is dropped when null, so a call without one sends only userName and password.
        return post("register", mapOfString(), "userName", userName, "password", password, "inviteCode", inviteCode);
    }

    public static LiveData<WebResponse<HomeLiveListDto>> loadLiveList(int type, int pageNum, int pageSize) {
        // All three arguments are ints, so every field is sent; e.g. (2, 1, 10) posts
        // type=2&pageNum=1&pageSize=10.
        return post("loadLiveList", HomeLiveListDto.class, "type", type, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static LiveData<WebResponse<List<RankingDto>>> loadRankingList(String type) {
        return post("loadRankingList", listOf(RankingDto.class), "type", type);
    }

    public static LiveData<WebResponse<String>> addUserBank(String cardNumber, String bank, String subBankName, String realName) {
        // Four string fields, in the order cardNumber, bank, subBankName, realName.
        return post("addUserBank", String.class, "cardNumber", cardNumber, "bank", bank, "subBankName", subBankName, "realName", realName);
    }

    public static LiveData<WebResponse<String>> setDefaultBank(String sid) {
        return post("setDefaultBank", String.class, "sid", sid);
    }

    public static LiveData<WebResponse<LoadAllBaseHtmlUrlViewModel.HtmlUrls>> loadAllBaseHtmlUrl() {
        // The reply is parsed into the nested HtmlUrls class of LoadAllBaseHtmlUrlViewModel.
        return post("loadAllBaseHtmlUrl", LoadAllBaseHtmlUrlViewModel.HtmlUrls.class);
    }

    public static LiveData<WebResponse<String>> addOrder(String orderArr) {
        // orderArr is URL-encoded as one value, so brackets and quotes in it go out as %5B and
        // %22.
        return post("addOrder", String.class, "orderArr", orderArr);
    }

    public static LiveData<WebResponse<com.quavavel.ob2s2.data.dto.GoodsHisDto>> loadLotteryHisList(String goodsId, String firstId, int pageNum, int pageSize) {
        // Posts to the same path as the three-argument overload but adds firstId, and parses into
        // the fully qualified GoodsHisDto.
        return post("loadLotteryHisList", com.quavavel.ob2s2.data.dto.GoodsHisDto.class, "goodsId", goodsId, "firstId", firstId, "pageNum", pageNum, "pageSize", pageSize);
    }

    public static LiveData<WebResponse<HashMap<String, String>>> loadUserOrderInfo(String orderId) {
        // orderId only; the reply is a flat string map.
        return post("loadUserOrderInfo", mapOfString(), "orderId", orderId);
    }
}
