/*
 * Stand-in backend (see StandInServer): the labour part's endpoints (wz-core-1, LaborQuickProcessor):
 * the user's share-profit reward rate and whether the app may share straight into WeChat (status 1)
 * rather than by QR code (LaborState; a test may change both). Also the device's bans (M1): the
 * black list config (/user/black/cfg: banEasyMoney for forbid type 14) and the anti-brush tip of a
 * banned function (/ad/tips: the ban's reason, brush tip type 1; none when not banned).
 */
package standin;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class LaborEndpoints implements StandInServer.Part {
    public static final class LaborState {
        public double shareRewardRate = 0.3;
        public boolean shareInWechat;
        /** forbid type (BlackManager.BanTypeModule code) -> reason */
        public final Map<Integer, String> bans = new HashMap<>();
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
    }
}
