/*
 * Stand-in backend (see StandInServer): what the earn screens' endpoints (ScreensEndpoints,
 * wz-screens) answer from: the app catalogue, the topics, the quick entries by category key, the
 * users' earning messages, the daily earning plans, the newcomer tasks, the interest tags, and per
 * member the favourites, picked tags, newcomer task states, expert program state and unread messages.
 */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ScreensState {

    public static final class App {
        public final int appId;
        public final String appName;
        /** 1 game, 2 app. */
        public final int appType;
        public final long rewardCents;
        public String packageName;
        public String brief = "";
        public int versionCode = 1;
        public boolean hot;
        public boolean recommended;
        /** Listed among the other apps' sign-in tasks (the more-sign list). */
        public boolean signTask;
        public final List<String> rewards = new ArrayList<>();
        public final List<String> tags = new ArrayList<>();

        public App(int appId, String appName, int appType, long rewardCents) {
            this.appId = appId;
            this.appName = appName;
            this.appType = appType;
            this.rewardCents = rewardCents;
            this.packageName = "com.example.app" + appId;
        }
    }

    public static final class Topic {
        public final int topicId;
        public final String title;
        public String description = "";
        public final List<Integer> appIds = new ArrayList<>();

        public Topic(int topicId, String title) {
            this.topicId = topicId;
            this.title = title;
        }
    }

    /** A quick entry: a tap opens funcOpt (funcType 2 an app page) with funcParam. */
    public static final class Func {
        public final int id;
        public final String name;
        public final String funcOpt;
        public String funcParam = "";
        public int funcType = 2;

        public Func(int id, String name, String funcOpt) {
            this.id = id;
            this.name = name;
            this.funcOpt = funcOpt;
        }
    }

    /** A user's earning message; appId 0 when it is about no app in particular. */
    public static final class Dynamic {
        public final String userName;
        public final String content;
        public final long cents;
        public int appId;

        public Dynamic(String userName, String content, long cents) {
            this.userName = userName;
            this.content = content;
            this.cents = cents;
        }
    }

    public static final class Plan {
        public final String cfgName;
        public final String zoneName;
        public final List<Func> items = new ArrayList<>();
        public final Map<Integer, Long> itemCents = new HashMap<>();

        public Plan(String cfgName, String zoneName) {
            this.cfgName = cfgName;
            this.zoneName = zoneName;
        }
    }

    /** The daily sign-in: the cycle's day rewards (cents) and today's tasks (taskKey to title, funcOpt). */
    /** The mobads content feed (stand-in CpuAdView) by channel id: items {id, title, content}. */
    public final Map<Integer, List<String[]>> news = new HashMap<>();
    public final List<Long> signCents = new ArrayList<>();
    public final Map<String, String[]> signTasks = new LinkedHashMap<>();
    /** The earn page's daily tasks (taskKey to title, funcOpt), done once their key is reported today. */
    public final Map<String, String[]> dailyTasks = new LinkedHashMap<>();
    /** The gold a done daily task pays when claimed (its reward notice). */
    public int dailyTaskGold = 100;
    /** The earn page's achievement tasks by taskKey, reached once their key's reports reach the count, claimed once. */
    public final Map<String, Achievement> achieveTasks = new LinkedHashMap<>();

    /** An achievement task: its title and action, the reports of its key that reach it, and the gold it pays when claimed. */
    public static final class Achievement {
        public final String title;
        public final String funcOpt;
        public final int count;
        public final int gold;

        public Achievement(String title, String funcOpt, int count, int gold) {
            this.title = title;
            this.funcOpt = funcOpt;
            this.count = count;
            this.gold = gold;
        }
    }

    public static final class NewbieTask {
        public final int taskId;
        public final String title;
        public final String funcOpt;
        public final long cents;

        public NewbieTask(int taskId, String title, String funcOpt, long cents) {
            this.taskId = taskId;
            this.title = title;
            this.funcOpt = funcOpt;
            this.cents = cents;
        }
    }

    /** One member's state of these screens. */
    public static final class Member {
        public final Set<Integer> favourites = new HashSet<>();
        /** The interest tags picked (tagId). */
        public final Set<Integer> likedTags = new HashSet<>();
        /** Newcomer task id to status: 0 locked (absent), 1 to do, 2 reward to claim, 3 done. */
        public final Map<Integer, Integer> newbie = new HashMap<>();
        public long newbieCents;
        public int expertPage = 1;
        public int qqFinish;
        /** Labour (partner task) earnings, in cents; the expert program counts them. */
        public long laborCents;
        public int unread;
        public String deregisterReason;
        /** Sign-in: days signed in this cycle, the last sign day, and task keys done per day. */
        public int signedDays;
        public String signedOn = "";
        public final Set<String> tasksDone = new HashSet<>();
        /** Daily task keys claimed, per day (as tasksDone). */
        public final Set<String> tasksClaimed = new HashSet<>();
        /** Achievement task keys reached (2, the reward waits) or claimed (3). */
        public final Map<String, Integer> achieved = new HashMap<>();
        /** Achievement task keys and the reports of each so far. */
        public final Map<String, Integer> achieveReports = new HashMap<>();
        /** Notices closed: "id" for good (not to be noticed again), "day/id" for the day. */
        public final Set<String> noticesClosed = new HashSet<>();
    }

    /** The main page's notices (UserNoticeBean: id, title, content, imgPath and what a tap opens), in order. */
    public final List<Map<String, Object>> notices = new ArrayList<>();

    public void notice(int id, String title, String content) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", id);
        n.put("title", title);
        n.put("content", content);
        n.put("imgPath", "");
        n.put("funcType", 2);
        n.put("funcOpt", "");
        n.put("funcParam", "");
        notices.add(n);
    }

    public final Map<Integer, App> apps = new LinkedHashMap<>();
    /** The interest tags a user can pick (tagId: place + 1); an app is liked through the names in its tags. */
    public final List<String> interestTags = new ArrayList<>();
    public final List<Topic> topics = new ArrayList<>();
    public final Map<String, List<Func>> funcs = new HashMap<>();
    public final List<Dynamic> dynamics = new ArrayList<>();
    public final Map<String, Plan> plans = new HashMap<>();
    public final List<NewbieTask> newbieTasks = new ArrayList<>();
    public final Map<String, Member> members = new HashMap<>();
    /** Searched keys and how often (the hot keys, most searched first). */
    public final Map<String, Integer> searchKeys = new LinkedHashMap<>();
    /** The earn app's own download (WZ_DOWNLOAD); null when none is offered. */
    public App earnApp;

    public App app(App app) {
        apps.put(app.appId, app);
        return app;
    }

    public Member member(State.User user) {
        Member m = members.get(user.memberId);
        if (m == null) {
            m = new Member();
            members.put(user.memberId, m);
        }
        return m;
    }
}
