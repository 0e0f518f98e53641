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
 * redCommandGold once per member. Message centre (G4): the message types (typeId = position + 1) and
 * the messages every member gets (LaborState.messages), each member's read ones; the detail marks it read.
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
        public final List<String> messageTypes = new ArrayList<>();
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** "memberId/msgId" of the messages read */
        public final java.util.Set<String> read = new java.util.HashSet<>();

        /** A new message of a type, for every member; funcOpt: the page it opens (may be empty). */
        public void message(int typeId, String title, String content, String funcOpt) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msgId", messages.size() + 1);
            m.put("typeId", typeId);
            m.put("title", title);
            m.put("content", content);
            m.put("createTime", java.time.LocalDate.now().toString());
            m.put("funcOpt", funcOpt);
            messages.add(m);
        }

        private List<Map<String, Object>> of(String memberId, int typeId) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : messages) {
                if (m.get("typeId").equals(typeId)) {
                    Map<String, Object> copy = new LinkedHashMap<>(m);
                    copy.put("isRead", read.contains(memberId + "/" + m.get("msgId")) ? 1 : 0);
                    out.add(copy);
                }
            }
            return out;
        }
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
            u.earnGold(l.redCommandGold, "口令红包");
            return null;
        });
        s.post("/user/api/wz/user/msg/type-list", r -> {
            String member = r.user().memberId;
            LaborState l = r.state.labor;
            List<Map<String, Object>> types = new ArrayList<>();
            for (int i = 0; i < l.messageTypes.size(); i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("typeId", i + 1);
                t.put("typeName", l.messageTypes.get(i));
                t.put("unReadNum", l.of(member, i + 1).stream().filter(m -> m.get("isRead").equals(0)).count());
                types.add(t);
            }
            return Collections.singletonMap("list", types);
        });
        s.post("/user/api/wz/user/msg/msg-list", r -> {
            List<Map<String, Object>> all = r.state.labor.of(r.user().memberId, r.integer("typeId", 0));
            int size = r.integer("pageSize", 15);
            int from = Math.min(all.size(), (r.integer("pageNum", 1) - 1) * size);
            return Collections.singletonMap("msgList", all.subList(from, Math.min(all.size(), from + size)));
        });
        s.post("/user/api/wz/user/msg/detail", r -> {
            String member = r.user().memberId;
            for (Map<String, Object> m : r.state.labor.of(member, r.integer("typeId", 0))) {
                if (m.get("msgId").equals(r.integer("msgId", 0))) {
                    r.state.labor.read.add(member + "/" + m.get("msgId"));
                    return m;
                }
            }
            throw new StandInServer.Fail("404", "消息不存在");
        });
        s.post("/user/api/wz/feedback/list", r -> Collections.singletonMap("list", of(r.state.labor.feedback, r.user().memberId)));
    }
}
