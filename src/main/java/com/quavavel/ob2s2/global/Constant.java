/*
 * Holds process-wide mutable state that screens read and write directly through public static
 * fields. It covers unread counts, tab and radio selection indexes, default odds strings, a VIP
 * lookup table, a lazily built page-routing map and several string-keyed caches, plus two inner
 * classes of fixed codes. Nothing here is reset automatically, so each reader sees whatever value
 * was last written by any screen. The VIP map is filled only by setVipList, and getVipImg reads
 * that map, so images resolve only after a list has been loaded.
 */
package com.quavavel.ob2s2.global;

import com.quavavel.ob2s2.bean.LoadDistrbutorConfigBean;
import com.quavavel.ob2s2.bean.VipBean;
import com.quavavel.ob2s2.data.GetWebConfigDto;
import com.quavavel.ob2s2.data.dto.GiftListDto;
import com.quavavel.ob2s2.data.dto.PlayerGameBeiJingSaiCheDto;
import com.quavavel.ob2s2.data.dto.RankingDto;
import com.example.obs.applibrary.http.WebResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Constant {


    public static int IndexPosition;
    /**
     * Starts empty rather than null, so callers can add or iterate without a null check.
     */
    public static List<String> tableTitleList = new ArrayList<>();

    /**
     * These three unread counters all start at zero and are plain ints changed in place by
     * callers.
     */
    public static int onUnreadCount = 0;
    public static int pnUnreadCount = 0;
    public static int anUnreadCount = 0;


    //六合彩两面页面页签选择控制
    public static int LM_CHECK_RADIO = 1;
    //六合彩底部状态控制
    public static int LM_METHOD_CHECK_RADIO = 0;


    //六合彩盘口切换按钮选中状态
    public static int XGLHC_METHOD_CHECKED = 0;

    //每个盘口的赔率默认值
    public static String LHC_LM_ODDS01 = "";
    public static String LHC_LM_ODDS02 = "";
    public static String LHC_LM_ODDS03 = "";
    public static String LHC_LM_ODDS04 = "";

    public static String orderJsonStr = "";

    //绑定成功通知
    public static int BIND_SUCCESS = 1;

    //是否有邀请码
    public static String inviteCodeIsNeed = "inviteCodeIsNeed";
    /**
     * 是不是第一次运行这个应用
     */
    public static int isFirstStartApp = 0;
    /**
     * Keyed by the VIP level rendered as a string, so keys written by setVipList match the level
     * strings passed to getVipImg.
     */
    public static HashMap<String, VipBean> vipMap = new HashMap<>();
    /**
     * Stays null until the first getPageMap call builds it; a caller assigning this field directly
     * replaces what getPageMap returns.
     */
    public static HashMap<String, String> pageMap = null;

    public static String redPacketHost = null;//分享領紅包地址

    /**
     * Each call builds a brand-new cached thread pool, so two callers never share threads through
     * this method.
     */
    public static ExecutorService getExecutorService() {
        return Executors.newCachedThreadPool();
    }

    public static GetWebConfigDto webConfig = new GetWebConfigDto();

    /**
     * Lazily fills the map on first use and returns that same instance on every later call. It
     * maps a route key such as "toLive" to a fully qualified activity class name, so the caller
     * can resolve the target screen by name.
     */
    public static HashMap<String, String> getPageMap() {
        if (pageMap == null) {
            pageMap = new HashMap<>();
            pageMap.put("toLive", "com.quavavel.ob2s2.ui.player.PlayerVideoActivity");
            pageMap.put("toWeb", "com.quavavel.ob2s2.ui.index.my.group.WebViewActivity");
            pageMap.put("toPromotion", "com.quavavel.ob2s2.ui.promotion.YouQianActivity");
        }
        return pageMap;
    }

    /**
     * Returns an empty string when the level has no entry, which includes every call made before
     * setVipList has run; otherwise it returns the bean's image value.
     */
    public static String getVipImg(String level) {
        VipBean vipBean = vipMap.get(level);
        if (vipBean == null) {
            return "";
        } else {
            return vipBean.getI();
        }
    }

    /**
     * Clears the old entries first, so the map holds only this list. A numeric level 3 is stored
     * under "3" through the + "" concatenation. When two beans share a level, the later one wins,
     * and a null list throws when iterated.
     */
    public static void setVipList(List<VipBean> list) {
        vipMap.clear();
        for (VipBean vipBean : list) {
            vipMap.put(vipBean.getL() + "", vipBean);
        }
    }


    public static int baubleTime = 0;


    public static HashMap<String, String> giftAnimationHashMap = new HashMap<>();


    /**
     * Caches whole web responses keyed by string, so a stored entry keeps the server's status
     * alongside its data.
     */
    public static HashMap<String, WebResponse<PlayerGameBeiJingSaiCheDto>> playerGameBeiJingSaiCheDtoHashMap = new HashMap<>();


    public static HashMap<String, GiftListDto.RowsBean> toyGiftMap = new HashMap<>();


    public static HashMap<String, List<RankingDto>> rankMap = new HashMap<>();

    /**
     * An inner class of int codes 1, 2 and 3; because it is non-static, its constants are read
     * through the class name rather than an instance.
     */
    public class AllBaseHtmlUrl {

        public static final int HELP_CENTER = 0x01;//帮助中心

        public static final int LOTTERY_INFO = 0x02;//开奖详情

        public static final int PRIVACY_INFO = 0x03;//隐私政策

    }


    /**
     * Created eagerly, so readers get an empty bean instead of null before any config is stored.
     */
    public static LoadDistrbutorConfigBean loadDistrbutorConfigBean = new LoadDistrbutorConfigBean();


    /**
     * Play-method ids are strings, and each group begins with the gameid noted in its comment
     * followed by a three-digit suffix. For example, "201905091713008" is gameid 201905091713 plus
     * "008". Across the 六合彩 groups the same suffix marks the same play type, such as 008 for 两面.
     */
    public class GameMethod {


        //重庆龙虎斗(百家乐)
        public static final String bjsc_danhao = "201901261609002";//龙/虎
        public static final String bjsc_gunyajun = "201901261609003";//滚动滚压

        //幸运28
        public static final String xinyun28_lmp = "201901271427001";//两面盘
        public static final String xinyun28_tmsb = "201901271427008";//特码生波

        //云浮龙虎斗(百家乐)
        public static final String yfsc_danhao = "201901271326002";//龙/虎
        public static final String yfsc_gunyajun = "201901271326003";//滚动滚压

        //广东11选5
        public static final String gd11xuan5_lm = "201901281429003";//两面
        public static final String gd11xuan5_zx = "201901281429004";//任选

        //深分11选5
        public static final String sf11xuan5_lm = "201901301559003";//两面
        public static final String sf11xuan5_zx = "201901301559004";//任选
        public static final String sf11xuan5_lmb = "201901301559001";//两面+冠亚

        //云分11选5
        public static final String yf11xuan5_lm = "201901301412003";//两面
        public static final String yf11xuan5_zx = "201901301412004";//任选

        //香港六合彩 gameid=201905091713
        public static final String xglhc_lm = "201905091713008";//两面
        public static final String xglhc_hx = "201905091713005";//生肖
        public static final String xglhc_sxsbwm = "201905091713006";//尾数
        public static final String xglhc_dxds = "201905091713002";//大小单双

        //新加坡六合彩 gameid=201905091714
        public static final String sflhc_lm = "201905091714008";//两面
        public static final String sflhc_hx = "201905091714005";//生肖
        public static final String sflhc_sxsbwm = "201905091714006";//尾数
        public static final String sflhc_dxds = "201905091714002";//大小单双

        //五分六合彩 gameid=201905131713
        public static final String wflhc_lm = "201905131713008";//两面
        public static final String wflhc_hx = "201905131713005";//生肖
        public static final String wflhc_sxsbwm = "201905131713006";//尾数
        public static final String wflhc_dxds = "201905131713002";//大小单双


        //一分六合彩 gameid=201905101507
        public static final String yflhc_lm = "201905101507008";//两面
        public static final String yflhc_hx = "201905101507005";//生肖
        public static final String yflhc_sxsbwm = "201905101507006";//尾数
        public static final String yflhc_dxds = "201905101507002";//大小单双


        //奥门六合彩 gameid=202211050905
        public static final String omlhc_lm = "202211050905008";//两面
        public static final String omlhc_hx = "202211050905005";//生肖
        public static final String omlhc_sxsbwm = "202211050905006";//尾数
        public static final String omlhc_dxds = "202211050905002";//大小单双

    }


    //游钱的透明度变化
    public static int YouQianOp = 1;
    //关注时间
    public static long playerFocusTime = 0;


}
