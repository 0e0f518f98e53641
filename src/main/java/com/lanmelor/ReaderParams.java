package com.lanmelor;

import com.bytedance.applog.Level;

import java.util.HashMap;
import java.util.Map;

public class ReaderParams {
    public Map extras;
    public String bookId;
    public String chapterId;
    public int bookType;
    public int readType;

    public void setExtras(Map extras) {
        this.extras = extras;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    /** The reader's extra ad parameters (AdUtils.paramsProvider): the same map for every log level. */
    public static class ParamsProviderImpl implements ParamsProvider {
        public final Map<String, String> params = new HashMap<>();

        public Map<String, String> getParams() {
            return params;
        }

        @Override
        public HashMap<String, String> getParamsForLevel(Level level) {
            return new HashMap<>(params);
        }
    }
}
