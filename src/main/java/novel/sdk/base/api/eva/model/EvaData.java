package novel.sdk.base.api.eva.model;

import org.json.JSONObject;

/**
 * The reward video ("eva") offer for a chapter: whether it shows, how often it was shown and
 * watched today, and the reward in minutes of free reading.
 */
public class EvaData {
    public boolean showEva;
    public int showTimes;
    public int completeTimes;
    public int reward;
    public String rewardText;

    /** Reads the offer object itself. */
    public EvaData(JSONObject eva) {
        if (eva == null) {
            return;
        }
        showEva = eva.optInt("show_eva") == 1;
        showTimes = eva.optInt("eva_show_times");
        completeTimes = eva.optInt("eva_complete_times");
        reward = eva.optInt("reward");
        rewardText = eva.optString("reward_text");
    }

    /** Reads the offer from a whole reply ({"novel": {"eva": {...}}}); null when it has none. */
    public static EvaData parse(JSONObject reply) {
        JSONObject novel = reply == null ? null : reply.optJSONObject("novel");
        JSONObject eva = novel == null ? null : novel.optJSONObject("eva");
        return eva == null ? null : new EvaData(eva);
    }
}
