/*
 * Stand-in backend (see StandInServer): the state of the wz-core-2 part's endpoints (CoreTwoEndpoints):
 * the risk schemes a test hands the device, whether the device counts as a natural install, and the
 * risk and stat reports that arrived.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class CoreTwoState {
    /** The risk schemes (RiskBean list, priority order) every device gets. */
    public JsonArray riskSchemes = new JsonArray();
    /** The natural-install answer: "0" unknown yet, "1" natural, "2" not natural. */
    public String isNature = "0";
    /** Each risk and stat request as it arrived: its path and body. */
    public final List<JsonObject> reports = new ArrayList<>();

    /** The reports that arrived at one path. */
    public List<JsonObject> reportsAt(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : reports) {
            if (path.equals(r.get("_path").getAsString())) {
                out.add(r);
            }
        }
        return out;
    }
}
