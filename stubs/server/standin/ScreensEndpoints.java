/*
 * Stand-in backend (see StandInServer): the endpoints of the earn screens (wz-screens): the home
 * page's lists (quick entries, playing, recommended, hot, topics, earning messages), the rank
 * boards (users by earnings or invite income, apps by reward, players or newness), topic
 * details, an app's detail with similar apps and favourites, the daily earning plan, the newcomer
 * tasks (unlock, report, claim into the cash balance), the earn app's download, the expert program,
 * unread messages and account deletion, the interest tags and the apps they recommend. Answers come
 * from ScreensState and the caller's user.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ScreensEndpoints implements StandInServer.Part {
    /** The expert program's targets: earned cash and labour earnings, in cents. */
    static final long EXPERT_CENTS = 1000;
    static final long EXPERT_LABOR_CENTS = 500;

    @Override
    public void register(StandInServer s) {
        // The quick entries of a category (catKey); the ad-SDK home asks the quick-func list for them.
        StandInServer.Handler funcList = r -> {
            List<Object> funcs = new ArrayList<>();
            List<ScreensState.Func> group = screens(r).funcs.get(r.str("catKey"));
            for (ScreensState.Func f : group == null ? new ArrayList<ScreensState.Func>() : group) {
                funcs.add(func(f));
            }
            Map<String, Object> first = new LinkedHashMap<>();
            first.put("funcList", funcs);
            List<Object> list = new ArrayList<>();
            list.add(first);
            return map("list", list);
        };
        s.post("/app/api/wz/app/func-inlet/list", funcList);
        // The mobads content SDK's feed (its stand-in CpuAdView asks here): the channel's items.
        s.post("/mobads/cpu/feed", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] n : screens(r).news.getOrDefault(r.integer("channelId", 0), new ArrayList<>())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", n[0]);
                item.put("title", n[1]);
                item.put("content", n[2]);
                list.add(item);
            }
            return list;
        });
        s.post("/app/api/wz/app/quick-func/list", funcList);
        s.post("/app/api/wz/app/v2/playing-list", r -> {
            int type = r.integer("appType", 0);
            ScreensState.Member m = screens(r).member(r.user());
            List<Object> list = new ArrayList<>();
            for (int id : m.favourites) {
                ScreensState.App a = screens(r).apps.get(id);
                if (a != null && (type == 0 || a.appType == type)) {
                    list.add(product(a, m));
                }
            }
            Map<String, Object> data = map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 5)));
            data.put("rewardTip", "您收藏的" + list.size() + "款应用正在为您赚钱，快去继续试玩吧！");
            return data;
        });
        s.post("/user/api/wz/msg/dynamic/v2/discovery-list", r -> {
            int appId = r.integer("targetAppId", 0);
            List<Object> list = new ArrayList<>();
            for (ScreensState.Dynamic d : screens(r).dynamics) {
                if (appId != 0 && d.appId != appId) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userName", d.userName);
                item.put("userId", "ID" + Math.abs(d.userName.hashCode() % 100000));
                item.put("content", d.content);
                item.put("groupType", 1);
                item.put("currencyType", 2);
                item.put("showAmount", WalletState.yuan(d.cents));
                list.add(item);
            }
            return map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 10)));
        });
        // The users' boards: the rich list by what they earned (cash kept and withdrawn, gold at 100 a
        // cent), the invite board by their invite income (fission shares).
        s.post("/user/api/wz/user/rank/rank-list", r -> userRank(r, u -> u.cashCents + u.withdrawnCents + u.gold / 100));
        s.post("/app/api/wz/activity/inviteRank/rank", r -> userRank(r, u -> u.fissionCents + u.fissionWithdrawnCents));
        // The apps' boards (appType 0: all): income by the reward an app pays, hot by how many members
        // play it (have it in their playing list), new by the latest added; ties latest added first.
        s.post("/app/api/wz/app/rank/income_rank-list", r -> appRank(r, (x, y) -> Long.compare(y.rewardCents, x.rewardCents)));
        s.post("/app/api/wz/app/rank/hot_rank-list", r -> appRank(r, (x, y) -> players(screens(r), y) - players(screens(r), x)));
        s.post("/app/api/wz/app/rank/new_rank-list", r -> appRank(r, (x, y) -> 0));
        s.post("/app/api/wz/app/rec-list", r -> {
            int type = r.integer("appType", 0);
            ScreensState.Member m = screens(r).member(r.user());
            List<Object> list = new ArrayList<>();
            for (ScreensState.App a : screens(r).apps.values()) {
                if (type == 0 ? a.recommended : a.appType == type) {
                    Map<String, Object> p = product(a, m);
                    p.put("isRecApp", a.recommended ? 1 : 0);
                    list.add(p);
                }
            }
            return map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 10)));
        });
        s.post("/app/api/wz/app/hot-list", r -> {
            int type = r.integer("appType", 0);
            ScreensState.Member m = screens(r).member(r.user());
            List<Object> list = new ArrayList<>();
            for (ScreensState.App a : screens(r).apps.values()) {
                if (a.hot && a.appType == type) {
                    list.add(product(a, m));
                }
            }
            return map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 8)));
        });
        // Search: apps whose name holds the key; the hot keys are the most searched ones.
        s.post("/wz/api/wz/search/v2/search", r -> {
            if (r.body.has("keyword")) {
                return NodesEndpoints.search(r); // the look-around hall's search
            }
            ScreensState.Member m = screens(r).member(r.user());
            List<Object> list = new ArrayList<>();
            for (ScreensState.App a : screens(r).apps.values()) {
                if (!r.str("hotKey").isEmpty() && a.appName.contains(r.str("hotKey"))) {
                    list.add(product(a, m));
                }
            }
            return map("appList", list);
        });
        s.post("/wz/api/wz/search/click-stat", r -> {
            screens(r).searchKeys.merge(r.str("key"), 1, Integer::sum);
            return null;
        });
        s.post("/wz/api/wz/search/v2/hotkey-cfg", r -> {
            List<Object> keys = new ArrayList<>();
            screens(r).searchKeys.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> {
                Map<String, Object> key = map("name", e.getKey());
                key.put("hot", e.getValue());
                keys.add(key);
            });
            return map("hotKeys", keys);
        });
        s.post("/app/api/wz/app/hot-serach-list", r -> {
            ScreensState.Member m = screens(r).member(r.user());
            List<Object> list = new ArrayList<>();
            for (ScreensState.App a : screens(r).apps.values()) {
                if (a.hot && a.appType == r.integer("appType", 0)) {
                    list.add(product(a, m));
                }
            }
            return map("list", page(list, 1, r.integer("pageSize", 10)));
        });
        s.post("/app/api/wz/app/topic/list", r -> {
            List<Object> list = new ArrayList<>();
            for (ScreensState.Topic t : screens(r).topics) {
                list.add(topic(t));
            }
            return map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 15)));
        });
        s.post("/app/api/wz/app/topic/detail", r -> topic(findTopic(r)));
        s.post("/app/api/wz/app/topic/app-list", r -> {
            ScreensState.Member m = screens(r).member(r.user());
            List<Object> list = new ArrayList<>();
            for (int id : findTopic(r).appIds) {
                ScreensState.App a = screens(r).apps.get(id);
                if (a != null) {
                    list.add(product(a, m));
                }
            }
            return map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 20)));
        });
        // The interest tags, the member's picked ones marked; a change picks (opt 1) or drops (2) one.
        s.post("/user/api/wz/user/tag/list", r -> {
            ScreensState.Member m = screens(r).member(r.user());
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < screens(r).interestTags.size(); i++) {
                Map<String, Object> tag = map("tagId", i + 1);
                tag.put("tagName", screens(r).interestTags.get(i));
                tag.put("isLike", m.likedTags.contains(i + 1) ? 1 : 0);
                list.add(tag);
            }
            return map("list", list);
        });
        s.post("/user/api/wz/user/tag/v2/update", r -> {
            int tagId = r.integer("tagId", 0);
            if (tagId < 1 || tagId > screens(r).interestTags.size()) {
                throw new StandInServer.Fail("100404", "标签不存在");
            }
            ScreensState.Member m = screens(r).member(r.user());
            if (r.integer("opt", 1) == 1) {
                m.likedTags.add(tagId);
            } else {
                m.likedTags.remove(tagId);
            }
            return null;
        });
        // Guess-like: the apps that have one of the member's picked tags.
        s.post("/app/api/wz/app/love-list", r -> {
            ScreensState st = screens(r);
            ScreensState.Member m = st.member(r.user());
            List<Object> list = new ArrayList<>();
            for (ScreensState.App a : st.apps.values()) {
                if (m.likedTags.stream().anyMatch(id -> a.tags.contains(st.interestTags.get(id - 1)))) {
                    list.add(product(a, m));
                }
            }
            return map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 20)));
        });
        s.post("/app/api/wz/app/detail", ScreensEndpoints::detail);
        s.post("/app/api/wz/app/similar-list", r -> {
            ScreensState.App app = findApp(r, "targetAppId");
            ScreensState.Member m = screens(r).member(r.user());
            List<Object> list = new ArrayList<>();
            for (ScreensState.App a : screens(r).apps.values()) {
                if (a != app && a.appType == app.appType) {
                    list.add(product(a, m));
                }
            }
            return map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 20)));
        });
        // Favourites: the detail page names the app favAppId, the favourites page triggerAppId.
        s.post("/app/api/wz/app/fav/fav", r -> {
            ScreensState.App app = findApp(r, r.body.has("favAppId") ? "favAppId" : "triggerAppId");
            ScreensState.Member m = screens(r).member(r.user());
            if (r.integer("opt", 1) == 1) {
                m.favourites.add(app.appId);
            } else {
                m.favourites.remove(app.appId);
            }
            return map("collectStatus", m.favourites.contains(app.appId) ? 1 : 0);
        });
        s.post("/app/api/wz/app/fav/list", r -> {
            List<Object> list = new ArrayList<>();
            for (int id : screens(r).member(r.user()).favourites) {
                ScreensState.App a = screens(r).apps.get(id);
                Map<String, Object> item = map("collectId", String.valueOf(id));
                item.put("productType", a.appType);
                item.put("appId", id);
                item.put("appName", a.appName);
                list.add(item);
            }
            return map("list", list);
        });
        s.post("/app/api/wz/activity/dailyEarn/cfg", r -> {
            ScreensState.Plan plan = screens(r).plans.get(r.str("cfgKey"));
            if (plan == null) {
                throw new StandInServer.Fail("100404", "活动不存在");
            }
            long total = 0;
            List<Object> items = new ArrayList<>();
            for (ScreensState.Func f : plan.items) {
                long cents = plan.itemCents.getOrDefault(f.id, 0L);
                total += cents;
                Map<String, Object> item = func(f);
                item.put("title", f.name);
                item.put("reward", "+" + WalletState.yuan(cents) + "元");
                item.put("detail", f.name + "，完成即得" + WalletState.yuan(cents) + "元");
                items.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cfgName", plan.cfgName);
            data.put("zoneName", plan.zoneName);
            data.put("dailyEarnNum", WalletState.yuan(total));
            data.put("list", page(items, r.integer("pageNum", 1), r.integer("pageSize", 15)));
            return data;
        });
        // Daily sign-in: today's slot can be claimed once all of today's tasks are reported done.
        s.post("/app/api/wz/v4/sign/config", r -> {
            ScreensState st = screens(r);
            ScreensState.Member m = st.member(r.user());
            boolean signed = signedToday(m);
            int today = signed ? m.signedDays : m.signedDays % st.signCents.size() + 1;
            List<Object> rewards = new ArrayList<>();
            for (int i = 1; i <= st.signCents.size(); i++) {
                Map<String, Object> day = map("id", i);
                day.put("todayNum", i == today ? today : 0);
                day.put("receiveType", 0);
                day.put("showRewardAmount", WalletState.yuan(st.signCents.get(i - 1)));
                day.put("status", i < today || signed && i == today ? 1 : 0);
                rewards.add(day);
            }
            List<Object> conds = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, String[]> t : st.signTasks.entrySet()) {
                Map<String, Object> cond = task("signCondId", id++, t);
                cond.put("status", m.tasksDone.contains(today() + t.getKey()) ? 2 : 1);
                conds.add(cond);
            }
            Map<String, Object> data = map("signCfgId", 1);
            data.put("todaySignStatus", signed ? 3 : tasksDone(st, m) ? 2 : 1);
            data.put("cycleSignStatus", 0);
            data.put("signConds", conds);
            data.put("rewards", rewards);
            return data;
        });
        s.post("/app/api/wz/v4/sign/get-reward", r -> {
            ScreensState st = screens(r);
            State.User u = r.user();
            ScreensState.Member m = st.member(u);
            if (signedToday(m) || !tasksDone(st, m)) {
                throw new StandInServer.Fail("300003", signedToday(m) ? "今日已签到" : "请先完成签到任务");
            }
            long cents = st.signCents.get(m.signedDays % st.signCents.size());
            m.signedDays = m.signedDays % st.signCents.size() + 1;
            m.signedOn = today();
            u.cashCents += cents;
            Map<String, Object> data = map("rewardType", 2); // into the balance
            data.put("showRewardAmount", WalletState.yuan(cents));
            return data;
        });
        // The punch-in calendar (CLOCK_IN) is the sign-in cycle: the days signed in a row and each day's
        // reward in yuan, the cycle's last day the consecutive gift.
        s.post("/app/api/wz/activity/punch/in/cfg", r -> {
            ScreensState st = screens(r);
            ScreensState.Member m = st.member(r.user());
            List<Object> days = new ArrayList<>();
            for (int i = 1; i <= st.signCents.size(); i++) {
                Map<String, Object> day = map("day", i);
                day.put("amount", st.signCents.get(i - 1) / 100.0);
                day.put("currencyType", 2);
                day.put("status", i <= m.signedDays ? 1 : 0);
                day.put("isGift", i == st.signCents.size() ? 1 : 0);
                days.add(day);
            }
            Map<String, Object> data = map("punchDays", m.signedDays);
            data.put("rule", "完成每日签到任务即打卡一天");
            data.put("list", days);
            return data;
        });
        // The other apps whose daily sign-in also pays (the more-sign list), each with the reward it pays, in yuan.
        s.post("/app/api/wz/app/sign/moreList", r -> {
            List<Object> list = new ArrayList<>();
            for (ScreensState.App a : screens(r).apps.values()) {
                if (a.signTask) {
                    Map<String, Object> item = map("appId", a.appId);
                    item.put("appName", a.appName);
                    item.put("amount", a.rewardCents / 100.0);
                    list.add(item);
                }
            }
            return map("list", list);
        });
        // The daily tasks: to do (1) until the key is reported today, then the reward waits (2); the achievements
        // after them (their ids go on from the daily ones'): to do until the key's reports reach the count, then the same.
        s.post("/app/api/wz/task/v2/list", r -> {
            ScreensState st = screens(r);
            ScreensState.Member m = st.member(r.user());
            List<Object> daily = new ArrayList<>();
            int id = 1;
            for (Map.Entry<String, String[]> t : st.dailyTasks.entrySet()) {
                Map<String, Object> task = task("taskId", id++, t);
                task.put("status", m.tasksClaimed.contains(today() + t.getKey()) ? 3 : m.tasksDone.contains(today() + t.getKey()) ? 2 : 1);
                task.put("currencyType", 1);
                task.put("rewardDesc", "+" + st.dailyTaskGold + "金币");
                daily.add(task);
            }
            List<Object> achieve = new ArrayList<>();
            for (Map.Entry<String, ScreensState.Achievement> t : st.achieveTasks.entrySet()) {
                Map<String, Object> task = task("taskId", id++, Map.entry(t.getKey(), new String[]{t.getValue().title, t.getValue().funcOpt}));
                task.put("status", m.achieved.getOrDefault(t.getKey(), 1));
                task.put("currencyType", 1);
                task.put("rewardDesc", "+" + t.getValue().gold + "金币");
                achieve.add(task);
            }
            Map<String, Object> data = map("dailyTask", daily);
            data.put("achieveList", achieve);
            return data;
        });
        // The main page's notice: the first one the user has not closed today nor for good (report type 1).
        s.post("/app/api/wz/config/user-notice", r -> {
            ScreensState.Member m = screens(r).member(r.user());
            for (Map<String, Object> n : screens(r).notices) {
                if (!m.noticesClosed.contains(String.valueOf(n.get("id"))) && !m.noticesClosed.contains(today() + "/" + n.get("id"))) {
                    return n;
                }
            }
            return null;
        });
        s.post("/app/api/wz/config/splash-notice/report", r -> {
            int id = r.integer("splashMsgId", 0);
            screens(r).member(r.user()).noticesClosed.add(r.integer("type", 0) == 1 ? String.valueOf(id) : today() + "/" + id);
            return null;
        });
        // A reward notice: a done daily task's or a reached achievement's ("TASK#<taskId>", its place in the lists) is
        // claimed and paid now.
        s.post("/ad/api/wz/reward/notice", r -> {
            String[] scene = r.str("sceneParam").split("#");
            ScreensState st = screens(r);
            ScreensState.Member m = st.member(r.user());
            int id = 1;
            for (Map.Entry<String, String[]> t : st.dailyTasks.entrySet()) {
                if (scene[0].equals("TASK") && scene.length > 1 && scene[1].equals(String.valueOf(id++))
                        && m.tasksDone.contains(today() + t.getKey()) && m.tasksClaimed.add(today() + t.getKey())) {
                    return StartEndpoints.notice(r.user(), st.dailyTaskGold, t.getValue()[0]);
                }
            }
            id = st.dailyTasks.size() + 1;
            for (Map.Entry<String, ScreensState.Achievement> t : st.achieveTasks.entrySet()) {
                if (scene[0].equals("TASK") && scene.length > 1 && scene[1].equals(String.valueOf(id++))
                        && m.achieved.getOrDefault(t.getKey(), 1) == 2) {
                    m.achieved.put(t.getKey(), 3);
                    return StartEndpoints.notice(r.user(), t.getValue().gold, t.getValue().title);
                }
            }
            return null;
        });
        // A task's report (its key; num reports of it, at least one): done today; an achievement is reached once its
        // key's reports reach its count; a newcomer task's (newbie_<taskId>) reward waits to be claimed.
        // (a permission task's submission, e.g. PLAT_NOTICE_POWER once notifications are on, is one too)
        StandInServer.Handler taskReport = r -> {
            String key = r.str("taskKey");
            ScreensState.Member m = screens(r).member(r.user());
            m.tasksDone.add(today() + key);
            ScreensState.Achievement achievement = screens(r).achieveTasks.get(key);
            if (achievement != null && m.achieveReports.merge(key, Math.max(1, r.integer("num", 1)), Integer::sum) >= achievement.count) {
                m.achieved.putIfAbsent(key, 2);
            }
            for (ScreensState.NewbieTask t : screens(r).newbieTasks) {
                if (("newbie_" + t.taskId).equals(key) && m.newbie.getOrDefault(t.taskId, 0) == 1) {
                    m.newbie.put(t.taskId, 2);
                }
            }
            return null;
        };
        s.post("/app/api/wz/task/report-key", taskReport);
        s.post("/app/api/wz/task/report", taskReport);
        s.post("/user/api/wz/user/permission/submit", taskReport);
        s.post("/app/api/wz/task/newbie/list", ScreensEndpoints::newbieList);
        // The newcomer red packet (the main page's dialog, the float): offered while the plan still has tasks.
        s.post("/app/api/wz/task/newbie/check", r -> {
            Map<String, Object> plan = newbieList(r);
            Map<String, Object> data = map("isShow", ((List<?>) plan.get("newbieTask")).isEmpty() ? 0 : 1);
            data.put("totalAmt", plan.get("totalAmt"));
            return data;
        });
        s.post("/app/api/wz/task/newbie/reportUnlock", r -> {
            ScreensState.Member m = screens(r).member(r.user());
            ScreensState.NewbieTask task = findNewbie(r);
            for (Map.Entry<Integer, Integer> e : m.newbie.entrySet()) {
                if (e.getKey() != task.taskId && e.getValue() == 1) {
                    throw new StandInServer.Fail("300001", "请先完成已解锁的任务");
                }
            }
            if (m.newbie.getOrDefault(task.taskId, 0) == 0) {
                m.newbie.put(task.taskId, 1);
            }
            return null;
        });
        s.post("/app/api/wz/task/newbie/reward", r -> {
            State.User u = r.user();
            ScreensState.Member m = screens(r).member(u);
            ScreensState.NewbieTask task = findNewbie(r);
            if (m.newbie.getOrDefault(task.taskId, 0) != 2) {
                throw new StandInServer.Fail("300002", "任务未完成");
            }
            m.newbie.put(task.taskId, 3);
            m.newbieCents += task.cents;
            u.cashCents += task.cents;
            return map("showRewardAmount", WalletState.yuan(task.cents));
        });
        s.post("/app/api/wz/app/centerDownload", r -> {
            ScreensState.App a = screens(r).earnApp;
            if (a == null) {
                return null;
            }
            List<Object> recs = new ArrayList<>();
            for (ScreensState.App rec : screens(r).apps.values()) {
                if (rec.recommended) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("appName", rec.appName);
                    item.put("packageName", rec.packageName);
                    item.put("appVersionName", "1." + rec.versionCode);
                    item.put("appDownUrl", r.baseUrl() + "/apk/" + rec.appId + ".apk");
                    recs.add(item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appid", a.appId);
            data.put("packageName", a.packageName);
            data.put("appDownUrl", r.baseUrl() + "/apk/" + a.appId + ".apk");
            data.put("downImgUrl", "");
            data.put("userAppList", recs);
            return data;
        });
        s.post("/app/api/dr/cfg", r -> {
            State.User u = r.user();
            ScreensState.Member m = screens(r).member(u);
            long earned = u.cashCents + u.withdrawnCents;
            if (m.qqFinish == 0) {
                m.expertPage = 1;
            } else if (m.expertPage < 3) {
                m.expertPage = earned >= EXPERT_CENTS && m.laborCents >= EXPERT_LABOR_CENTS ? 3 : 2;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pageNo", m.expertPage);
            data.put("qqFinish", m.qqFinish);
            data.put("qrCode", r.baseUrl() + "/dr/qrcode.png");
            data.put("drInfo", "累计赚取" + WalletState.yuan(EXPERT_CENTS) + "元并完成" + WalletState.yuan(EXPERT_LABOR_CENTS) + "元劳务收益即可成为玩赚达人");
            data.put("earnMoney", WalletState.yuan(EXPERT_CENTS));
            data.put("earnMoneyProgress", WalletState.yuan(Math.min(earned, EXPERT_CENTS)));
            data.put("laowuEarnMoney", WalletState.yuan(EXPERT_LABOR_CENTS));
            data.put("laowuEarnMoneyProgress", WalletState.yuan(Math.min(m.laborCents, EXPERT_LABOR_CENTS)));
            return data;
        });
        s.post("/app/api/dr/uploadSave", r -> {
            ScreensState.Member m = screens(r).member(r.user());
            if (m.expertPage < 3) {
                throw new StandInServer.Fail("300003", "尚未达到玩赚达人条件");
            }
            m.expertPage = 4;
            return null;
        });
        s.post("/user/api/wz/user/msg/no-read-count", r -> map("count", screens(r).member(r.user()).unread));
        s.post("/user/api/wz/user/deregistration", r -> {
            State.User u = r.user();
            String reason = r.str("deregisterReason");
            if (reason.isEmpty()) {
                throw new StandInServer.Fail("400", "请选择注销原因");
            }
            screens(r).member(u).deregisterReason = reason;
            r.state.users.remove(u.devId);
            State.User fresh = r.state.register(u.devId);
            return map("hzToken", fresh.token);
        });
    }

    private static Object detail(StandInServer.Request r) throws StandInServer.Fail {
        ScreensState.App a = findApp(r, "targetAppId");
        Map<String, Object> data = product(a, screens(r).member(r.user()));
        // the detail's type: 1 a game, 0 any other app (the download float follows type-0 downloads)
        data.put("appType", a.appType == 1 ? 1 : 0);
        data.put("appDownUrl", r.baseUrl() + "/apk/" + a.appId + ".apk");
        data.put("appVersionCode", String.valueOf(a.versionCode));
        List<Object> rewards = new ArrayList<>();
        for (String text : a.rewards) {
            rewards.add(map("rewardDesc", text));
        }
        data.put("rewards", rewards);
        data.put("appHeaderImgs", new ArrayList<>());
        data.put("appBriefImgs", new ArrayList<>());
        data.put("myPlayTime", 0);
        data.put("mySignNum", 0);
        data.put("myShowRewardAmount", "0");
        data.put("myShowRewardGold", "0");
        data.put("interceptType", 0);
        return data;
    }

    private static Map<String, Object> newbieList(StandInServer.Request r) throws StandInServer.Fail {
        ScreensState.Member m = screens(r).member(r.user());
        List<Object> tasks = new ArrayList<>();
        long total = 0;
        long left = 0;
        int finished = 0;
        int locked = 0;
        for (ScreensState.NewbieTask t : screens(r).newbieTasks) {
            int status = m.newbie.getOrDefault(t.taskId, 0);
            total += t.cents;
            if (status == 3) {
                finished++;
            } else {
                left += t.cents;
                if (status == 0) {
                    locked++;
                }
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("taskId", t.taskId);
            item.put("taskKey", "newbie_" + t.taskId);
            item.put("title", t.title);
            item.put("status", status);
            item.put("funcType", 2);
            item.put("funcOpt", t.funcOpt);
            item.put("funcParam", "");
            item.put("rewardAmount", WalletState.yuan(t.cents));
            item.put("currencyType", 2);
            tasks.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("totalTime", 5 * tasks.size());
        data.put("totalAmt", WalletState.yuan(total));
        data.put("showNum", tasks.size());
        data.put("finishNum", finished);
        data.put("surplusNum", locked);
        data.put("surplusAmt", WalletState.yuan(left));
        // The plan ends (no tasks) once every task was claimed.
        data.put("newbieTask", finished == tasks.size() ? new ArrayList<>() : tasks);
        return data;
    }

    private static ScreensState screens(StandInServer.Request r) {
        return r.state.screens;
    }

    private static ScreensState.App findApp(StandInServer.Request r, String key) throws StandInServer.Fail {
        ScreensState.App a = screens(r).apps.get(r.integer(key, 0));
        if (a == null) {
            throw new StandInServer.Fail("100404", "应用不存在");
        }
        return a;
    }

    private static ScreensState.Topic findTopic(StandInServer.Request r) throws StandInServer.Fail {
        for (ScreensState.Topic t : screens(r).topics) {
            if (t.topicId == r.integer("topicId", 0)) {
                return t;
            }
        }
        throw new StandInServer.Fail("100404", "专题不存在");
    }

    private static ScreensState.NewbieTask findNewbie(StandInServer.Request r) throws StandInServer.Fail {
        for (ScreensState.NewbieTask t : screens(r).newbieTasks) {
            if (t.taskId == r.integer("taskId", 0)) {
                return t;
            }
        }
        throw new StandInServer.Fail("100404", "任务不存在");
    }

    private static String today() {
        return java.time.LocalDate.now().toString();
    }

    private static boolean signedToday(ScreensState.Member m) {
        return today().equals(m.signedOn);
    }

    private static boolean tasksDone(ScreensState st, ScreensState.Member m) {
        for (String key : st.signTasks.keySet()) {
            if (!m.tasksDone.contains(today() + key)) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> product(ScreensState.App a, ScreensState.Member m) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("appId", a.appId);
        p.put("appName", a.appName);
        p.put("appIcon", "");
        p.put("appBrif", a.brief);
        p.put("packageName", a.packageName);
        p.put("appDownUrl", "");
        p.put("appVersionCode", String.valueOf(a.versionCode));
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < a.tags.size(); i++) {
            Map<String, Object> tag = map("id", i + 1);
            tag.put("name", a.tags.get(i));
            tags.add(tag);
        }
        p.put("tags", tags);
        p.put("totalRewardAmount", a.rewardCents / 100.0);
        p.put("totalShowRewardAmount", WalletState.yuan(a.rewardCents));
        p.put("totalPlayNum", a.rewards.size());
        p.put("collectStatus", m.favourites.contains(a.appId) ? 1 : 0);
        return p;
    }

    private static Object userRank(StandInServer.Request r, java.util.function.ToLongFunction<State.User> cents) {
        List<State.User> users = new ArrayList<>(r.state.users.values());
        users.sort((x, y) -> Long.compare(cents.applyAsLong(y), cents.applyAsLong(x)));
        List<Object> list = new ArrayList<>();
        for (State.User u : users) {
            Map<String, Object> item = map("userId", u.memberId);
            item.put("userName", "用户" + u.memberId);
            item.put("avatar", "");
            item.put("showIncome", WalletState.yuan(cents.applyAsLong(u)));
            list.add(item);
        }
        return map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 20)));
    }

    private static Object appRank(StandInServer.Request r, java.util.Comparator<ScreensState.App> order) throws StandInServer.Fail {
        int type = r.integer("appType", 0);
        ScreensState.Member m = screens(r).member(r.user());
        List<ScreensState.App> apps = new ArrayList<>();
        for (ScreensState.App a : screens(r).apps.values()) {
            if (type == 0 || a.appType == type) {
                apps.add(0, a);
            }
        }
        apps.sort(order);
        List<Object> list = new ArrayList<>();
        for (ScreensState.App a : apps) {
            Map<String, Object> p = product(a, m);
            p.put("totalShowPlayNum", String.valueOf(players(screens(r), a)));
            list.add(p);
        }
        return map("list", page(list, r.integer("pageNum", 1), r.integer("pageSize", 20)));
    }

    private static int players(ScreensState st, ScreensState.App a) {
        int n = 0;
        for (ScreensState.Member m : st.members.values()) {
            n += m.favourites.contains(a.appId) ? 1 : 0;
        }
        return n;
    }

    /** A task of a list (the sign conditions, the daily tasks, the achievements): its key, title and action. */
    private static Map<String, Object> task(String idName, int id, Map.Entry<String, String[]> t) {
        Map<String, Object> task = map(idName, id);
        task.put("taskKey", t.getKey());
        task.put("taskKeyType", t.getKey());
        task.put("title", t.getValue()[0]);
        task.put("funcType", 2);
        task.put("funcOpt", t.getValue()[1]);
        return task;
    }

    private static Map<String, Object> topic(ScreensState.Topic t) {
        Map<String, Object> data = map("topicId", t.topicId);
        data.put("title", t.title);
        data.put("description", t.description);
        data.put("imgPath", "");
        return data;
    }

    private static Map<String, Object> func(ScreensState.Func f) {
        Map<String, Object> item = map("id", f.id);
        item.put("name", f.name);
        item.put("title", f.name);
        item.put("iconPath", "");
        item.put("funcType", f.funcType);
        item.put("funcOpt", f.funcOpt);
        item.put("funcParam", f.funcParam);
        return item;
    }

    private static List<Object> page(List<Object> items, int pageNum, int pageSize) {
        int from = Math.max(0, (pageNum - 1) * pageSize);
        return new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(from + pageSize, items.size())));
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
