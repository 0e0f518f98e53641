/*
 * Stand-in backend (see StandInServer): the content ads' bidding params (ContentAdLoader asks for
 * them before its content networks bid): each network's base price and bid ratio by its
 * ContentNetwork index, and the wait after a lost bid. They live in State.ads, data a test may set.
 * Also the ad stat uploads (/ad/api/stat/{biz,resource,error}): each body's encrypted "data" is kept
 * by path in State.ads.stats. The networks' show intervals and the content classes kept out of
 * bidding (/ad/api/wz/ad/provider-cfg) and the traffic segment of an ad type (/ad/api/wz/ad/segment)
 * come from State.ads too, and the eCPM of each reward video a member watched (/ad/api/wz/ad/ecpm) is kept there.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class AdsEndpoints implements StandInServer.Part {

    /** The content ad params the server hands out (ContentAdParams JSON). */
    public static final class AdsState {
        public JsonObject prices = new JsonObject();
        public JsonObject ratios = new JsonObject();
        public long bidRetryInterval;
        /** Stat path -> the "data" of each upload it got. */
        public final Map<String, List<String>> stats = new ConcurrentHashMap<>();
        /** The networks' show intervals (AdProviderConfigBean: key, videoInterval, fullInterval, ... in seconds). */
        public final com.google.gson.JsonArray providers = new com.google.gson.JsonArray();
        /** The content ad classes kept out of bidding. */
        public final List<String> limitKeys = new CopyOnWriteArrayList<>();
        /** The traffic segment of each ad type (1 reward, 2 full, 4 banner, 5 interstitial, 6 feed dialog); none when absent. */
        public final Map<Integer, String> segments = new ConcurrentHashMap<>();
        /** memberId -> the eCPM (yuan) reported for each reward video shown. */
        public final Map<String, List<Double>> ecpms = new ConcurrentHashMap<>();
    }

    @Override
    public void register(StandInServer s) {
        s.post("/ad/api/wz/content/ad-list", r -> {
            JsonObject params = new JsonObject();
            params.add("prices", r.state.ads.prices);
            params.add("ratios", r.state.ads.ratios);
            params.addProperty("bidRetryInterval", r.state.ads.bidRetryInterval);
            return params;
        });
        s.post("/ad/api/wz/ad/provider-cfg", r -> {
            JsonObject cfg = new JsonObject();
            cfg.add("padDefList", r.state.ads.providers);
            cfg.add("limitKeyList", new com.google.gson.Gson().toJsonTree(r.state.ads.limitKeys));
            return cfg;
        });
        s.post("/ad/api/wz/ad/ecpm", r -> {
            r.state.ads.ecpms.computeIfAbsent(r.user().memberId, k -> new CopyOnWriteArrayList<>()).add(r.body.get("ecpm").getAsDouble());
            return null;
        });
        s.post("/ad/api/wz/ad/segment", r -> {
            int adType = r.integer("adType", 0);
            JsonObject segment = new JsonObject();
            segment.addProperty("segmentName", r.state.ads.segments.getOrDefault(adType, ""));
            segment.addProperty("limitCfgId", adType);
            segment.addProperty("frontEndRec", 0);
            return segment;
        });
        for (String path : new String[]{"/ad/api/stat/biz", "/ad/api/stat/resource", "/ad/api/stat/error"}) {
            s.post(path, r -> {
                // a test waiting for the path sees its list only once it holds this upload
                String data = r.str("data");
                r.state.ads.stats.compute(path, (k, list) -> {
                    List<String> uploads = list == null ? new CopyOnWriteArrayList<>() : list;
                    uploads.add(data);
                    return uploads;
                });
                return null;
            });
        }
    }
}
