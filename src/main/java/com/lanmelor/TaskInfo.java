package com.lanmelor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A news reading task as the task wall hands it over (JSON): the news list page (url), how many
 * articles to read (readCount of totalCount), the wait before an article counts (delaySeconds, one
 * per article read so far; the last one repeats), whether the countdown shows and the exit prompt.
 * Missing or unreadable fields keep their defaults.
 */
public class TaskInfo {
    public String newsId = "";
    public String sourceId = "";
    public String sourceName = "";
    public String url = "";
    public int taskType;
    public int totalCount;
    public boolean countDownEnabled = true;
    public boolean showConfirm = true;
    private int readCount;
    private double[] delaySeconds = {};

    public TaskInfo(String json) {
        JSONObject taskJson;
        try {
            taskJson = new JSONObject(json == null ? "{}" : json);
        } catch (JSONException e) {
            return;
        }
        newsId = taskJson.optString("newsId", newsId);
        sourceId = taskJson.optString("sourceId", sourceId);
        sourceName = taskJson.optString("sourceName", sourceName);
        url = taskJson.optString("url", url);
        taskType = taskJson.optInt("taskType");
        totalCount = taskJson.optInt("totalCount");
        readCount = taskJson.optInt("readCount");
        countDownEnabled = taskJson.optBoolean("countDownEnabled", countDownEnabled);
        showConfirm = taskJson.optBoolean("showConfirm", showConfirm);
        JSONArray delays = taskJson.optJSONArray("delaySeconds");
        if (delays != null) {
            delaySeconds = new double[delays.length()];
            for (int i = 0; i < delays.length(); i++) {
                delaySeconds[i] = delays.optDouble(i, 0);
            }
        }
    }

    public int getReadCount() {
        return readCount;
    }

    /** The wait (s) before the next article counts, when readSoFar articles are read. */
    public double getDelaySeconds(int readSoFar) {
        if (delaySeconds.length == 0) {
            return 0;
        }
        return delaySeconds[Math.min(readSoFar, delaySeconds.length - 1)];
    }
}
