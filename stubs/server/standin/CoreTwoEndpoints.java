/*
 * Stand-in backend (see StandInServer): the wz-core-2 part's endpoints. The hz ad layer's requests
 * (BaseApiClient: risk schemes, natural-install check, risk and stat reports, the user request)
 * read the bare answer, so these reply with Raw text (a report: the count of reports at its path);
 * the reports, and the app's error and jump stats, are kept in CoreTwoState.
 */
package standin;

import com.google.gson.JsonObject;

final class CoreTwoEndpoints implements StandInServer.Part {

    @Override
    public void register(StandInServer s) {
        s.post("/app/api/wz/risk/scheme", r -> new StandInServer.Raw(r.state.coreTwo.riskSchemes.toString()));
        s.post("/user/api/wz/user/tracking/nature", r -> {
            record(r);
            JsonObject answer = new JsonObject();
            answer.addProperty("isNature", r.state.coreTwo.isNature);
            return new StandInServer.Raw(answer.toString());
        });
        // the page stats (AdEventReporter3.flush), the app error and jump stats go through the app's HTTP client: enveloped reply
        for (String path : new String[]{"/app/api/wz/stat/put", "/app/api/wz/stat/app-error", "/app/api/wz/app/jump-stat"}) {
            s.post(path, r -> {
                record(r);
                return null;
            });
        }
        // the risk and stat reports: the count of reports that arrived at the path
        for (String path : new String[]{"/app/api/wz/risk/stat", "/app/api/wz/app/act/stat", "/api/wz/userStatistics/operateUactStat.jhtml"}) {
            s.post(path, r -> {
                record(r);
                JsonObject answer = new JsonObject();
                answer.addProperty("count", r.state.coreTwo.reportsAt(path).size());
                return new StandInServer.Raw(answer.toString());
            });
        }
        s.post("/user/api/wz/user/token/info", r -> {
            record(r);
            return new StandInServer.Raw("{}");
        });
    }

    private static void record(StandInServer.Request r) {
        JsonObject report = r.body.deepCopy();
        report.addProperty("_path", r.path);
        r.state.coreTwo.reports.add(report);
    }
}
