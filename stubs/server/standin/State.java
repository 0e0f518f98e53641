/*
 * Stand-in backend (see StandInServer): the state it keeps. Users are created by device
 * registration and keyed by device id; the settings are what a test or the start command may
 * change (which devices are banned, whether the product is unavailable, the newest app version,
 * the dynamic and risk configs, the channel remark, the contact configs, the bonus amounts).
 */
package standin;

import com.google.gson.JsonObject;
import com.meishu.sdk.core.ad.MsAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Set<String> bannedDevices = new HashSet<>();
    /** When set, every device is told the product is unavailable, with this status. */
    public JsonObject unavailable;
    public boolean riskChannel;
    public int latestVersionCode;
    public String latestVersionName = "";
    public String latestDownloadUrl = "";
    public String latestDesc = "";
    public int forceUpdate;
    public int interceptType;
    /** The app an intercepting version check (interceptType 3/4) offers instead (targetAppVersionVO). */
    public JsonObject interceptApp;
    /** The dynamic config: a task's videos (five reward videos a rotation, each counted from vt on: the stand-in reward video's reward time). */
    public JsonObject dynamicConfig = com.google.gson.JsonParser.parseString(
            "{\"appIn\":{\"watchAndClickRVideoTaskNum\":5,\"watchAndClickFVideoTaskNum\":0,\"vt\":" + MsAd.PLAY_MILLIS
                    + ",\"itemIntervalNum\":5}}").getAsJsonObject();
    public final Map<String, JsonObject> riskFlags = new HashMap<>();
    public int chRemark;
    public final Map<Integer, JsonObject> contacts = new HashMap<>();
    public final List<String> levelHide = new ArrayList<>();
    public final Map<String, Integer> bonusGold = new HashMap<>();
    public int defaultBonusGold = 100;
    public int dailyBonusLimit = 10;
    /** Set: bonus info is refused with code 1001 (reward forbidden) and this message. */
    public String bonusRefusal;
    /** How a bonus is claimed (preCondType): 1 at once, 2 after a reward video, 3 after a share. */
    public int bonusPreCondType = 1;
    /** Customer-value popup: the gold offered to a user the check finds worth keeping (0: none), open offers by sign. */
    public int valueRewardGold;
    public final Map<String, Integer> valueOffers = new HashMap<>();
    /** The surge (impulse) activity's stage the user reached (taskTargetAmount, gapToNextTaskTargetAmount, awardAmount); null: none. */
    public JsonObject surgeStage;
    /** The floating red ball's limit flag (0 none, 1 today's turns used up, 2 all used up). */
    public int redLimitFlag;
    /** The gold a finished turn of the red ball pays. */
    public int redTurnGold = 10;
    public final WalletState wallet = new WalletState();
    public final ScreensState screens = new ScreensState();
    public final CoreTwoState coreTwo = new CoreTwoState();
    public final DramaEndpoints.DramaState drama = new DramaEndpoints.DramaState();
    public final LoginEndpoints.LoginState login = new LoginEndpoints.LoginState();
    public final LaborEndpoints.LaborState labor = new LaborEndpoints.LaborState();
    public final ActivitiesState activities = new ActivitiesState();
    public final NodesEndpoints.NodesState nodes = new NodesEndpoints.NodesState();
    public final NovelEndpoints.NovelState novel = new NovelEndpoints.NovelState();
    public final AdsEndpoints.AdsState ads = new AdsEndpoints.AdsState();
    private int nextMemberId = 10001;

    public static final class User {
        public final String devId;
        public final String memberId;
        public String token;
        public int gold;
        /** The day the device first registered: the user counts as new on that day. */
        public final java.time.LocalDate created = java.time.LocalDate.now();
        public final Map<String, Integer> bonusClaims = new HashMap<>();
        /** The wallet part's (WalletEndpoints): cash and invite income in cents, binds, inviter. */
        public long cashCents;
        public long withdrawnCents;
        public int exchangedGold;
        public int wxBind;
        /** Set by the Alipay sign-in (/user/api/wz/user/alipay/login): activity payouts go to Alipay. */
        public int alipayBind;
        public String masterId;
        public long fissionCents;
        public long fissionWithdrawnCents;
        public final Map<String, Object> fissionAccount = new HashMap<>();
        /** Event actions reported (/user/api/wz/user/event-action): "type:value". */
        public final List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();

        /** Gold credited: one row a credit (title, gold, createTime), newest first; the gold ledger's income. */
        public final List<Map<String, Object>> goldIncome = new java.util.concurrent.CopyOnWriteArrayList<>();

        User(String devId, String memberId) {
            this.devId = devId;
            this.memberId = memberId;
        }

        /** Credits gold and keeps the credit in the ledger. */
        public void earnGold(int amount, String title) {
            gold += amount;
            Map<String, Object> row = new java.util.LinkedHashMap<>();
            row.put("title", title);
            row.put("gold", amount);
            row.put("createTime", WalletState.time("yyyy-MM-dd HH:mm:ss"));
            goldIncome.add(0, row);
        }

        /** The gold credited today. */
        public int todayGold() {
            int sum = 0;
            for (Map<String, Object> row : goldIncome) {
                sum += ((String) row.get("createTime")).startsWith(WalletState.time("yyyy-MM-dd")) ? (Integer) row.get("gold") : 0;
            }
            return sum;
        }
    }

    /** The device's user, created on its first registration. */
    public User register(String devId) {
        User u = users.get(devId);
        if (u == null) {
            u = new User(devId, String.valueOf(nextMemberId++));
            users.put(devId, u);
        }
        u.token = java.util.UUID.randomUUID().toString();
        return u;
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }
}
