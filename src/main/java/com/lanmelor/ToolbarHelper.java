/*
 * Configures a comment toolbar attached to a ToolboxUnit from launch Intent extras.
 * createToolbarView builds the CommentToolBar and stores it in a LayoutListenerHolder kept as the
 * host's data, and every other helper reaches the toolbar through getToolbarView, so they change
 * nothing until it has run. applyToolbarIcons picks which items show from a JSON list of string
 * keys translated through toolIds, updateToolbarVisibility shows or hides the whole bar, and
 * refreshToolbarIcon reveals one more item once applyToolbarIcons has set the holder's registered
 * flag. The host's data must be null or a LayoutListenerHolder.
 */
package com.lanmelor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ui.config.tools.ToolIdMap;
import app.menu.view.CommentToolBar;

/**
 * 工具栏辅助工具
 */
public abstract class ToolbarHelper {
    /**
     * Maps the string keys accepted in intents to toolbar item ids; a key missing from it makes
     * applyToolbarIcons reject the whole list.
     */
    public static HashMap<String, Integer> toolIds = new ToolIdMap();

    /**
     * Falls back to hiding the default items when the intent lacks the extra, the extra is empty,
     * the JSON fails to parse, or the id list is missing, empty or longer than four. A list
     * holding any unknown key instead returns without touching the toolbar.
     */
    public static final void applyToolbarIcons(ToolboxUnit host, Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("toolbaricons")) {
            String iconsExtra = intent.getStringExtra("toolbaricons");
            if (!TextUtils.isEmpty(iconsExtra)) {
                JSONObject iconsJson;
                try {
                    iconsJson = new JSONObject(iconsExtra);
                    // "tids" takes precedence; "toolids" is read only when "tids" is absent or is
                    // not an array.
                    JSONArray toolIdArray = iconsJson.optJSONArray("tids");
                    if (toolIdArray == null) {
                        toolIdArray = iconsJson.optJSONArray("toolids");
                        try {
                            JSONArray prefixedIds = new JSONArray();
                            if (toolIdArray != null && toolIdArray.length() > 1 && toolIdArray.length() < 4 && "1".equals(toolIdArray.optString(0))) {
                                prefixedIds.put(0, "4");
                                int length = toolIdArray.length();
                                byte b = 0;
                                while (b < length) {
                                    prefixedIds.put(toolIdArray.opt(b));
                                    b = (byte) (b + 1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (toolIdArray == null || toolIdArray.length() <= 0) {
                        hideDefaultToolIcons(host);
                        return;
                    }
                    if (toolIdArray.length() > 4) {
                        hideDefaultToolIcons(host);
                        return;
                    }
                    // Collects keys in order and is emptied at the first key that toolIds lacks,
                    // so a single bad key voids the list: ["8","x"] ends up empty when "x" is
                    // unmapped.
                    ArrayList listedIds = new ArrayList();
                    byte b2 = 0;
                    while (true) {
                        if (b2 >= toolIdArray.length()) {
                            break;
                        }
                        String id = toolIdArray.getString(b2);
                        if (toolIds.get(id) == null) {
                            listedIds.clear();
                            break;
                        } else {
                            listedIds.add(id);
                            b2 = (byte) (b2 + 1);
                        }
                    }
                    // Returns before hiding anything, so a rejected list or a missing toolbar
                    // leaves visibility as it is.
                    if (listedIds.size() <= 0 || getToolbarView(host) == null) {
                        return;
                    }
                    // Hides the defaults first, so that only the listed items end up visible.
                    hideDefaultToolIcons(host);
                    // listedIds matches the array length here, because an unknown key would have
                    // emptied it and returned above.
                    for (int i = 0; i < toolIdArray.length(); i++) {
                        String listedId = (String) listedIds.get(i);
                        Integer itemId = toolIds.get(listedId);
                        // Item id 18 is hidden rather than shown, and it sets the holder's
                        // registered flag that refreshToolbarIcon checks later.
                        if (itemId.intValue() == 18) {
                            getToolbarView(host).setItemVisible(itemId, false);
                            if (host.getData() == null) {
                                host.setData(new LayoutListenerHolder());
                            }
                            if (host.getData() != null) {
                                ((LayoutListenerHolder) host.getData()).registered = (true);
                            }
                        } else {
                            getToolbarView(host).setItemVisible(itemId, true);
                        }
                    }
                    return;
                } catch (JSONException e) {
                    // A parse failure falls through to hiding the defaults below.
                    e.printStackTrace();
                }
            }
        }
        hideDefaultToolIcons(host);
    }

    /**
     * Requires host to be a ToolboxController, or the cast throws. Items come from its callback
     * when that gives a list, otherwise a single ChannelConfig(1), and the new toolbar replaces
     * any toolbar already stored on the holder.
     */
    public static final void createToolbarView(ToolboxUnit host) {
        Context applicationContext = host.getContext();
        ToolboxController hostImpl = (ToolboxController) host;
        ListItemHost config = hostImpl.callback;
        List items;
        if (config == null || config.getItems() == null) {
            items = new ArrayList();
            items.add(new ChannelConfig(1));
        } else {
            items = config.getItems();
        }
        CommentToolBar commentToolBar = new CommentToolBar(applicationContext, items, CommentToolBar.Theme.NORMAL);
        commentToolBar.setItemClickListener(new UbcClickListener(hostImpl));
        // Creates the shared holder when first needed; other helpers use the same pattern, so
        // whichever runs first makes it.
        if (host.getData() == null) {
            host.setData(new LayoutListenerHolder());
        }
        if (host.getData() != null) {
            ((LayoutListenerHolder) host.getData()).callback = commentToolBar;
        }
    }

    /**
     * Does nothing until registered is set, nor when toolIds has no entry for "8" or no toolbar
     * exists.
     */
    public static final void refreshToolbarIcon(final ToolboxUnit host) {
        if (host.getData() != null && ((LayoutListenerHolder) host.getData()).registered) {
            Integer num = toolIds.get("8");
            if (num == null) {
                return;
            }
            if (getToolbarView(host) != null) {
                getToolbarView(host).setItemVisible(num, true);
            } else {
                getToolbarView(host);
            }
        }
    }

    /**
     * Hides a fixed set of item ids; without a toolbar view nothing changes.
     */
    public static final void hideDefaultToolIcons(final ToolboxUnit host) {
        CommentToolBar toolbarView = getToolbarView(host);
        if (toolbarView == null) {
            return;
        }
        toolbarView.setItemVisible(8, false);
        toolbarView.setItemVisible(9, false);
        toolbarView.setItemVisible(7, false);
        toolbarView.setItemVisible(10, false);
        toolbarView.setItemVisible(13, false);
        toolbarView.setItemVisible(23, false);
        getToolbarView(host);
    }

    /**
     * Null when there is no holder or no toolbar stored yet; callers check this before each use.
     */
    public static final CommentToolBar getToolbarView(final ToolboxUnit host) {
        return host.getData() == null ? null : ((LayoutListenerHolder) host.getData()).callback;
    }

    public static final ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(ToolboxUnit host) {
        // Null when there is no holder or no listener stored yet.
        return host.getData() == null ? null : ((LayoutListenerHolder) host.getData()).globalLayoutListener;
    }

    /**
     * Replaces any earlier listener; it only stores it and does not register it with a
     * ViewTreeObserver.
     */
    public static final void setGlobalLayoutListener(ToolboxUnit host, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (host.getData() == null) {
            host.setData(new LayoutListenerHolder());
        }
        if (host.getData() != null) {
            ((LayoutListenerHolder) host.getData()).globalLayoutListener = onGlobalLayoutListener;
        }
    }

    /**
     * A missing "showtoolbar" extra counts as "1" and shows the bar. Any other value hides it with
     * GONE, including a null extra, which String.valueOf turns into "null". A null intent or a
     * missing toolbar changes nothing.
     */
    public static final void updateToolbarVisibility(final ToolboxUnit host, Intent intent) {
        String showToolbar;
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("showtoolbar")) {
            showToolbar = String.valueOf(intent.getStringExtra("showtoolbar"));
        } else {
            showToolbar = "1";
        }
        if ("1".equals(showToolbar)) {
            if (getToolbarView(host) != null) {
                getToolbarView(host).setVisibility(View.VISIBLE);
                return;
            }
        } else if (getToolbarView(host) != null) {
            getToolbarView(host).setVisibility(View.GONE);
            return;
        }
        getToolbarView(host);
    }
}
