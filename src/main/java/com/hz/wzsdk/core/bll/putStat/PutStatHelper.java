/*
 * Reports usage statistics for app and game ads to a stats backend: entering a detail page,
 * starting, finishing or failing a download, and installing. A StatTask is registered when a
 * download starts, and later download callbacks find it by ad ID while install callbacks find it
 * by package name, then report with its type and loc. Type 0 goes to the app endpoint, type 1 to
 * the game error endpoint on the serial IO executor, and type 2 to the plain game endpoint through
 * executeIo. Each report wraps one record in a GsonStatsBean, turns it into a Map through a JSON
 * round trip, logs it and posts it through HttpClient without using the response here. The
 * singleton also holds entry page, entry location and current location codes, where 0 means unset.
 */
package com.hz.wzsdk.core.bll.putStat;

import android.text.TextUtils;
import android.util.Log;

import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.stat.AppPutStat;
import com.hz.wzsdk.core.entity.stat.GamePutStatOpt;
import com.hz.wzsdk.core.entity.stat.GameStats;
import com.hz.wzsdk.core.entity.stat.GsonStatsBean;
import com.hz.wzsdk.core.entity.stat.PutStatOpt;
import com.lanmelor.AdLogger;
import com.lanmelor.ApiService3;
import com.lanmelor.RequestBodies;
import com.lanmelor.Task;
import com.lanmelor.TaskExecutor2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PutStatHelper {
    /**
     * One tracked download: type picks the reporting path (0 app, 1 queued game, 2 direct game),
     * adId is the key for download callbacks, packageName is the key for install callbacks, and
     * loc is the position code sent with every later report.
     */
    public static class StatTask {
        /**
         * 0 app 1 game 2 game (直接上报)
         */
        public int type;
        public int adId;
        public String packageName;
        public int loc;

        public StatTask(int type, int adId, String packageName, int loc) {
            this.type = type;
            this.adId = adId;
            this.packageName = packageName;
            this.loc = loc;
        }
    }

    /**
     * Created lazily by getInstance.
     */
    public static PutStatHelper instance;
    /**
     * Set by putEnterStatFromString; getEntryPage treats 0 as never set.
     */
    public int entryPage;
    /**
     * Set by enterWithLoc and setCurrentLoc; getCurrentLoc replaces 0 with a default.
     */
    public int currentLoc;

    /**
     * Tracked downloads. onDownloadStart and addTask both skip an adId already present, and only
     * onInstalled removes entries, so download success or failure leaves the entry in place for
     * the install report.
     */
    public List<StatTask> tasks = new ArrayList<>();
    /**
     * Set by setEntryLoc; getEntryLoc treats 0 as missing.
     */
    public int entryLoc;

    /**
     * The outer null check skips locking once the instance exists; the inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static PutStatHelper getInstance() {
        if (instance == null) {
            synchronized (PutStatHelper.class) {
                if (instance == null) {
                    instance = new PutStatHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 在串行 IO 线程中执行请求
     */
    public <T> void postRequest(Observable<T> listView, Observer bottomView) {

        // The request is deferred to a task on the executor's serial IO queue, so this returns
        // before the request runs.
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... objects) {
                HttpClient.INSTANCE.execute(listView, bottomView);
            }
        });
    }

    /**
     * 进入详情页埋点
     *
     * @param type 0 app 1 game 2 game (直接上报)
     * @param loc  埋点位置
     */
    public void putEnterStat(int type, int appId, int loc) {
        // Any type other than 0, 1 or 2 sends nothing. The app path sends PutStatOpt's index field
        // while the game paths send GamePutStatOpt's ordinal, so reordering GamePutStatOpt changes
        // the codes sent.
        if (type == 0) {
            putAppStat(appId, PutStatOpt.ENTER_DETAIL.index, loc);
        } else if (type == 1) {
            putGameStat(appId, GamePutStatOpt.ENTER.ordinal(), loc);
        } else if (type == 2) {
            putGameStatDirect(appId, GamePutStatOpt.ENTER.ordinal(), loc);
        }
    }

    /**
     * 下载失败的埋点
     *
     * @param adId     下载失败的 广告ID
     * @param errorMsg 失败信息
     */
    public void putDownloadFail(int adId, String errorMsg) {
        // An adId that was never registered returns silently, and a found entry stays in tasks.
        // The type 2 branch goes through putGameStatDirect, which takes no error message, so
        // errorMsg is not sent on that path.
        StatTask task = findTask(adId);
        if (task == null) {
            return;
        }
        if (task.type == 0) {
            putAppStatWithError(task.adId, PutStatOpt.DOWNLOAD_FAIL.index, task.loc, errorMsg);
        } else if (task.type == 1) {
            putGameStatWithError(adId, GamePutStatOpt.DOWNLOAD_FAILED.ordinal(), task.loc, errorMsg);
        } else if (task.type == 2) {
            putGameStatDirect(adId, GamePutStatOpt.DOWNLOAD_FAILED.ordinal(), task.loc);
        }
    }

    /**
     * 游戏埋点
     *
     * @param opt GamePutStatOpt 操作类型
     * @param loc 埋点位置
     */
    public void putGameStat(int appId, int opt, int loc) {
        // An empty error message lets ordinary game events use the same error endpoint as
        // failures.
        putGameStatWithError(appId, opt, loc, "");
    }

    public void enterWithLoc(int appId, int loc) {
        // Storing loc first means later getCurrentLoc calls return it; the report always takes the
        // app path.
        currentLoc = loc;
        putEnterStat(0, appId, loc);
    }

    /**
     * 游戏埋点 (IO 线程直接上报)
     *
     * @param adId 广告ID
     * @param opt  操作类型
     * @param loc  位置
     */
    public void putGameStatDirect(int adId, int opt, int loc) {
        // Unlike putGameStatWithError, the record and map are built on the calling thread and only
        // the post runs in executeIo. For adId 42, opt 3 and loc 110101 the record holds the
        // strings "3", "42" and "110101".
        GameStats stat = new GameStats();
        stat.setOpt(String.valueOf(opt));
        stat.setAdId(String.valueOf(adId));
        stat.setLoc(String.valueOf(loc));
        List<GameStats> stayTimeStats = new ArrayList<>();
        stayTimeStats.add(stat);

        GsonStatsBean<GameStats> allStats = new GsonStatsBean<>();
        allStats.setStats(stayTimeStats);

        // The JSON round trip turns the bean into a Map keyed by its serialized field names, which
        // RequestBodies.createBody takes here.
        final Map<String, Object> map = GsonUtils.fromJson(GsonUtils.toJson(allStats), Map.class);
        AdLogger.logError("JChan", "stats " + GsonUtils.toJson(map));

        TaskExecutor2.getInstance().executeIo(new Task() {
            @Override
            public void work(Object... objects) {
                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService3.class)
                                .postGameStats(RequestBodies.createBody(map)),
                        new CommonObserver() {

                        });
            }
        });

    }

    /**
     * 游戏埋点 (带错误信息)
     *
     * @param adId     广告ID
     * @param opt      操作类型
     * @param loc      位置
     * @param errorMsg 错误信息
     */
    public void putGameStatWithError(int adId, int opt, int loc, String errorMsg) {
        // Everything, including building the record, runs inside the serial IO task; the
        // parameters are captured by the anonymous Task.
        TaskExecutor2.getInstance().executeSerialIo(new Task() {
            @Override
            public void work(Object... objects) {

                GameStats stat = new GameStats();
                stat.setOpt(String.valueOf(opt));
                stat.setAdId(String.valueOf(adId));
                stat.setLoc(String.valueOf(loc));
                stat.setErrorMsg(errorMsg);
                List<GameStats> stayTimeStats = new ArrayList<>();
                stayTimeStats.add(stat);

                GsonStatsBean<GameStats> allStats = new GsonStatsBean<>();
                allStats.setStats(stayTimeStats);

                final Map<String, Object> map = GsonUtils.fromJson(GsonUtils.toJson(allStats), Map.class);
                AdLogger.logError("JChan", "stats " + GsonUtils.toJson(map));

                HttpClient client = HttpClient.INSTANCE;
                client.execute(client.getService(ApiService3.class)
                                .postGameStatsWithError(RequestBodies.createBody(map)),
                        new CommonObserver() {
                        });
            }
        });

    }

    /**
     * 应用详情页进入
     */
    public final void putEnterStatApp(int appId, int loc) {
        putEnterStat(0, appId, loc);
    }

    public void putAppStat(int appId, int opt, int loc) {
        // Ordinary app events reuse the error endpoint with an empty message.
        putAppStatWithError(appId, opt, loc, "");
    }

    /**
     * 接口传入的值entry_loc=0,属于异常数据！
     */
    public int getEntryLoc() {
        // A missing value is logged and 1 is stored in the field, so only the first such call logs
        // and later calls return 1 until setEntryLoc changes it.
        if (entryLoc == 0) {
            Log.e("JChan", "数据异常，没有传入从哪里界面跳转进来的。");
            entryLoc = 1;
        }
        return entryLoc;
    }

    /**
     * 下载成功的埋点
     */
    public void onDownloadSuccess(int adId) {

        // An unknown adId is ignored; the entry is kept so onInstalled can still match it by
        // package name.
        StatTask task = findTask(adId);
        if (task == null) {
            return;
        }
        if (task.type == 0) {
            putAppStat(task.adId, PutStatOpt.DOWNLOAD_SUCCESS.index, task.loc);
        } else if (task.type == 1) {
            putGameStat(task.adId, GamePutStatOpt.DOWNLOADED.ordinal(), task.loc);
        } else if (task.type == 2) {
            putGameStatDirect(task.adId, GamePutStatOpt.DOWNLOADED.ordinal(), task.loc);
        }

    }

    public void setCurrentLoc(int loc) {
        currentLoc = loc;
    }

    public void setEntryLoc(String adId, int loc) {
        try {
            // adId appears only in the log message; loc is stored as given, including 0.
            entryLoc = loc;
        } catch (Exception e) {
            Log.e("JChan", "数据异常，adid:" + adId);
            e.printStackTrace();
        }
    }

    /**
     * 值为0时属于异常数据，记录日志并返回默认值1
     */
    public int getEntryPage() {
        // Same rule as getEntryLoc: 0 is logged once and replaced by 1 in the field.
        if (entryPage == 0) {
            Log.e("JChan", "数据异常，没有传入从哪里界面跳转进来的。");
            entryPage = 1;
        }
        return entryPage;
    }

    public final StatTask findTask(int adId) {
        // Linear scan returning the first match; null means the ad is not tracked, which callers
        // take as "send nothing".
        for (int i = 0; i < tasks.size(); i++) {
            StatTask task = tasks.get(i);
            if (task.adId == adId) {
                return task;
            }
        }
        return null;
    }

    public void putEnterStatFromString(String adId, int loc) {
        try {
            // entryPage is assigned before parsing, so it changes even when adId is not a number;
            // a NumberFormatException (for "abc" or null) is logged and no enter stat is sent.
            // Reports always take the type 1 game path.
            entryPage = loc;
            int id = Integer.parseInt(adId);
            putEnterStat(1, id, loc);
        } catch (Exception e) {
            Log.e("JChan", "数据异常，adid:" + adId);
            e.printStackTrace();
        }
    }

    public void putAppStatWithError(int appId, int opt, int loc, String errorMsg) {
        // Builds the record on an IO task and then hands the request to postRequest, which queues
        // it again on the serial IO queue. The observer's callbacks are empty, so success and
        // failure are dropped here.
        TaskExecutor2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                List<AppPutStat> stayTimeStats = new ArrayList<>();
                AppPutStat stat = new AppPutStat();
                // Each call reports a single occurrence.
                stat.setCount(1);
                stat.setLoc(String.valueOf(loc));
                stat.setTargetAppId(String.valueOf(appId));
                stat.setOpt(String.valueOf(opt));
                stat.setErrorMsg(errorMsg);
                stayTimeStats.add(stat);

                GsonStatsBean<AppPutStat> allStats = new GsonStatsBean<>();
                allStats.setStats(stayTimeStats);

                final Map<String, Object> map = GsonUtils.fromJson(GsonUtils.toJson(allStats), Map.class);
                AdLogger.logError("JChan", "stats " + GsonUtils.toJson(map));

                postRequest(createService(ApiService3.class)
                                    .postAppStatsWithError(RequestBodies.createBody(map)),
                            new CommonObserver<ResultBean>() {
                                @Override
                                public void onSuccess(ResultBean data) {

                                }

                                @Override
                                public void onFail(String msg) {

                                }

                                @Override
                                public void onSubscribe(Disposable d) {

                                }
                            });
            }
        });

    }

    public int getCurrentLoc() {
        // The fallback 110101 is the index of LOC_HOME_SELECTED_CHOICEREC; it is stored, so only
        // the first such call logs.
        if (currentLoc == 0) {
            Log.e("JChan", "数据异常，没有传入从哪里界面跳转进来的。");
            currentLoc = 110101;
        }
        return currentLoc;
    }

    public void addTask(StatTask info) {
        // Null and already tracked adIds are ignored; unlike onDownloadStart this registers
        // without sending a stat.
        if (info != null && !containsTask(info.adId)) {
            tasks.add(info);
        }
    }

    /**
     * Matches on adId alone; type and packageName are not compared.
     */
    public final boolean containsTask(int adId) {
        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).adId == adId) {
                return true;
            }
        }
        return false;
    }

    public <T> T createService(Class<T> clazz) {
        return HttpClient.INSTANCE.getService(clazz);
    }

    /**
     * 开始下载
     */
    public void onDownloadStart(StatTask info) {
        // A repeated start for a tracked adId sends nothing and is not added again. info must be
        // non-null. A type outside 0 to 2 sends nothing but is still added to tasks.
        if (containsTask(info.adId)) {
            return;
        }
        if (info.type == 0) {
            putAppStat(info.adId, PutStatOpt.START_DOWNLOAD.index, info.loc);
        } else if (info.type == 1) {
            putGameStat(info.adId, GamePutStatOpt.DOWNLOAD_START.ordinal(), info.loc);
        } else if (info.type == 2) {
            putGameStatDirect(info.adId, GamePutStatOpt.DOWNLOAD_START.ordinal(), info.loc);
        }
        tasks.add(info);
    }

    public void onInstalled(String packageName) {
        // Every task whose packageName matches is removed through the iterator, which avoids a
        // ConcurrentModificationException from removing during the loop. TextUtils.equals treats
        // two nulls as equal, so a null packageName matches tasks stored without one. Example: two
        // app tasks and one type 2 task for one package send one app stat and one game stat, and
        // all three are removed.
        Iterator<StatTask> it = tasks.iterator();
        // Cleared after the first app-type match so later app matches for the same package are
        // removed without reporting.
        boolean max = true;
        while (it.hasNext()) {
            StatTask task = it.next();
            if (TextUtils.equals(task.packageName, packageName)) {
                if (task.type == 0) {
                    // 同一包名的应用只上报一次安装成功
                    if (max) {
                        max = false;
                        putAppStat(task.adId, PutStatOpt.INSTALL_SUCCESS.index, task.loc);
                    }
                } else {
                    // Both game types land here, so type 2 tasks report installs through the
                    // serial game path rather than the direct one.
                    putGameStat(task.adId, GamePutStatOpt.INSTALLED.ordinal(), task.loc);
                }
                it.remove();
            }
        }
    }

    /**
     * 菜单点击 定义枚举
     */
    public enum PutStatTaskMenu {
        /**
         * Each constant pairs a numeric index, counting from 1 in declaration order, with a
         * Chinese label.
         */
        WZTASK_PLAYLIST(1, "任务-推荐试玩"),//推荐试玩
        WZTASK_SEARCH(2, "任务-搜索"),//搜索
        WZTASK_CHANGETASK_VERIFICATION(3, "任务-校验换个任务"),//校验换个任务
        WZTASK_MINE(4, "任务-我的接单"),//我的接单
        WZTASK_CHANGETASK_GIVEUP(5, "任务-放弃换个任务"),//放弃换个任务
        WZTASK_COLLECTIONLIST(6, "手游-收藏列表"),//收藏列表
        WZTASK_TASKHALL(7, "任务-任务大厅"),//任务大厅
        WZTASK_ONE_MONTY(8, "任务-一元提现"),//一元提现
        ;
        public String loc;
        public int index;

        PutStatTaskMenu(int index, String loc) {
            this.index = index;
            this.loc = loc;
        }
    }

    /**
     * 菜单点击 定义枚举
     */
    public enum PutStatGameMenu {
        /**
         * Same layout as PutStatTaskMenu, with its own numbering from 1.
         */
        WZGAME_SEARCH(1, "手游-搜索"),//搜索
        WZGAME_PLAYLIST(2, "手游-在玩列表"),//在玩游戏
        WZGAME_GAMEHALL(3, "手游-手游大厅"),//手游大厅
        WZGAME_CHANGEGAME(4, "手游-校验换个游戏"),//校验换个游戏
        WZGAME_COLLECTIONLIST(5, "手游-收藏列表"),//收藏列表
        WZGAME_RANKINGLIST(6, "手游-排行榜"),//排行榜
        WZGAME_ONEMONEY(7, "手游-一元提现"),//一元提现
        ;
        public String loc;
        public int index;

        PutStatGameMenu(int index, String loc) {
            this.index = index;
            this.loc = loc;
        }
    }

    /**
     * 埋点位置 枚举
     */
    public enum PutStatLocationEnumNew {
        /**
         * Six-digit location codes, the values used as loc; entries whose labels share a section
         * share leading digits, such as the home page entries from 110101.
         */
        LOC_HOME_SELECTED_CHOICEREC(110101, "首页-精选-精选推荐"),
        LOC_HOME_SELECTED_RECAPP(110102, "首页-精选-推荐应用"),
        LOC_HOME_SELECTED_RECGAME(110103, "首页-精选-推荐游戏"),
        LOC_HOME_SELECTED_SPECIALGO(110104, "首页-精选-专题进入"),
        LOC_HOME_SELECTED_PREVALENT(110105, "首页-精选-流行软件"),
        LOC_HOME_SELECTED_HOTGAME(110106, "首页-精选-火热好游"),
        LOC_HOME_SELECTED_GUESSYOULICK(110107, "首页-精选-猜你喜欢"),
        LOC_HOME_SELECTED_REVENUELIST(110108, "首页-精选-收益榜"),
        LOC_HOME_SELECTED_IPLAY(110109, "首页-精选-我在玩"),
        LOC_HOME_IPLAY_ALL(110201, "首页-我在玩-全部"),
        LOC_HOME_IPLAY_GAME(110202, "首页-我在玩-游戏"),
        LOC_HOME_IPLAY_APP(110203, "首页-我在玩-应用"),
        LOC_HOME_FIND_USERDYNAMIC(110301, "首页-发现-用户动态"),
        LOC_HOME_EARM_UP(110401, "首页-必赚-上"),
        LOC_HOME_EARM_DOWN(110402, "首页-必赚-下"),
        LOC_HOME_EARM_STRATEGY(110403, "首页-赚钱攻略"),
        LOC_PRODUCTLIB_APP_PROFIT(120101, "玩赚大厅-应用-收益"),
        LOC_PRODUCTLIB_APP_HOT(120102, "玩赚大厅-应用-热度"),
        LOC_PRODUCTLIB_APP_NEW(120103, "玩赚大厅-应用-新品"),
        LOC_PRODUCTLIB_GAME_PROFIT(120201, "玩赚大厅-游戏-收益"),
        LOC_PRODUCTLIB_GAME_HOT(120202, "玩赚大厅-游戏-热度"),
        LOC_PRODUCTLIB_GAME_NEW(120203, "玩赚大厅-游戏-新品"),
        LOC_CLOCKIN_GUESSYOULICK(180101, "打卡-猜你喜欢"),
        LOC_RANKINGLIST_REVENUELIST_ALL(130101, "排行榜-收益榜-全部"),
        LOC_RANKINGLIST_REVENUELIST_APP(130102, "排行榜-收益榜-应用"),
        LOC_RANKINGLIST_REVENUELIST_GAME(130103, "排行榜-收益榜-游戏"),
        LOC_RANKINGLIST_HOTLIST_ALL(130201, "排行榜-热度榜-全部"),
        LOC_RANKINGLIST_HOTLIST_APP(130202, "排行榜-热度榜-应用"),
        LOC_RANKINGLIST_HOTLIST_GAME(130203, "排行榜-热度榜-游戏"),
        LOC_RANKINGLIST_NEWLIST_ALL(130301, "排行榜-新品榜-全部"),
        LOC_RANKINGLIST_NEWLIST_APP(130302, "排行榜-新品榜-应用"),
        LOC_RANKINGLIST_NEWLIST_GAME(130303, "排行榜-新品榜-游戏"),
        LOC_EARN_OTHER_SIGN(150101, "去赚钱-其他签到"),
        LOC_EARN_SIGN_TASK(150102, "去赚钱-签到任务"),
        LOC_EARN_DAILY_TASK(150103, "去赚钱-每日任务"),
        /**
         * Declared before 150104, so declaration order does not follow the codes; use index, not
         * ordinal.
         */
        LOC_EARN_DAILY_TASK_ONE_MONEY(150105, "去赚钱-每日任务-一元提现"),
        LOC_EARN_ACHIEVED_TASK(150104, "去赚钱-成就任务"),
        LOC_MINE_MYCOLLECT(140101, "我的-我的收藏"),
        LOC_SEARCH_SEARCHRESULT(160101, "搜索-搜索结果"),
        LOC_SEARCH_SEARCHHOT(160102, "搜索-搜索热词"),
        LOC_DETAILS_SIMILARPRODUCT(170101, "产品详情页-相似产品"),
        LOC_NEW_REDENVELOPES(190101, "新人活动"),
        LOC_LAUNCHER_ICON(200101, "桌面ICON长按进入产品详情页"),
        LOC_MAX_VIDEO_NUM_BTN(200102, "观看视频达到日限-试试新产品"),
        LOC_TOP_NOTICE_WINDOW(200103, "进入详情位置（顶部通知栏）");
        public String loc;
        public int index;

        PutStatLocationEnumNew(int index, String loc) {
            this.index = index;
            this.loc = loc;
        }
    }
}
