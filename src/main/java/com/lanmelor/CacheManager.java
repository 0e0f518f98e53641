package com.lanmelor;

import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.ui.entity.play.PlayListBean;
import com.hz.wzsdk.ui.entity.topic.TopicListBean;

/**
 * The last good answers of the home page's lists (playing apps, quick entries, topics), kept as
 * JSON so that the page can show them when a request fails.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private static final String STORE = "home_cache";

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    private <T> T read(String key, Class<T> cls) {
        String json = MmkvStore.getInstance(STORE).getString(key, "");
        return json.isEmpty() ? null : GsonUtils.fromJson(json, cls);
    }

    private void write(String key, Object value) {
        MmkvStore.getInstance(STORE).putString2(key, value == null ? "" : GsonUtils.toJson(value));
    }

    public PlayListBean getPlayingList() {
        return read("playing_list", PlayListBean.class);
    }

    public void savePlayingList(PlayListBean bean) {
        write("playing_list", bean);
    }

    public FuncInletListBean.FuncInletBeanList getQuickFuncs() {
        return read("quick_funcs", FuncInletListBean.FuncInletBeanList.class);
    }

    public void saveQuickFuncs(FuncInletListBean.FuncInletBeanList bean) {
        write("quick_funcs", bean);
    }

    public TopicListBean getTopicList() {
        return read("topic_list", TopicListBean.class);
    }

    public void saveTopicList(TopicListBean bean) {
        write("topic_list", bean);
    }
}
