/*
 * Stand-in backend (see StandInServer): the drama app's endpoints (the category tree the first-run
 * guide shows, the user's chosen categories and the dramas of one; the user's watch history; the
 * recommended dramas and app; the watch report and the watch reward). All live in State.drama:
 * the tree, the dramas, the apps and the reward settings are data a test may replace, the rest is
 * kept per user.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class DramaEndpoints implements StandInServer.Part {

    /** The drama settings and records of one server. */
    public static final class DramaState {
        /** The category tree: level-one (gender) categories with their level-two categories. */
        public JsonArray categories = tree();

        /** Each user's last choice, as sent (mode, categoryLevelOneId, categoryLevelTwoIds). */
        public final Map<String, JsonObject> choices = new HashMap<>();

        /** The dramas on offer (DramaBean JSON). */
        public JsonArray dramas = dramas();

        /** The apps the drama app recommends (RecommendNodesBean.ListBean JSON). */
        public JsonArray apps = new JsonArray();

        /** Gold per watch reward, and rewards a user may take a day. */
        public int rewardGold = 100;
        public int rewardLimit = 3;

        /** Per user: the dramas watched (shortPlayId -> episode reached), latest last. */
        public final Map<String, LinkedHashMap<Long, Integer>> history = new HashMap<>();

        /** Per user: the episodes unlocked per drama, and the rewards taken. */
        public final Map<String, Map<Long, Set<Integer>>> unlocked = new HashMap<>();
        public final Map<String, Integer> rewards = new HashMap<>();
    }

    @Override
    public void register(StandInServer s) {
        s.post("/app/api/shortPlay/category/getAll", r -> r.state.drama.categories);
        s.post("/app/api/shortPlay/category/choose", r -> {
            State.User u = r.user();
            JsonObject choice = new JsonObject();
            for (String key : new String[]{"mode", "categoryLevelOneId", "categoryLevelTwoIds"}) {
                if (r.body.has(key)) {
                    choice.add(key, r.body.get(key));
                }
            }
            r.state.drama.choices.put(u.devId, choice);
            return choice;
        });
        s.post("/app/api/shortPlay/category/getCategory", r -> chosen(r.state.drama, r.user()));
        s.post("/app/api/shortPlay/info/getByCategory", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : r.state.drama.dramas) {
                if (e.getAsJsonObject().get("categoryLevelTwoId").getAsString().equals(r.str("categoryLevelTwoId"))) {
                    found.add(e.getAsJsonObject());
                }
            }
            return page(r, found);
        });
        s.post("/app/api/shortPlay/recommendedShortPlay", r -> {
            List<JsonObject> all = new ArrayList<>();
            r.state.drama.dramas.forEach(e -> all.add(e.getAsJsonObject()));
            return page(r, all);
        });
        s.post("/app/api/shortPlay/info/getHistoryShortPlayListDef", DramaEndpoints::historyPage);
        s.post("/app/api/gold/shortPlay/recommendProduct", r -> {
            JsonObject data = new JsonObject();
            data.add("appRecommendVOS", r.state.drama.apps);
            return data;
        });
        s.post("/app/api/shortPlay/unlockReport", r -> {
            State.User u = r.user();
            long id = drama(r).get("shortPlayId").getAsLong();
            Set<Integer> episodes = r.state.drama.unlocked.computeIfAbsent(u.devId, k -> new HashMap<>())
                    .computeIfAbsent(id, k -> new TreeSet<>());
            if (r.body.has("unlockEpisodes")) {
                for (JsonElement e : r.body.getAsJsonArray("unlockEpisodes")) {
                    episodes.add(e.getAsInt());
                }
            }
            return episodes;
        });
        s.post("/app/api/shortPlay/detailReport", r -> {
            State.User u = r.user();
            long id = drama(r).get("shortPlayId").getAsLong();
            LinkedHashMap<Long, Integer> watched = r.state.drama.history.computeIfAbsent(u.devId, k -> new LinkedHashMap<>());
            watched.remove(id);
            watched.put(id, Math.max(1, r.integer("episode", 1)));
            return new JsonObject();
        });
        s.post("/app/api/gold/shortPlay/queryActivityDetail", r -> detail(r, r.user()));
        s.post("/app/api/gold/shortPlay/reward", r -> {
            State.User u = r.user();
            JsonObject detail = detail(r, u);
            if (detail.get("rewardStatus").getAsInt() != 0) {
                throw new StandInServer.Fail("600001", "今日奖励次数已达上限");
            }
            if (!detail.get("rewardSign").getAsString().equals(r.str("rewardSign"))) {
                throw new StandInServer.Fail("600002", "奖励已失效");
            }
            r.state.drama.rewards.merge(u.devId, 1, Integer::sum);
            u.earnGold(r.state.drama.rewardGold, "短剧奖励");
            JsonObject data = new JsonObject();
            data.addProperty("rewardIncomeGold", r.state.drama.rewardGold);
            return data;
        });
    }

    /** The user's watched dramas, latest first, each at the episode reached; paged. */
    private static Object historyPage(StandInServer.Request r) throws StandInServer.Fail {
        State.User u = r.user();
        List<Map.Entry<Long, Integer>> watched = new ArrayList<>(r.state.drama.history.getOrDefault(u.devId, new LinkedHashMap<>()).entrySet());
        List<JsonObject> list = new ArrayList<>();
        for (int i = watched.size() - 1; i >= 0; i--) {
            for (JsonElement e : r.state.drama.dramas) {
                if (e.getAsJsonObject().get("shortPlayId").getAsLong() == watched.get(i).getKey()) {
                    JsonObject d = e.getAsJsonObject().deepCopy();
                    d.addProperty("currentWatchEpisodes", watched.get(i).getValue());
                    list.add(d);
                }
            }
        }
        return page(r, list);
    }

    /** One page (pageNum from 1, pageSize) of the list, with the list's total. */
    private static JsonObject page(StandInServer.Request r, List<JsonObject> all) {
        int size = Math.max(1, r.integer("pageSize", 30));
        int from = Math.min(all.size(), (Math.max(1, r.integer("pageNum", 1)) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject d : all.subList(from, Math.min(all.size(), from + size))) {
            list.add(d);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("list", list);
        return data;
    }

    /**
     * The level-two categories of the user's choice: the ones picked (mode 0), all of the chosen
     * level one (mode 3), or all (mode 1, a skip, or no choice yet).
     */
    private static JsonArray chosen(DramaState d, State.User u) {
        JsonObject choice = d.choices.getOrDefault(u.devId, new JsonObject());
        int mode = choice.has("mode") ? choice.get("mode").getAsInt() : 1;
        Set<String> picked = new TreeSet<>();
        if (mode == 0 && choice.has("categoryLevelTwoIds")) {
            choice.getAsJsonArray("categoryLevelTwoIds").forEach(e -> picked.add(e.getAsString()));
        }
        JsonArray list = new JsonArray();
        for (JsonElement p : d.categories) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("categoryLevelTwoList")) {
                JsonObject category = c.getAsJsonObject();
                boolean in = mode == 0 ? picked.contains(category.get("id").getAsString())
                        : mode != 3 || category.get("categoryLevelOneId").equals(choice.get("categoryLevelOneId"));
                if (in) {
                    list.add(category);
                }
            }
        }
        return list;
    }

    /** The drama the request names, which must be on offer. */
    private static JsonObject drama(StandInServer.Request r) throws StandInServer.Fail {
        for (JsonElement e : r.state.drama.dramas) {
            if (e.getAsJsonObject().get("shortPlayId").getAsString().equals(r.str("shortPlayId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new StandInServer.Fail("400", "短剧不存在");
    }

    /** The user's watch-reward state: rewardStatus 0 while rewards remain today, 2 once all are taken. */
    private static JsonObject detail(StandInServer.Request r, State.User u) throws StandInServer.Fail {
        long id = drama(r).get("shortPlayId").getAsLong();
        DramaState d = r.state.drama;
        int taken = d.rewards.getOrDefault(u.devId, 0);
        int left = Math.max(0, d.rewardLimit - taken);
        JsonObject data = new JsonObject();
        data.addProperty("rewardSign", "drama-" + id + "-" + taken);
        data.addProperty("rewardGold", left > 0 ? d.rewardGold : 0);
        data.addProperty("rewardNum", left);
        data.addProperty("rewardStatus", left > 0 ? 0 : 2);
        data.addProperty("goldLimit", d.rewardGold * d.rewardLimit);
        data.addProperty("totalRewardGold", taken * d.rewardGold);
        data.addProperty("todayRewardGold", taken * d.rewardGold);
        data.addProperty("isExpedite", 0);
        return data;
    }

    private static JsonArray dramas() {
        JsonArray list = new JsonArray();
        String[] names = {"逆袭人生", "甜蜜时光", "战神归来", "古城旧梦"};
        // each in a level-two category of tree(): 都市, 甜宠, 战神, 古装
        int[] categories = {101, 104, 102, 106};
        String[] categoryNames = {"都市", "甜宠", "战神", "古装"};
        for (int i = 0; i < names.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("id", i + 1);
            d.addProperty("shortPlayId", 7000 + i);
            d.addProperty("shortPlayName", names[i]);
            d.addProperty("categoryLevelOneId", categories[i] < 104 ? 1 : 2);
            d.addProperty("categoryLevelTwoId", categories[i]);
            d.addProperty("categoryLevelTwoName", categoryNames[i]);
            d.addProperty("episodesNum", 20 + 10 * i);
            d.addProperty("currentWatchEpisodes", 1);
            d.addProperty("sourceType", "djx");
            list.add(d);
        }
        return list;
    }

    private static JsonArray tree() {
        JsonArray tree = new JsonArray();
        String[][] names = {{"男生", "都市", "战神", "逆袭"}, {"女生", "甜宠", "虐恋", "古装"}};
        int id = 100;
        for (int one = 0; one < names.length; one++) {
            JsonObject parent = new JsonObject();
            parent.addProperty("categoryLevelOneId", one + 1);
            parent.addProperty("categoryLevelOneName", names[one][0]);
            JsonArray list = new JsonArray();
            for (int two = 1; two < names[one].length; two++) {
                JsonObject c = new JsonObject();
                c.addProperty("id", ++id);
                c.addProperty("categoryLevelTwoId", id);
                c.addProperty("categoryLevelTwoName", names[one][two]);
                c.addProperty("categoryLevelOneId", one + 1);
                c.addProperty("categoryLevelOneName", names[one][0]);
                list.add(c);
            }
            parent.add("categoryLevelTwoList", list);
            tree.add(parent);
        }
        return tree;
    }
}
