/*
 * Stand-in backend (see StandInServer): the mini-activities' endpoints (wz-activities part):
 * money tree (/app/api/wz/facai), bargain (/app/api/cutDown), lucky cards (/app/api/jifu), lucky
 * test (/ad/api/wz/luck), pass-barrier (/app/api/wz/activity/checkpoint), hourly clock-in
 * (/ad/api/wz/adDaySign), million jackpot (/ad/api/wz/jackpot), ad-watch subsidy
 * (/ad/api/wz/videoActivity), look-look videos (/ad/api/wz/kankan, /app/api/wz/cplVideo, the
 * member's rewards at /ad/api/wz/looklook/user-history), shake (/app/api/yao) and the red-packet
 * group's members and reports.
 * A reward offered before a video is signed and paid once, after the video, only when the ad
 * granted it (rewardBeh 1). A pot's withdrawal is paid out to Alipay (rewardType 1) once the member
 * bound Alipay (State.User.alipayBind), else into the balance (2); the money tree asks for the bind
 * first (0). The jackpot's tasks (ActivitiesState.jackpotTasks) open once done and pay once claimed.
 */
package standin;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import standin.ActivitiesState.Member;
import standin.StandInServer.Fail;
import standin.StandInServer.Request;

final class ActivitiesEndpoints implements StandInServer.Part {
    private static final String[] CARDS = {"cardWan", "cardZhuan", "cardJi", "cardFu", "cardKa"};
    private static final String[] THIS_CARDS = {"thisCardWan", "thisCardZhuan", "thisCardJi", "thisCardFu", "thisCardKa"};
    private static final String[] LUCK_NAMES = {"", "福运宝箱", "正财运势", "今日运势", "红运当头", "偏财运势"};

