package com.baidu.searchbox.reader;

/** The reader plugin's API object; ReaderMethodDispatcher calls its public methods by name. */
public class ReaderPluginApi {
    private static final ReaderPluginApi INSTANCE = new ReaderPluginApi();

    public static ReaderPluginApi getInstance() {
        return INSTANCE;
    }
}
