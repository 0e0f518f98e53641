package com.meltara.speech.voicereadsdk.bean.resp;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/** The easily (follow-up) tasks offered when the user leaves a landing page. */
public class EasilyTaskResp implements Serializable {
    private List<EasyTaskData> easyTaskData;

    public List<EasyTaskData> getEasyTaskData() {
        return easyTaskData;
    }

    public boolean containsAdvertType(String advertType) {
        if (easyTaskData != null) {
            for (EasyTaskData data : easyTaskData) {
                if (TextUtils.equals(data.advertType, advertType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class EasyTaskData implements Serializable {
        public String adName;
        public String advertType;
    }
}