    @Override
    public void register(StandInServer s) {
        moneyTree(s);
        bargain(s);
        luckyCards(s);
        luckyTest(s);
        passBarrier(s);
        clockIn(s);
        jackpot(s);
        dose(s);
        look(s);
        s.post("/app/api/yao/getReward", r -> {
            State.User u = r.user();
            rewarded(r);
            u.cashCents += r.state.activities.shakeCents;
            r.state.activities.win("yao", u, WalletState.yuan(r.state.activities.shakeCents));
            return map("reward", WalletState.yuan(r.state.activities.shakeCents));
        });
        s.post("/user/api/wz/user/rank/fakeList", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.User u : r.state.users.values()) {
                if (list.size() < r.state.activities.groupMembers) {
                    list.add(map("nickname", "用户" + u.memberId, "avatar", ""));
                }
            }
            for (int i = list.size(); i < r.state.activities.groupMembers; i++) {
                list.add(map("nickname", "群友" + (i + 1), "avatar", ""));
            }
            return map("list", list);
        });
        s.post("/app/api/redBag/group/report", r -> {
            member(r).groupReports.add(r.integer("type", 0));
            return null;
        });
    }

    private static void moneyTree(StandInServer s) {
        s.post("/app/api/wz/facai/detail", r -> {
            ActivitiesState a = r.state.activities;
            Member m = member(r);
            return map("enable", m.count("tree") < a.treeDailyLimit ? 1 : 0, "notWithdrawReward", m.treePotCents / 100.0,
                    "todayReward", m.treeTodayCents / 100.0, "totalReward", m.treeTotalCents / 100.0, "list", m.treeHistory);
        });
        s.post("/app/api/wz/facai/report", r -> {
            member(r).treeReported = true;
            return null;
        });
        s.post("/app/api/wz/facai/rewardInfo", r -> {
            ActivitiesState a = r.state.activities;
            if (member(r).count("tree") >= a.treeDailyLimit) {
                throw new Fail("700002", "今日施肥次数已用完");
            }
            return map("reward", WalletState.yuan(a.treeRewardCents), "currencyType", 2,
                    "rewardSign", a.sign(r.user(), "tree", a.treeRewardCents, 0));
        });
        s.post("/app/api/wz/facai/getReward", r -> {
            State.User u = r.user();
            ActivitiesState.Sign sign = r.state.activities.claim(u, "tree", r.str("rewardSign"));
            rewarded(r);
            Member m = member(r);
            m.add("tree");
            m.treePotCents += sign.amount;
            m.treeTodayCents += sign.amount;
            m.treeTotalCents += sign.amount;
            m.treeHistory.add(0, map("time", WalletState.time("yyyy-MM-dd HH:mm"), "reward", WalletState.yuan(sign.amount)));
            r.state.activities.win("tree", u, WalletState.yuan(sign.amount));
            return map("reward", sign.amount / 100.0, "currencyType", 2);
        });
        s.post("/app/api/wz/facai/rewardList", r -> map("list", r.state.activities.wins("tree")));
        s.post("/app/api/wz/facai/withdraw", r -> r.user().alipayBind == 1 ? treeOut(r, true) : map("rewardType", 0, "withdrawMoney", 0));
        s.post("/app/api/wz/facai/withdrawToBalance", r -> treeOut(r, false));
    }

    private static Object treeOut(Request r, boolean alipay) throws Fail {
        Member m = member(r);
        long cents = Math.round(Double.parseDouble(r.str("withdrawReward").isEmpty() ? "0" : r.str("withdrawReward")) * 100);
        if (cents <= 0 || m.treePotCents < cents) {
            throw new Fail("700003", "可提现金额不足");
        }
        m.treePotCents -= cents;
        return map("rewardType", payout(r.user(), cents, alipay), "withdrawMoney", cents / 100.0);
    }

    /** Pays cents out to Alipay when asked and the user bound it (rewardType 1), else into the balance (2). */
    private static int payout(State.User u, long cents, boolean alipay) {
        if (alipay && u.alipayBind == 1) {
            u.withdrawnCents += cents;
            return 1;
        }
        u.cashCents += cents;
        return 2;
    }

    private static void bargain(StandInServer s) {
        s.post("/app/api/cutDown/check", r -> map("enable", member(r).count("cut") < r.state.activities.cutDailyLimit ? "1" : "0"));
        s.post("/app/api/cutDown/enterDetail", r -> cutState(r, member(r), 0));
        s.post("/app/api/cutDown/reward", r -> {
            ActivitiesState a = r.state.activities;
            Member m = member(r);
            rewarded(r);
            if (m.count("cut") >= a.cutDailyLimit) {
                throw new Fail("700004", "今日砍价次数已用完");
            }
            // Each cut takes a twentieth of what is left to the full line, at least one cent.
            long cut = Math.max(1, (a.cutFullCents - m.cutPotCents - m.cutWithdrawnCents) / 20);
            m.add("cut");
            m.cuts++;
            m.cutPotCents += cut;
            return cutState(r, m, cut);
        });
        s.post("/app/api/cutDown/withdraw", r -> {
            ActivitiesState a = r.state.activities;
            State.User u = r.user();
            Member m = member(r);
            long amount = m.cutPotCents;
            boolean all = r.integer("type", 1) == 2;
            if (all ? m.cutPotCents + m.cutWithdrawnCents < a.cutFullCents : amount < a.cutEarlyCents) {
                throw new Fail("700005", "砍价金额不足，继续砍吧");
            }
            int rewardType = payout(u, amount, true);
            m.cutPotCents = 0;
            m.cutWithdrawnCents = all ? 0 : m.cutWithdrawnCents + amount;
            if (all) {
                m.cuts = 0;
            }
            Map<String, Object> row = a.win("cut", u, WalletState.yuan(amount));
            row.put("actionType", all ? 4 : 1);
            row.put("withdrawMoney", amount / 100.0);
            Map<String, Object> data = cutState(r, m, 0);
            data.put("withdrawMoney", amount / 100.0);
            data.put("rewardType", rewardType);
            return data;
        });
    }

    private static Map<String, Object> cutState(Request r, Member m, long cut) {
        ActivitiesState a = r.state.activities;
        return map("availableAmount", m.cutPotCents / 100.0, "alreadyWithdrawMoney", m.cutWithdrawnCents / 100.0,
                "rewardNum", m.cuts, "reward", cut / 100.0, "beforeWithdrawFlag", m.cutPotCents >= a.cutEarlyCents ? 1 : 0,
                "allWithdrawFlag", m.cutPotCents + m.cutWithdrawnCents >= a.cutFullCents ? 1 : 0, "list", a.wins("cut"));
    }

    private static void luckyCards(StandInServer s) {
        s.post("/app/api/jifu/check", r -> {
            if (member(r).count("card") >= r.state.activities.cardDailyLimit) {
                throw new Fail("700006", "今日集卡次数已用完");
            }
            return null;
        });
        s.post("/app/api/jifu/enterDetail", r -> {
            Map<String, Object> data = cards(member(r));
            data.put("list", r.state.activities.wins("card"));
            return data;
        });
        s.post("/app/api/jifu/reward", r -> {
            ActivitiesState a = r.state.activities;
            Member m = member(r);
            rewarded(r);
            if (m.count("card") >= a.cardDailyLimit) {
                throw new Fail("700006", "今日集卡次数已用完");
            }
            m.add("card");
            // The card the member holds fewest of (the first such) is drawn; a full set is merged into cash.
            int drawn = 0;
            for (int i = 1; i < 5; i++) {
                if (m.cards[i] < m.cards[drawn]) {
                    drawn = i;
                }
            }
            m.cards[drawn]++;
            boolean full = true;
            for (int c : m.cards) {
                full &= c > 0;
            }
            if (full) {
                for (int i = 0; i < 5; i++) {
                    m.cards[i]--;
                }
                m.cardPotCents += a.cardSetCents;
            }
            Map<String, Object> data = cards(m);
            for (int i = 0; i < 5; i++) {
                data.put(THIS_CARDS[i], i == drawn ? 1 : 0);
            }
            return data;
        });
        s.post("/app/api/jifu/withdraw", r -> cardsOut(r, true));
        s.post("/app/api/jifu/withdrawToBalance", r -> cardsOut(r, false));
    }

    private static Object cardsOut(Request r, boolean alipay) throws Fail {
        State.User u = r.user();
        Member m = member(r);
        if (m.cardPotCents <= 0) {
            throw new Fail("700007", "暂无可提现金额");
        }
        long amount = m.cardPotCents;
        m.cardPotCents = 0;
        r.state.activities.win("card", u, WalletState.yuan(amount));
        return map("rewardType", payout(u, amount, alipay), "withdrawMoney", amount / 100.0);
    }

    private static Map<String, Object> cards(Member m) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < 5; i++) {
            data.put(CARDS[i], m.cards[i]);
        }
        data.put("withdrawFlag", m.cardPotCents > 0 ? 1 : 0);
        data.put("availableAmount", m.cardPotCents / 100.0);
        return data;
    }

    private static void luckyTest(StandInServer s) {
        s.post("/ad/api/wz/luck/check", r -> map("enable", "1"));
        s.post("/ad/api/wz/luck/config", r -> {
            Member m = member(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int type = 1; type <= 5; type++) {
                list.add(map("adType", type, "popName", LUCK_NAMES[type], "popDesc", "看广告测一测" + LUCK_NAMES[type],
                        "buttonName", "去测试", "receivedNum", m.count("luck" + type), "oneDayMaxNum", r.state.activities.luckDailyLimit));
            }
            return map("luckyRewardConfigList", list);
        });
        StandInServer.Handler test = r -> {
            ActivitiesState a = r.state.activities;
            State.User u = r.user();
            Member m = member(r);
            int type = r.integer("adType", 0);
            rewarded(r);
            if (type < 1 || type > 5 || m.count("luck" + type) >= a.luckDailyLimit) {
                throw new Fail("700008", "今日测试次数已用完");
            }
            m.add("luck" + type);
            u.cashCents += a.luckCents;
            return map("showStr", LUCK_NAMES[type] + "：上上签", "reward", WalletState.yuan(a.luckCents),
                    "rewardSign", a.sign(u, "luck", a.luckCents, type));
        };
        s.post("/ad/api/wz/luck/reward", test);
        s.post("/ad/api/wz/luck/rewardNotice", test);
        s.post("/ad/api/wz/luck/getReward", r -> {
            State.User u = r.user();
            ActivitiesState.Sign sign = r.state.activities.claim(u, "luck", r.str("rewardSign"));
            rewarded(r);
            u.cashCents += sign.amount;
            return map("reward", WalletState.yuan(sign.amount), "showStr", LUCK_NAMES[sign.slot], "rewardSign", "");
        });
    }

    private static void passBarrier(StandInServer s) {
        s.post("/app/api/wz/activity/checkpoint/cfg", r -> {
            Member m = member(r);
            List<Map<String, Object>> claimed = new ArrayList<>();
            for (int id : new TreeSet<>(m.claimedTasks)) {
                claimed.add(map("taskId", id));
            }
            return map("checkpointNum", m.level, "maxCheckpointNum", r.state.activities.maxLevel, "banType", 0,
                    "receiveGoldNum", m.count("levelGold"), "taskList", claimed);
        });
        s.post("/app/api/wz/activity/checkpoint/rewardList", r -> map("list", r.state.activities.wins("level")));
        // A report of a video about to reward (recordType 1) signs the claim that follows it.
        s.post("/app/api/wz/activity/checkpoint/record", r -> {
            ActivitiesState a = r.state.activities;
            Member m = member(r);
            int type = r.integer("type", 0);
            long gold = type == 0 ? a.levelGold : a.taskGold;
            m.checkpointSign = a.sign(r.user(), "level", gold, type == 0 ? 0 : r.integer("taskId", 0));
            return map("signParam", m.checkpointSign);
        });
        s.post("/app/api/wz/activity/checkpoint/reward", r -> {
            ActivitiesState a = r.state.activities;
            State.User u = r.user();
            Member m = member(r);
            ActivitiesState.Sign sign = a.claim(u, "level", r.str("signParam"));
            rewarded(r);
            int type = r.integer("type", 0);
            if (type == 0) {
                if (r.integer("param", 0) != m.level || m.level > a.maxLevel) {
                    throw new Fail("700009", "关卡已变化，请刷新");
                }
                m.level++;
            } else {
                int taskId = sign.slot;
                boolean done = taskId == 20001 ? u.wxBind == 1 : taskId == 20002 ? m.level > 1
                        : taskId == 20003 ? m.level > 3 : taskId == 20004 && m.level > a.maxLevel;
                if (!done || m.claimedTasks.contains(taskId)) {
                    throw new Fail("700010", "任务未完成或已领取");
                }
                m.claimedTasks.add(taskId);
            }
            u.earnGold((int) sign.amount, "闯关奖励");
            m.today.merge("levelGold", (int) sign.amount, Integer::sum);
            a.win("level", u, sign.amount);
            return map("goldNum", sign.amount);
        });
    }

    private static void clockIn(StandInServer s) {
        s.post("/ad/api/wz/adDaySign/check", r -> map("enable", 1));
        s.post("/ad/api/wz/adDaySign/record", r -> map("list", new ArrayList<>(new TreeSet<>(member(r).clockedSlots))));
        // The barrage shows the clock-ins of other users.
        s.post("/ad/api/wz/adDaySign/rewardList", r -> {
            String me = r.user().memberId;
            List<Map<String, Object>> others = new ArrayList<>(r.state.activities.wins("clock"));
            others.removeIf(w -> me.equals(w.get("userId")));
            return map("list", others);
        });
        // Slot index 1..24 is the hour index - 1; it may be clocked in during its hour or later the same day.
        s.post("/ad/api/wz/adDaySign/rewardInfo", r -> {
            ActivitiesState a = r.state.activities;
            int index = r.integer("index", 0);
            if (index < 1 || index > 24 || index - 1 > Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
                throw new Fail("700011", "未到签到时间");
            }
            if (member(r).clockedSlots.contains(index)) {
                throw new Fail("700012", "该时段您已经签到过了");
            }
            return map("reward", String.valueOf(a.clockInGold), "gold", a.clockInGold, "currencyType", 1,
                    "rewardSign", a.sign(r.user(), "clock", a.clockInGold, index));
        });
        s.post("/ad/api/wz/adDaySign/getReward", r -> {
            State.User u = r.user();
            ActivitiesState.Sign sign = r.state.activities.claim(u, "clock", r.str("rewardSign"));
            rewarded(r);
            Member m = member(r);
            if (!m.clockedSlots.add(sign.slot)) {
                throw new Fail("700012", "该时段您已经签到过了");
            }
            u.earnGold((int) sign.amount, "整点打卡");
            r.state.activities.win("clock", u, sign.amount);
            return map("gold", sign.amount, "currencyType", 1);
        });
    }

    private static void jackpot(StandInServer s) {
        s.post("/ad/api/wz/jackpot/check", r -> map("enable", 1));
        // the page's visit (actionType 1), counted for the visit task
        s.post("/ad/api/wz/jackpot/report", r -> {
            member(r).add("jackpotVisit");
            return map("visits", member(r).count("jackpotVisit"));
        });
        s.post("/ad/api/wz/jackpot/task", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int type : r.state.activities.jackpotTasks.keySet()) {
                String[] t = r.state.activities.jackpotTasks.get(type);
                list.add(map("name", t[0], "taskDetail", t[0] + "，奖励" + r.state.activities.jackpotGold + "金币",
                        "finishNum", Math.min(member(r).count(t[1]), Integer.parseInt(t[2])), "totalNum", Integer.parseInt(t[2]),
                        "actionType", type, "status", jackpotTask(r, type)));
            }
            return map("list", list);
        });
        s.post("/ad/api/wz/jackpot/rewardList", r -> map("list", r.state.activities.wins("jackpot")));
        // A share of the pool (actionType 2, or a task's type) is offered, then paid after its video.
        s.post("/ad/api/wz/jackpot/rewardInfo", r -> {
            ActivitiesState a = r.state.activities;
            int type = r.integer("actionType", 0);
            if (a.jackpotTasks.containsKey(type) && jackpotTask(r, type) != 1) {
                throw new Fail("700015", "任务未完成或已领取");
            }
            return map("reward", String.valueOf(a.jackpotGold), "gold", a.jackpotGold, "currencyType", 1,
                    "rewardSign", a.sign(r.user(), "jackpot", a.jackpotGold, type));
        });
        s.post("/ad/api/wz/jackpot/getReward", r -> {
            State.User u = r.user();
            ActivitiesState.Sign sign = r.state.activities.claim(u, "jackpot", r.str("rewardSign"));
            rewarded(r);
            u.earnGold((int) sign.amount, "百万奖池");
            member(r).add(r.state.activities.jackpotTasks.containsKey(sign.slot) ? "jackpotTask" + sign.slot : "jackpot");
            r.state.activities.win("jackpot", u, sign.amount);
            return map("enable", 1, "gold", sign.amount);
        });
    }

    /** A jackpot task's status: 0 open, 1 done (its reward to claim), 2 claimed. */
    private static int jackpotTask(Request r, int type) throws Fail {
        String[] t = r.state.activities.jackpotTasks.get(type);
        return member(r).count("jackpotTask" + type) > 0 ? 2 : member(r).count(t[1]) >= Integer.parseInt(t[2]) ? 1 : 0;
    }

    /** The ad-watch activity: a row per ad type of ActivitiesState.doseAdTypes; each video pays until the day's number. */
    private static void dose(StandInServer s) {
        s.post("/ad/api/wz/videoActivity/newConfig", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<Integer, String> t : r.state.activities.doseAdTypes.entrySet()) {
                rows.add(map("adType", t.getKey(), "name", t.getValue(), "finishNum", member(r).count("dose" + t.getKey()),
                        "totalNum", r.state.activities.doseDailyLimit, "reward", WalletState.yuan(r.state.activities.doseCents)));
            }
            return map("status", 1, "ruleInfo", "看视频领补贴", "list", rows);
        });
        s.post("/ad/api/wz/videoActivity/v2/appList", r -> map("list", new ArrayList<>()));
        s.post("/ad/api/wz/videoActivity/videoCount", r -> map("videoNum", member(r).count("dose" + r.integer("adType", 1))));
        s.post("/ad/api/wz/dose/video-watch-num", r -> map("oneProductDayVideo", member(r).count("dose1")));
        s.post("/ad/api/wz/videoActivity/v2/reward", r -> {
            ActivitiesState a = r.state.activities;
            State.User u = r.user();
            Member m = member(r);
            String key = "dose" + r.integer("adType", 0);
            rewarded(r);
            if (m.count(key) >= a.doseDailyLimit) {
                throw new Fail("700014", "今日次数已用完");
            }
            m.add(key);
            u.cashCents += a.doseCents;
            return map("isReward", 1, "reward", WalletState.yuan(a.doseCents));
        });
    }

    /** Look-look: each video the ad rewarded pays lookCents, until the day's number; the member's rewards are listed. */
    private static void look(StandInServer s) {
        s.post("/ad/api/wz/kankan/config", r -> map("remark", r.state.activities.lookRule));
        s.post("/app/api/wz/cplVideo/cfg", r -> map("reward", WalletState.yuan(r.state.activities.lookCents),
                "finishNum", member(r).count("look"), "totalNum", r.state.activities.lookDailyLimit));
        s.post("/app/api/wz/cplVideo/reward", r -> {
            ActivitiesState a = r.state.activities;
            State.User u = r.user();
            Member m = member(r);
            rewarded(r);
            if (m.count("look") >= a.lookDailyLimit) {
                throw new Fail("700015", "今日视频次数已用完");
            }
            m.add("look");
            u.cashCents += a.lookCents;
            m.lookHistory.add(0, map("time", WalletState.time("yyyy-MM-dd HH:mm"), "reward", WalletState.yuan(a.lookCents)));
            return map("reward", WalletState.yuan(a.lookCents));
        });
        s.post("/ad/api/wz/looklook/user-history", r -> map("list", member(r).lookHistory));
    }

    private static Member member(Request r) throws Fail {
        return r.state.activities.of(r.user());
    }

    /** Only a video whose ad granted the reward (rewardBeh 1) is paid. */
    private static void rewarded(Request r) throws Fail {
        if (r.integer("rewardBeh", 0) != 1) {
            throw new Fail("700013", "未完整观看视频，暂无奖励");
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
