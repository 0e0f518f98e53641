/*
 * Stand-in backend (see StandInServer): the drama app's endpoints (the category tree the first-run
 * guide shows, and the user's chosen categories). Both live in State.drama: the tree is data a
 * test may replace, the choice is kept per user.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class DramaEndpoints implements StandInServer.Part {

    /** The drama settings and records of one server. */
    public static final class DramaState {
        /** The category tree: level-one (gender) categories with their level-two categories. */
        public JsonArray categories = tree();

        /** Each user's last choice, as sent (mode, categoryLevelOneId, categoryLevelTwoIds). */
        public final Map<String, JsonObject> choices = new HashMap<>();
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
