/*
 * Stand-in backend (see StandInServer): the labour part's endpoints (wz-core-1, LaborQuickProcessor):
 * the user's share-profit reward rate and whether the app may share straight into WeChat (status 1)
 * rather than by QR code (LaborState; a test may change both).
 */
package standin;

import java.util.Collections;

final class LaborEndpoints implements StandInServer.Part {
    public static final class LaborState {
        public double shareRewardRate = 0.3;
        public boolean shareInWechat;
    }

    @Override
    public void register(StandInServer s) {
        s.post("/ad/api/wz/share/getUserRate", r -> Collections.singletonMap("rewardRate", r.state.labor.shareRewardRate));
        s.post("/app/api/wz/app/is_in_wechat", r -> Collections.singletonMap("status", r.state.labor.shareInWechat ? 1 : 0));
    }
}
