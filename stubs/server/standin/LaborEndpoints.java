/*
 * Stand-in backend (see StandInServer): the labour part's endpoints (wz-core-1, LaborQuickProcessor):
 * the user's share-profit reward rate and whether the app may share straight into WeChat (status 1)
 * rather than by QR code (LaborState; a test may change both). Also the device's bans (M1): the
 * black list config (/user/black/cfg: banEasyMoney for forbid type 14) and the anti-brush tip of a
 * banned function (/ad/tips: the ban's reason, brush tip type 1; none when not banned).
 * Share (E5): the share config of the app asked for (its link carries the sharer) and the share stats
 * (kept per member); the fun-app link (I2, on the funny_app host: {code, data} reply) for the asking
 * user; feedback (G4): each submission kept per member, listed newest first, no reply yet. Red-packet
 * passwords (G4, handed out by the service or group: LaborState.redCommands, type -> password) pay
 * redCommandGold once per member.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LaborEndpoints implements StandInServer.Part {
    public static final class LaborState {
        public double shareRewardRate = 0.3;
        public boolean shareInWechat;
        /** forbid type (BlackManager.BanTypeModule code) -> reason */
        public final Map<Integer, String> bans = new HashMap<>();
        /** memberId -> share stats (loc, opt, targetAppId) and feedback (content, contact, createTime) */
        public final Map<String, List<Map<String, Object>>> shareStats = new HashMap<>();
        public final Map<String, List<Map<String, Object>>> feedback = new HashMap<>();
        public final Map<Integer, String> redCommands = new HashMap<>();
        public int redCommandGold = 500;
        public final java.util.Set<String> redCommandClaims = new java.util.HashSet<>();
    }

    private static List<Map<String, Object>> of(Map<String, List<Map<String, Object>>> m, String memberId) {
        return m.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    private static Map<String, Object> fields(StandInServer.Request r, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, r.str(k));
        }
        return out;
    }

    @Override
    public void register(StandInServer s) {
        s.post("/ad/api/wz/share/getUserRate", r -> Collections.singletonMap("rewardRate", r.state.labor.shareRewardRate));
        s.post("/app/api/wz/app/is_in_wechat", r -> Collections.singletonMap("status", r.state.labor.shareInWechat ? 1 : 0));
        s.post("/user/api/wz/user/black/cfg", r -> Collections.singletonMap("banEasyMoney", r.state.labor.bans.containsKey(14) ? 1 : 0));
        s.post("/ad/api/wz/ad/tips", r -> {
            String reason = r.state.labor.bans.get(r.integer("forbidType", 0));
            Map<String, Object> tip = new HashMap<>();
            tip.put("status", reason == null ? 0 : 1);
            tip.put("tipWord", reason == null ? "" : reason);
            tip.put("brushTipType", reason == null ? 0 : 1);
            tip.put("brushTipReason", reason == null ? "" : reason);
            return tip;
        });
        s.post("/app/api/wz/app/share/report-cfg", r -> {
            State.User u = r.user();
            String appId = r.str("shareAppId");
            if (!appId.matches("\\d+")) {
                throw new StandInServer.Fail("400", "应用不存在");
            }
            Map<String, Object> cfg = new LinkedHashMap<>();
            cfg.put("appId", Integer.parseInt(appId));
            cfg.put("title", "应用" + appId);
            cfg.put("desc", "和我一起玩应用" + appId);
            cfg.put("shareTitle", "分享应用" + appId);
            cfg.put("shareDesc", "好友通过链接下载\\n你得奖励");
            cfg.put("shareUrl", r.baseUrl() + "/s/" + appId + "?from=" + u.memberId);
            return cfg;
        });
        s.post("/app/api/wz/app/share/stat", r -> {
            of(r.state.labor.shareStats, r.user().memberId).add(fields(r, "loc", "opt", "targetAppId"));
            return null;
        });
        s.post("/quick-app-earn/lunpeng/hz/get-url", r -> new StandInServer.Raw("{\"code\":200,\"msg\":\"\",\"data\":\""
                + r.baseUrl() + "/fun/?devId=" + r.str("devId") + "&memberId=" + r.str("memberId") + "&task=" + r.str("task_id") + "\"}"));
        s.post("/user/api/wz/feedback/feedback", r -> {
            if (r.str("content").isEmpty()) {
                throw new StandInServer.Fail("400", "请输入您遇到的问题");
            }
            Map<String, Object> item = fields(r, "content", "contact");
            item.put("createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            of(r.state.labor.feedback, r.user().memberId).add(0, item);
            return null;
        });
        s.post("/app/api/wz/activity/redCommand/check", r -> {
            State.User u = r.user();
            LaborState l = r.state.labor;
            if (!r.str("commandKey").equals(l.redCommands.get(r.integer("type", 0)))) {
                throw new StandInServer.Fail("400", "口令错误");
            }
            if (!l.redCommandClaims.add(u.memberId + "/" + r.str("commandKey"))) {
                throw new StandInServer.Fail("400", "口令奖励已领取");
            }
            u.gold += l.redCommandGold;
            return null;
        });
        s.post("/user/api/wz/feedback/list", r -> Collections.singletonMap("list", of(r.state.labor.feedback, r.user().memberId)));
    }
}
