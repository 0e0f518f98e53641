/*
 * Stand-in backend (see StandInServer): the mini-activities' state (wz-activities part). Per
 * member: the day's counters, the money tree's, bargain's and lucky cards' pots, the lucky cards
 * held, the clock-in slots and the pass-barrier level; the reward signs handed out before a video
 * and claimed after it; and the latest wins of all members, which the pages show. The settings
 * (daily limits, reward amounts) may be changed by a test.
 */
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ActivitiesState {
    public int treeDailyLimit = 5;
    public long treeRewardCents = 30;
    public int cutDailyLimit = 10;
    /** The bargain's early-withdrawal line and its full line, in cents. */
    public long cutEarlyCents = 30;
    public long cutFullCents = 10000;
    public int cardDailyLimit = 10;
    public long cardSetCents = 100;
    public int luckDailyLimit = 3;
    public long luckCents = 5;
    public int clockInGold = 30;
    public int levelGold = 20;
    public int maxLevel = 50;
    public int taskGold = 100;
    public long shakeCents = 10;
    public int jackpotGold = 88;
    public int doseDailyLimit = 5;
    public long doseCents = 5;
    /** The ad-watch activity's rows: ad type (1 reward video, 2 full video, 4 banner, 5 interstitial, 6 info ad) to name. */
    public final Map<Integer, String> doseAdTypes = new LinkedHashMap<>();
    /**
     * The jackpot's tasks by action type (2 is the pool's share itself): name, the day counter it
     * counts (jackpotVisit: the page's visits, jackpot: the shares drawn) and the number needed.
     */
    public final Map<Integer, String[]> jackpotTasks = new LinkedHashMap<>();

    {
        doseAdTypes.put(1, "激励视频");
        doseAdTypes.put(2, "全屏视频");
        jackpotTasks.put(1, new String[]{"进入百万奖池", "jackpotVisit", "1"});
        jackpotTasks.put(3, new String[]{"瓜分奖池3次", "jackpot", "3"});
    }
    /** The look-look videos: a day's number, the cash each pays and the rule (HTML) the page shows. */
    public int lookDailyLimit = 10;
    public long lookCents = 8;
    public String lookRule = "<p>每看完一个视频得现金奖励，每日次数有限，次日重置。</p>";
    /** Members the red-packet group's chat lists (registered users first, then made-up ones). */
    public int groupMembers = 10;

    public final Map<String, Member> members = new HashMap<>();
    public final Map<String, Sign> signs = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> wins = new HashMap<>();
    private int nextSign = 1;

    /** One member's activity state; its day counters start over on a new day. */
    public static final class Member {
        public LocalDate day = LocalDate.now();
        public final Map<String, Integer> today = new HashMap<>();
        public boolean treeReported;
        public long treePotCents;
        public long treeTodayCents;
        public long treeTotalCents;
        public final List<Map<String, Object>> treeHistory = new ArrayList<>();
        public long cutPotCents;
        public long cutWithdrawnCents;
        public int cuts;
        public final int[] cards = new int[5];
        public long cardPotCents;
        public final Set<Integer> clockedSlots = new HashSet<>();
        public int level = 1;
        public final Set<Integer> claimedTasks = new HashSet<>();
        public String checkpointSign;
        public final List<Integer> groupReports = new ArrayList<>();
        public final List<Map<String, Object>> lookHistory = new ArrayList<>();

        public int count(String key) {
            return today.getOrDefault(key, 0);
        }

        void add(String key) {
            today.merge(key, 1, Integer::sum);
        }
    }

    /** A reward offered before a video; it is claimed once, by its member, for its activity. */
    public static final class Sign {
        final String memberId;
        final String activity;
        final long amount;
        final int slot;

        Sign(String memberId, String activity, long amount, int slot) {
            this.memberId = memberId;
            this.activity = activity;
            this.amount = amount;
            this.slot = slot;
        }
    }

    Member of(State.User u) {
        Member m = members.computeIfAbsent(u.memberId, k -> new Member());
        if (!m.day.equals(LocalDate.now())) {
            m.day = LocalDate.now();
            m.today.clear();
            m.treeReported = false;
            m.treeTodayCents = 0;
            m.clockedSlots.clear();
            m.claimedTasks.clear();
            m.level = 1;
        }
        return m;
    }

    String sign(State.User u, String activity, long amount, int slot) {
        String id = activity + "-" + (nextSign++);
        signs.put(id, new Sign(u.memberId, activity, amount, slot));
        return id;
    }

    /** Takes the sign back; a missing, used or foreign sign is refused. */
    Sign claim(State.User u, String activity, String id) throws StandInServer.Fail {
        Sign s = signs.get(id);
        if (s == null || !s.memberId.equals(u.memberId) || !s.activity.equals(activity)) {
            throw new StandInServer.Fail("700001", "奖励已失效");
        }
        signs.remove(id);
        return s;
    }

    /** Keeps a member's win for the activity's list (newest first, at most 20); returns the row for more fields. */
    Map<String, Object> win(String activity, State.User u, Object reward) {
        List<Map<String, Object>> list = wins.computeIfAbsent(activity, k -> new ArrayList<>());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userName", "用户" + u.memberId);
        row.put("nickName", "用户" + u.memberId);
        row.put("userId", u.memberId);
        row.put("reward", reward);
        row.put("gold", reward);
        list.add(0, row);
        if (list.size() > 20) {
            list.remove(20);
        }
        return row;
    }

    List<Map<String, Object>> wins(String activity) {
        return wins.getOrDefault(activity, new ArrayList<>());
    }
}
