/*
 * Maps each LaunchEnum page choice to a fixed string key and passes that key, with the context, to
 * QuickManager.INSTANCE. There are two routes. startWz forwards the key plus an extra string to
 * QuickManager's startWz. startWzSingle forwards the same key and extra string plus a trailing
 * null to QuickManager's startWzSingle. Both switches hold the same enum-to-key table, so a new
 * constant needs a case in each. The only state is the lazily created shared instance, which
 * callers reach through getInstance.
 */
package com.hz.wzsdk.core.api;

import android.content.Context;
import android.util.Log;

import com.hz.wzsdk.core.bll.quick.QuickManager;

public class LaunchApi {
    /**
     * Public and mutable, so any code can replace or clear the shared instance; getInstance builds
     * a new one whenever it finds null here.
     */
    public static LaunchApi sInstance;

    /**
     * Returns the shared instance, creating it on the first call that finds sInstance null and
     * returning that same object on later calls.
     */
    public static LaunchApi getInstance() {
        if (sInstance == null) {
            sInstance = new LaunchApi();
        }
        return sInstance;
    }

    /**
     * Entry point with no page argument: it always requests CULLING, which the switch in startWz
     * resolves to the HOME_CULLING key.
     */
    public void startWz(Context context) {
        startWz(context,LaunchEnum.CULLING);
    }

