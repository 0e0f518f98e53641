/*
 * Stand-in backend (see StandInServer): the content ads' bidding params (ContentAdLoader asks for
 * them before its content networks bid): each network's base price and bid ratio by its
 * ContentNetwork index, and the wait after a lost bid. They live in State.ads, data a test may set.
 */
package standin;

import com.google.gson.JsonObject;

final class AdsEndpoints implements StandInServer.Part {

    /** The content ad params the server hands out (ContentAdParams JSON). */
    public static final class AdsState {
        public JsonObject prices = new JsonObject();
        public JsonObject ratios = new JsonObject();
        public long bidRetryInterval;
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
    }
}
