/*
 * Stand-in backend (see StandInServer): the endpoints of the start part (device registration,
 * user info, version check, dynamic and risk configs, channel type, exit tip, bonus info and
 * claim, user check, level hide, contact configs, event and play reports, the floating red ball).
 */
package standin;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class StartEndpoints implements StandInServer.Part {

    @Override
    public void register(StandInServer s) {
        s.post("/user/api/wz/user/device/init", r -> {
            String devId = r.str("devId");
            if (devId.isEmpty()) {
                throw new StandInServer.Fail("400", "缺少设备号");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("riskChannel", r.state.riskChannel ? 1 : 0);
            if (r.state.bannedDevices.contains(devId)) {
                data.put("status", 1);
            } else if (r.state.unavailable != null) {
                data.put("status", 2);
                data.put("appStatus", r.state.unavailable);
            } else {
                State.User u = r.state.register(devId);
                data.put("status", 0);
                data.put("token", u.token);
            }
            return data;
        });
        s.post("/user/api/wz/user/info", r -> {
            Map<String, Object> data = mineInfo(r.user());
            data.put("chUuid", java.util.UUID.nameUUIDFromBytes((r.user().memberId + "@" + r.str("appId")).getBytes()).toString());
            data.put("exchangeRule", r.state.wallet.excRate + "金币可兑换1元");
            data.put("mobile", r.state.login.phones.get(r.user().memberId)); // the phone the user bound
            return data;
        });
        s.post("/app/api/wz/app/version/info", StartEndpoints::version);
        s.post("/app/api/wz/app/version/check", StartEndpoints::version);
        s.post("/app/api/wz/config/dynamic", r -> r.state.dynamicConfig);
        s.post("/app/api/wz/risk/cfg", r -> {
            JsonObject flags = r.state.riskFlags.get(r.user().devId);
            return flags == null ? new JsonObject() : flags;
        });
        s.post("/user/api/wz/user/channel-type", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chRemark", r.state.chRemark);
            data.put("newCId", "");
            return data;
        });
        s.post("/app/api/wz/config/exit-tip", r -> {
            State.User u = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("availableGold", String.valueOf(u.gold));
            data.put("availableAmount", yuan(u.gold));
            int today = 0;
            for (int g : u.bonusClaims.values()) {
                today += g;
            }
            data.put("todayGetGold", String.valueOf(today));
            data.put("todayGetAmount", yuan(today));
            data.put("todayWithdrawBalanceAmount", "0");
            return data;
        });
        s.post("/app/api/wz/bonus/info", r -> {
            State.User u = r.user();
            if (r.state.bonusRefusal != null) {
                throw new StandInServer.Fail("1001", r.state.bonusRefusal);
            }
            String sign = r.str("rewardSign");
            int claimed = u.bonusClaims.containsKey(sign) ? 1 : 0;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rewardSign", sign);
            data.put("currencyType", 1);
            data.put("gold", gold(r, sign));
            data.put("rewardGold", gold(r, sign));
            data.put("showRewardGold", String.valueOf(gold(r, sign)));
            data.put("showRewardAmount", yuan(gold(r, sign)));
            data.put("limitFlag", claimed + u.bonusClaims.size() >= r.state.dailyBonusLimit ? 1 : 0);
            data.put("preCondType", r.state.bonusPreCondType);
            data.put("title", "看视频领红包"); // the short-video page's offer shows these two
            data.put("subTitle", gold(r, sign) + "金币");
            return data;
        });
        s.post("/app/api/wz/bonus/receive", r -> {
            State.User u = r.user();
            String sign = r.str("rewardSign");
            if (u.bonusClaims.size() >= r.state.dailyBonusLimit) {
                throw new StandInServer.Fail("600001", "今日奖励次数已达上限");
            }
            // the offer is paid as it is: isReward (the dialogs send 1 whatever the condition) doubles nothing
            int gold = gold(r, sign);
            u.earnGold(gold, "红包奖励");
            u.bonusClaims.merge(sign, gold, Integer::sum);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("currencyType", 1);
            data.put("rewardGold", String.valueOf(gold));
            data.put("showRewardGold", String.valueOf(gold));
            data.put("showRewardAmount", yuan(gold));
            return data;
        });
        s.post("/user/api/wz/user/check", r -> {
            r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("enable", r.state.riskFlags.containsKey(r.str("devId")) ? "0" : "1");
            return data;
        });
        s.post("/user/api/wz/user/level/hide", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hideOtherList", r.state.levelHide);
            return data;
        });
        s.post("/app/api/wz/config/contact-service", r -> {
            JsonObject contact = r.state.contacts.get(r.integer("type", 0));
            if (contact == null) {
                throw new StandInServer.Fail("404", "未配置");
            }
            return contact;
        });
        // the floating red ball: turns to a big packet and seconds a turn, limited as the state says
        s.post("/ad/api/wz/red/info", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("circleNum", 5);
            data.put("circleTime", 30);
            data.put("limitFlag", r.state.redLimitFlag);
            return data;
        });
        // a finished turn of the red ball: the turn's gold, limited as the state says
        s.post("/ad/api/wz/red/notice", r -> {
            if (r.state.redLimitFlag != 0) {
                return map("limitFlag", r.state.redLimitFlag);
            }
            return notice(r.user(), r.state.redTurnGold, "转圈红包");
        });
        s.post("/user/api/wz/user/event-action", r -> {
            r.user().events.add(r.integer("eventType", 0) + ":" + r.str("eventValue"));
            return r.str("eventValue");
        });
        // customer value: the check offers the set gold under a new sign; a rewarded video claims it once
        s.post("/user/api/wz/user/value/check", r -> {
            State.User u = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("enable", r.state.valueRewardGold > 0 ? 1 : 0);
            data.put("isCountdown", 0);
            if (r.state.valueRewardGold > 0) {
                String sign = u.memberId + "-" + (r.state.valueOffers.size() + 1);
                r.state.valueOffers.put(sign, r.state.valueRewardGold);
                data.put("gold", r.state.valueRewardGold);
                data.put("rewardSign", sign);
            }
            return data;
        });
        s.post("/user/api/wz/user/value/reward", r -> {
            State.User u = r.user();
            String sign = r.str("rewardSign");
            Integer gold = r.integer("rewardBeh", 0) == 1 && sign.startsWith(u.memberId + "-") ? r.state.valueOffers.remove(sign) : null;
            if (gold != null) {
                u.earnGold(gold, "回馈奖励");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gold", gold == null ? 0 : gold);
            return data;
        });
        s.post("/user/api/wz/user/value/trigger", r -> {
            r.user();
            return null;
        });
        // the surge (impulse) activity's popups: no notices, no reward of yesterday, the stage reached if one is set
        s.post("/app/api/surge/activity/guide/popup", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("showPopup", 0);
            return data;
        });
        s.post("/app/api/surge/activity/reward/popup", r -> null);
        s.post("/app/api/surge/activity/rewardProgress/popup", r -> r.state.surgeStage);
        s.post("/app/api/wz/app/play-report", r -> {
            r.user();
            return null;
        });
    }

    /** A reward notice (RewardNoticeBean) of gold just credited to the user, claimed at once (preCondType 0). */
    static Map<String, Object> notice(State.User u, int gold, String title) {
        u.earnGold(gold, title);
        Map<String, Object> data = map("limitFlag", 0);
        data.put("currencyType", 1);
        data.put("rewardGold", gold);
        data.put("showRewardGold", String.valueOf(gold));
        data.put("gold", u.gold);
        data.put("showGold", String.valueOf(u.gold));
        data.put("amount", u.cashCents / 100.0);
        data.put("rewardTitle", title);
        data.put("preCondType", 0);
        return data;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }

    private static Object version(StandInServer.Request r) {
        int current = r.integer("versionCode", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isUpdate", r.state.latestVersionCode > current ? 1 : 0);
        data.put("versionCode", Math.max(current, r.state.latestVersionCode));
        data.put("versionId", r.state.latestVersionCode);
        data.put("versionName", r.state.latestVersionName);
        data.put("appDownUrl", r.state.latestDownloadUrl.isEmpty() ? r.baseUrl() + "/apk/update.apk" : r.state.latestDownloadUrl);
        data.put("desc", r.state.latestDesc);
        data.put("isForceUpdate", r.state.forceUpdate);
        data.put("interceptType", r.state.interceptType);
        data.put("targetAppVersionVO", r.state.interceptApp);
        return data;
    }

    private static int gold(StandInServer.Request r, String sign) {
        Integer g = r.state.bonusGold.get(sign);
        return g == null ? r.state.defaultBonusGold : g;
    }

    private static String yuan(int gold) {
        return String.format(java.util.Locale.US, "%.2f", gold / 10000.0);
    }

    static Map<String, Object> mineInfo(State.User u) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("devId", u.devId);
        data.put("memberId", u.memberId);
        data.put("userId", u.memberId);
        data.put("nickName", "用户" + u.memberId);
        data.put("isNewUser", u.created.equals(java.time.LocalDate.now()) ? 1 : 0);
        data.put("gold", u.gold);
        data.put("showGold", String.valueOf(u.gold));
        data.put("amount", u.cashCents / 100.0);
        data.put("showAmount", WalletState.yuan(u.cashCents));
        data.put("withdrawAmount", WalletState.yuan(u.withdrawnCents));
        data.put("exchangeGold", u.exchangedGold);
        data.put("masterId", u.masterId);
        data.put("wxBind", u.wxBind);
        data.put("alipayBind", u.alipayBind);
        data.put("showTodayRewardGold", String.valueOf(u.todayGold()));
        data.put("extUuid", java.util.UUID.nameUUIDFromBytes(("ext@" + u.memberId).getBytes()).toString());
        return data;
    }
}
