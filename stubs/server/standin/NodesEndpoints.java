/*
 * Stand-in backend (see StandInServer): the endpoints of the nodes pages (wz-nodes): the
 * look-around hall's tabs (list, and the order the user saves), its sections and their search, and
 * the entrances (the school's) by type. Answers come from NodesState.
 */
package standin;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NodesEndpoints implements StandInServer.Part {

    /** The hall: its tabs in order, and each section's entries by the tab's funcOpt. */
    public static final class NodesState {
        public final List<Map<String, Object>> tabs = new ArrayList<>();
        public final Map<String, List<Map<String, Object>>> sections = new LinkedHashMap<>();
        /** The entrances (title, url: the school's) by "entranceType/resourceType". */
        public final Map<String, Map<String, Object>> entrances = new LinkedHashMap<>();

        public void entrance(int entranceType, int resourceType, String title, String url) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("title", title);
            e.put("icon", "");
            e.put("url", url);
            entrances.put(entranceType + "/" + resourceType, e);
        }

        public void tab(String funcOpt, String title) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("funcOpt", funcOpt);
            t.put("title", title);
            t.put("orderNum", tabs.size() + 1);
            tabs.add(t);
        }

        /** A function entry of a section (productType 1). */
        public void entry(String section, String funcName, String funcOpt) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("productType", 1);
            e.put("funcType", 2);
            e.put("funcName", funcName);
            e.put("funcOpt", funcOpt);
            sections.computeIfAbsent(section, k -> new ArrayList<>()).add(e);
        }
    }

    /** The hall's search (its keyword shares the app search's path): the sections' entries whose name holds it. */
    static Object search(StandInServer.Request r) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (List<Map<String, Object>> section : r.state.nodes.sections.values()) {
            for (Map<String, Object> e : section) {
                if (!r.str("keyword").isEmpty() && String.valueOf(e.get("funcName")).contains(r.str("keyword"))) {
                    found.add(e);
                }
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", found);
        return data;
    }

    @Override
    public void register(StandInServer s) {
        s.post("/app/api/wz/lookAround/tab/list", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", r.state.nodes.tabs);
            return data;
        });
        s.post("/app/api/wz/app/entrance", r -> {
            Map<String, Object> e = r.state.nodes.entrances.get(r.integer("entranceType", 0) + "/" + r.integer("resourceType", 0));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("detailCfgEntities", e == null ? new ArrayList<>() : java.util.Collections.singletonList(e));
            return data;
        });
        s.post("/app/api/wz/lookAround/tab/save", r -> {
            NodesState n = r.state.nodes;
            List<Map<String, Object>> sorted = new ArrayList<>();
            for (JsonElement e : r.body.getAsJsonArray("centerTabVOs")) {
                String funcOpt = e.getAsJsonObject().get("funcOpt").getAsString();
                for (Map<String, Object> t : n.tabs) {
                    if (funcOpt.equals(t.get("funcOpt"))) {
                        t.put("orderNum", sorted.size() + 1);
                        sorted.add(t);
                    }
                }
            }
            if (sorted.size() != n.tabs.size()) {
                throw new StandInServer.Fail("400", "栏目不完整");
            }
            n.tabs.clear();
            n.tabs.addAll(sorted);
            return null;
        });
        s.post("/app/api/wz/lookAround/list", r -> {
            Map<String, List<Map<String, Object>>> sections = r.state.nodes.sections;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("adList", sections.get("STAR_JUMP_AD"));
            data.put("redList", sections.get("STAR_JUMP_RED"));
            data.put("ktzList", sections.get("STAR_JUMP_KTZ"));
            data.put("taskList", sections.get("STAR_JUMP_TASK"));
            return data;
        });
    }
}
