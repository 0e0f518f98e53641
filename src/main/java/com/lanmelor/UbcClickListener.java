/*
 * Handles a toolbox item click by logging a UBC statistics event chosen by the channel, then
 * deciding whether the click counts as handled. Event extras combine the callback's title under
 * "from" with the callback's per-channel config map. The callback's onItemLongClick gets first
 * chance to consume the click. Otherwise only channel 1 is handled, clearing the host when the
 * callback reports itself disabled.
 */
package com.lanmelor;

import android.text.TextUtils;
import android.view.View;

import com.baidu.ubc.UBCManager;

import java.util.HashMap;

public class UbcClickListener implements ItemClickListener {

    public final ToolboxController presenter;

    public UbcClickListener(ToolboxController presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onItemClick(View view, ChannelConfig channelConfig) {
        ToolboxController toolbarView = presenter;

        // Stays null when there is no callback or its title is empty; HashMap still accepts it as
        // a null "from" value.
        String from = null;
        if (toolbarView.callback != null && !TextUtils.isEmpty(toolbarView.callback.getTitle())) {
            from = toolbarView.callback.getTitle();
        }

        HashMap<String, String> callbackExtra = null;
        if (toolbarView.callback != null && toolbarView.callback.getConfigMap(channelConfig) != null) {
            callbackExtra = toolbarView.callback.getConfigMap(channelConfig);
        }

        if (channelConfig != null) {
            HashMap<String, String> ubcExtra = new HashMap<>();
            ubcExtra.put("from", from);
            if (callbackExtra != null) {
                // Added after "from", so a "from" key in the callback's map replaces the title.
                ubcExtra.putAll(callbackExtra);
            }

            UBCManager ubcManager = (UBCManager) platform.runtime.service.registry.ServiceRegistry.getService(UBCManager.SERVICE_REFERENCE);
            // Channels 10 and 22 both log "221", and only channels 1 and 12 add a "type" extra.
            // Unlisted channels log nothing.
            switch (channelConfig.channel) {
                case 1:
                    ubcExtra.put("type", "toolbar");
                    ubcManager.onEvent("206", ubcExtra);
                    break;
                case 2:
                    ubcManager.onEvent("204", ubcExtra);
                    break;
                case 5:
                    ubcManager.onEvent("207", ubcExtra);
                    break;
                case 6:
                    ubcManager.onEvent("260", ubcExtra);
                    break;
                case 7:
                    ubcManager.onEvent("220", ubcExtra);
                    break;
                case 9:
                    ubcManager.onEvent("219", ubcExtra);
                    break;
                case 10:
                    ubcManager.onEvent("221", ubcExtra);
                    break;
                case 11:
                    ubcManager.onEvent("208", ubcExtra);
                    break;
                case 12:
                    ubcExtra.put("type", "forward_btn_clk");
                    ubcManager.onEvent("497", ubcExtra);
                    break;
                case 16:
                    ubcManager.onEvent("205", ubcExtra);
                    break;
                case 22:
                    ubcManager.onEvent("221", ubcExtra);
                    break;
            }
        }

        // Position 1 counts as handled even when the callback does not consume it
        boolean result = true;
        // If the callback consumes the click, the method returns true without the channel check.
        if (toolbarView.callback == null || !toolbarView.callback.onItemLongClick(view, channelConfig)) {
            if (channelConfig.channel == 1) {
                if (toolbarView.callback != null && !toolbarView.callback.isEnabled()) {
                    // With no callback at all, channel 1 clears nothing but still returns true.
                    toolbarView.clearHost();
                }
            } else {
                result = false;
            }
        }

        return result;
    }
}