    /*
     * 启动指定页面
     * */
    public void startWzSingle(Context context,LaunchEnum launch) {
        // Logs the requested constant at error level before dispatch. With a null launch the log
        // still runs, because concatenating null yields "null", but the switch below then throws
        // NullPointerException, since a switch on an enum reads the constant's ordinal.
        Log.e("JChan","start sdk single-->" + launch);
        // Every one of the forty LaunchEnum constants has a case and there is no default, so a
        // constant added without a case would only be logged and no call would reach QuickManager.
        // Each case passes an empty extra string and a final null unless noted below.
        switch (launch){
            case CULLING:
                // HOME_CULLING is also the key reached by startWz(Context), which defaults to
                // CULLING.
                QuickManager.INSTANCE.startWzSingle(context, "HOME_CULLING","",null);
                break;
            case RANKING:
                QuickManager.INSTANCE.startWzSingle(context, "RANK_PROFIT_ALL","",null);
                break;
            case DISCOVER:
                // DISCOVER and DYNAMIC both resolve to HOME_DISCOVER_DYNAMIC, so either constant
                // sends the same key.
                QuickManager.INSTANCE.startWzSingle(context, "HOME_DISCOVER_DYNAMIC","",null);
                break;
            case TO_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "TO_EARN","",null);
                break;
            case MINE:
                QuickManager.INSTANCE.startWzSingle(context, "MINE","",null);
                break;
            case COLLECT:
                QuickManager.INSTANCE.startWzSingle(context, "COLLECT","",null);
                break;
            case MESSAGE:
                QuickManager.INSTANCE.startWzSingle(context, "MESSAGE_OFFICIAL_YI","",null);
                break;
            case ONE:
                QuickManager.INSTANCE.startWzSingle(context, "ONE_MONEY","",null);
                break;
            case INVITE:
                QuickManager.INSTANCE.startWzSingle(context, "INVITE_FRIEND_ACTIVITY","",null);
                break;
            case EXCHANGE:
                QuickManager.INSTANCE.startWzSingle(context, "GOLD_EXCHANGE","",null);
                break;
            case WITHDRAWAL:
                QuickManager.INSTANCE.startWzSingle(context, "WITHDRAWAL","",null);
                break;
            case GUESS_LIKE:
                QuickManager.INSTANCE.startWzSingle(context, "GUESS_LIKE_LIST","",null);
                break;
            case LIKE_SETTING:
                QuickManager.INSTANCE.startWzSingle(context, "LIKE_SETTING","",null);
                break;
            case PRODUCT:
                QuickManager.INSTANCE.startWzSingle(context, "PRODUCT_APP","",null);
                break;
            case NOVICE_RED:
                QuickManager.INSTANCE.startWzSingle(context, "NOVICE_RED","",null);
                break;
            case PRODUCT_GAME:
                QuickManager.INSTANCE.startWzSingle(context, "PRODUCT_GAME","",null);
                break;
            //首页-发现
            case DYNAMIC:
                QuickManager.INSTANCE.startWzSingle(context, "HOME_DISCOVER_DYNAMIC","",null);
                break;
            case GAME_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "GAME_MISSION_HALL","",null);
                // Using return here instead of break has the same effect, because nothing follows
                // the switch in this method.
                return;
            case APP_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "TASK_HALL","",null);
                break;
            case SHORT_VIDEO:
                QuickManager.INSTANCE.startWzSingle(context, "DRAW_VIDEO","",null);
                break;
            case NOVEL:
                QuickManager.INSTANCE.startWzSingle(context, "NOVEL_INDEX","",null);
                break;
            case BOUNTY_EARN:
                // BOUNTY_EARN is the only case that passes a non-empty second argument, the fixed
                // value "10063", together with the PRODUCT_DETAIL key; every other case passes an
                // empty string.
                QuickManager.INSTANCE.startWzSingle(context, "PRODUCT_DETAIL","10063",null);
                break;
            case CRAZY_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_MOKU_STAR","",null);
                break;
            case EASY_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_CHEERFUL_EARN","",null);
                break;
            case READ_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_WXREAD_SDK","",null);
                break;
            case NEWS_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_WZINFORMATION","",null);
                break;
            case MINI_GAME:
                QuickManager.INSTANCE.startWzSingle(context, "BQGAME_MAIN","",null);
                break;
            case REWARD_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_IBX_SDK","",null);
                break;
            case MORE_SIGN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_MORE_SIGN","",null);
                break;
            case HELP_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_HELPOTHER_EARN","",null);
                break;
            case STABLE_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_QUICKBOX_EARN","",null);
                break;
            case ANSWER_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_DDFUN_SDK","",null);
                break;
            case EXPERIENCE_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_EXPERIENCE_EARN","",null);
                break;
            case LOOK_LOOK_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_LOOK_GIFT_EARN","",null);
                break;
            case NODES_DAILY_TASK:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_NODES_DAILY_TASK","",null);
                break;
            case HOUR_CLOCKIN:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_DAY_VIDEO_SIGN_ACT","",null);
                break;
            case MILLION_JACKPOT:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_MILLION_JACKPOT","",null);
                break;
            case LUCKY_ACTIVITY:
                QuickManager.INSTANCE.startWzSingle(context, "OPEN_LUCKY_LOOK_GIFT_EARN","",null);
                break;
            case EARN_EARN:
                QuickManager.INSTANCE.startWzSingle(context, "EARN_EARN","",null);
                break;
            case LOOK_AROUND:
                QuickManager.INSTANCE.startWzSingle(context, "LOOK_AROUND","",null);
                break;
        }
    }

    /*
     * 启动指定页面
     * */
    public void startWz(Context context,LaunchEnum launch) {
        // Same logging as in startWzSingle: a null launch is logged first, and then the switch
        // throws NullPointerException.
        Log.e("JChan","start sdk -->" + launch);
        // Holds the same key table as startWzSingle, case for case, but calls QuickManager's
        // two-argument-string startWz without the trailing null. For example, RANKING resolves to
        // RANK_PROFIT_ALL here and in startWzSingle alike.
        switch (launch){
            case CULLING:
                QuickManager.INSTANCE.startWz(context, "HOME_CULLING","");
                break;
            case RANKING:
                QuickManager.INSTANCE.startWz(context, "RANK_PROFIT_ALL","");
                break;
            case DISCOVER:
                QuickManager.INSTANCE.startWz(context, "HOME_DISCOVER_DYNAMIC","");
                break;
            case TO_EARN:
                QuickManager.INSTANCE.startWz(context, "TO_EARN","");
                break;
            case MINE:
                QuickManager.INSTANCE.startWz(context, "MINE","");
                break;
            case COLLECT:
                QuickManager.INSTANCE.startWz(context, "COLLECT","");
                break;
            case MESSAGE:
                QuickManager.INSTANCE.startWz(context, "MESSAGE_OFFICIAL_YI","");
                break;
            case ONE:
                QuickManager.INSTANCE.startWz(context, "ONE_MONEY","");
                break;
            case INVITE:
                QuickManager.INSTANCE.startWz(context, "INVITE_FRIEND_ACTIVITY","");
                break;
            case EXCHANGE:
                QuickManager.INSTANCE.startWz(context, "GOLD_EXCHANGE","");
                break;
            case WITHDRAWAL:
                QuickManager.INSTANCE.startWz(context, "WITHDRAWAL","");
                break;
            case GUESS_LIKE:
                QuickManager.INSTANCE.startWz(context, "GUESS_LIKE_LIST","");
                break;
            case LIKE_SETTING:
                QuickManager.INSTANCE.startWz(context, "LIKE_SETTING","");
                break;
            case PRODUCT:
                QuickManager.INSTANCE.startWz(context, "PRODUCT_APP","");
                break;
            case NOVICE_RED:
                QuickManager.INSTANCE.startWz(context, "NOVICE_RED","");
                break;
            case PRODUCT_GAME:
                QuickManager.INSTANCE.startWz(context, "PRODUCT_GAME","");
                break;
            //首页-发现
            case DYNAMIC:
                // As with DISCOVER above, DYNAMIC sends HOME_DISCOVER_DYNAMIC.
                QuickManager.INSTANCE.startWz(context, "HOME_DISCOVER_DYNAMIC","");
                break;
            case GAME_EARN:
                QuickManager.INSTANCE.startWz(context, "GAME_MISSION_HALL","");
                // This case ends with break where the matching case in startWzSingle uses return;
                // with nothing after either switch, the behaviour is the same.
                break;
            case APP_EARN:
                QuickManager.INSTANCE.startWz(context, "TASK_HALL","");
                break;
            case SHORT_VIDEO:
                QuickManager.INSTANCE.startWz(context, "DRAW_VIDEO","");
                break;
            case NOVEL:
                QuickManager.INSTANCE.startWz(context, "NOVEL_INDEX","");
                break;
            case BOUNTY_EARN:
                // Same fixed second argument as in startWzSingle. Changing it in only one switch
                // would make the two entry points send different values for BOUNTY_EARN.
                QuickManager.INSTANCE.startWz(context, "PRODUCT_DETAIL","10063");
                break;
            case CRAZY_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_MOKU_STAR","");
                break;
            case EASY_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_CHEERFUL_EARN","");
                break;
            case READ_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_WXREAD_SDK","");
                break;
            case NEWS_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_WZINFORMATION","");
                break;
            case MINI_GAME:
                QuickManager.INSTANCE.startWz(context, "BQGAME_MAIN","");
                break;
            case REWARD_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_IBX_SDK","");
                break;
            case MORE_SIGN:
                QuickManager.INSTANCE.startWz(context, "OPEN_MORE_SIGN","");
                break;
            case HELP_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_HELPOTHER_EARN","");
                break;
            case STABLE_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_QUICKBOX_EARN","");
                break;
            case ANSWER_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_DDFUN_SDK","");
                break;
            case EXPERIENCE_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_EXPERIENCE_EARN","");
                break;
            case LOOK_LOOK_EARN:
                QuickManager.INSTANCE.startWz(context, "OPEN_LOOK_GIFT_EARN","");
                break;
            case NODES_DAILY_TASK:
                QuickManager.INSTANCE.startWz(context, "OPEN_NODES_DAILY_TASK","");
                break;
            case HOUR_CLOCKIN:
                QuickManager.INSTANCE.startWz(context, "OPEN_DAY_VIDEO_SIGN_ACT","");
                break;
            case MILLION_JACKPOT:
                QuickManager.INSTANCE.startWz(context, "OPEN_MILLION_JACKPOT","");
                break;
            case LUCKY_ACTIVITY:
                QuickManager.INSTANCE.startWz(context, "OPEN_LUCKY_LOOK_GIFT_EARN","");
                break;
            case EARN_EARN:
                QuickManager.INSTANCE.startWz(context, "EARN_EARN","");
                break;
            case LOOK_AROUND:
                QuickManager.INSTANCE.startWz(context, "LOOK_AROUND","");
                break;
        }

    }

    //启动器入参
    public enum LaunchEnum {
        /**
         * Constants carry ids 0 to 39 in declaration order, so each id equals the constant's
         * ordinal(). Every constant passes the same funcOpt, and desc holds a label. The launch
         * methods switch on the constant itself, not on any of these fields.
         */
        CULLING(0, "", "首页-精选"),
        RANKING(1, "", "首页-排行榜"),
        DISCOVER(2, "", "首页-发现"),
        PRODUCT(3, "", "玩赚大厅-应用"),
        TO_EARN(4, "", "去赚钱"),
        MINE(5, "", "我的页面"),
        COLLECT(6, "", "收藏页面"),
        MESSAGE(7, "", "消息中心"),
        ONE(8, "", "一元提现"),
        INVITE(9, "", "邀请好友"),
        EXCHANGE(10, "", "金币兑换"),
        WITHDRAWAL(11, "", "提现页面"),
        GUESS_LIKE(12, "", "猜你喜欢"),
        LIKE_SETTING(13, "", "喜好设置"),
        NOVICE_RED(14, "", "新人红包"),
        PRODUCT_GAME(15, "", "玩赚大厅-游戏"),

        //首页-发现
        DYNAMIC(16, "", "动态"),
        GAME_EARN(17, "", "手游赚"),
        APP_EARN(18, "", "任务赚"),
        SHORT_VIDEO(19, "", "视频赚"),
        NOVEL(20, "", "小说赚"),

        BOUNTY_EARN(21, "", "悬赏赚"),
        CRAZY_EARN(22, "", "疯狂赚"),
        EASY_EARN(23, "", "轻松赚"),
        READ_EARN(24, "", "阅读赚"),
        NEWS_EARN(25, "", "资讯赚"),
        MINI_GAME(26, "", "小游戏"),
        REWARD_EARN(27, "", "赏金赚"),

        MORE_SIGN(28, "", "更多签到"),
        HELP_EARN(29, "", "帮帮赚"),
        STABLE_EARN(30, "", "稳稳赚"),

        ANSWER_EARN(31, "", "答题赚"),
        EXPERIENCE_EARN(32, "", "体验赚"),
        LOOK_LOOK_EARN(33, "", "看看赚"),

        NODES_DAILY_TASK(34, "", "日常任务"),
        HOUR_CLOCKIN(35, "", "整点打卡"),
        MILLION_JACKPOT(36, "", "亿元奖池"),

        LUCKY_ACTIVITY(37, "", "幸运活动"),

        EARN_EARN(38, "", "赚赚"),
        LOOK_AROUND(39, "", "逛一逛"),
        /**
         * The lone semicolon closes the constant list so that fields and the constructor can
         * follow; the trailing comma after the last constant is legal Java.
         */
        ;
        /**
         * Set once by the constructor and private, so outside the enclosing LaunchApi no code can
         * read them directly.
         */
        private String funcOpt;
        private int id;
        private String desc;

        /**
         * Enum constructors are implicitly private. Each constant's arguments are stored exactly
         * as written, with no checks, so keeping ids unique and in order depends on the
         * declarations above.
         */
        LaunchEnum(int id, String funcOpt, String desc) {
            this.id = id;
            this.funcOpt = funcOpt;
            this.desc = desc;
        }
    }

}
