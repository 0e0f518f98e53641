/*
 * Stand-in backend (see StandInServer): the content ads' bidding params (ContentAdLoader asks for
 * them before its content networks bid): each network's base price and bid ratio by its
 * ContentNetwork index, and the wait after a lost bid. They live in State.ads, data a test may set.
 * Also the ad stat uploads (/ad/api/stat/{biz,resource,error}): each body's encrypted "data" is kept
 * by path in State.ads.stats.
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
