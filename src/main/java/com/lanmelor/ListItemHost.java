package com.lanmelor;

import android.view.View;

import java.util.HashMap;
import java.util.List;

/**
 * Host for a titled list of channel configs with enabled, visible and selected state.
 */
public interface ListItemHost {
    String getTitle();

    /**
     * 根据配置对象，获取配置
     *
     * @param item 配置对象
     * @return 配置map
     */
    HashMap<String, String> getConfigMap(ChannelConfig item);

    List<ChannelConfig> getItems();

    boolean isEnabled();

    boolean isVisible();

    boolean isSelected();

    /**
     * 配置对象的长按监听
     *
     * @param view 按钮
     * @param pos  当前配置对象
     * @return 是否长按触发成功
     */
    boolean onItemLongClick(View view, ChannelConfig pos);

    /**
     * Called to redraw after state changes.
     */
    void refresh();
}
