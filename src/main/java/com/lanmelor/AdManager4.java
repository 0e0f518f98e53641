package com.lanmelor;

import com.hz.ad.sdk.stat.base.BaseAnalysisManager;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The ad error stat store (table AdErrorInfo): load failures, network errors and SDK errors are
 * kept and uploaded; the trackers flush it after each show or error (refresh*).
 */
public class AdManager4 extends BaseAnalysisManager {
    private static AdManager4 instance;

    public static synchronized AdManager4 getInstance() {
        if (instance == null) {
            instance = new AdManager4();
        }
        return instance;
    }

    public void addErrorReport(ErrorReport report) {
        if (report == null || !enabled) {
            return;
        }
        putError(report);
        uploadPending();
    }

    public void addNetworkFirmError(ErrorReport report) {
        addErrorReport(report);
    }

    public void refresh() {
        uploadPending();
    }

    public void refreshAds() {
        uploadPending();
    }

    public void refreshAdCache() {
        uploadPending();
    }

    public void refreshAdState() {
        uploadPending();
    }

    @Override
    public int getCacheLimit() {
        return 1;
    }

    @Override
    public File getLogFile() {
        return new File(StatStorage.getStatDir(), "adError.bat");
    }

    @Override
    public File getTempLogFile() {
        return new File(StatStorage.getStatDir(), "adErrorTmp.bat");
    }

    @Override
    public void uploadPending() {
        if (uploading) {
            return;
        }
        runInBackground(new Task() {
            @Override
            public void work(Object... params) {
                uploading = true;
                final List<ErrorReport> errors = getErrorList();
                if (!errors.isEmpty()) {
                    try {
                        new ErrorUpload(errors).request(AppContext2.getAppKey(), body -> deleteErrors(errors));
                    } catch (Throwable t) {
                        HzLogger.logError("[stat] ad error request fail", t);
                    }
                }
                uploading = false;
            }
        });
    }

    /** The upload of error rows: the common params with the rows under "errors", encrypted as "data". */
    static class ErrorUpload extends BaseApiClient {
        private final List<ErrorReport> errors;

        ErrorUpload(List<ErrorReport> errors) {
            this.errors = errors;
        }

        @Override
        public String getPath() {
            return "/ad/api/stat/error";
        }

        @Override
        public Map<String, Object> getBodyParams() {
            Map<String, Object> body = getBaseParams();
            Map<String, Object> common = getCommonParams();
            common.put("errors", JsonParser2.toJson(errors, ErrorReport.class));
            body.put("data", encryptData(new JSONObject(common).toString(), "STATS_KEY_PLACEHOLDER"));
            return body;
        }
    }
}
