/*
 * Drives a reader comment toolbar and its action bar for a host: it parses a JSON "toolids" list
 * into ToolItem entries, can serialize them back, sets the action bar style from pageId or
 * checkedFlag, and schedules follow-up work for some items. Most view work is delegated to
 * ToolboxSupport and ToolbarHelper, which receive this controller and reach the host through it.
 * initToolbar reads pageId and checkedFlag, so those fields must be set before it runs for them to
 * apply. release() clears host and callback, after which getIntent, getActivity and getContext
 * return null.
 */
package com.lanmelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.menu.view.CommentToolBar;
import ui.ui.reader.ui.ToolboxSupport;

public class ToolboxController implements ToolboxUnit {

    /**
     * Nulled by release(); every host-based accessor below returns null from then on.
     */
    public ToolboxHost host;
    public ListItemHost callback;
    /**
     * Parsed as an int in initToolbar when it matches the number pattern; otherwise checkedFlag
     * picks the style.
     */
    public String pageId = "";
    /**
     * Only the exact string "1" turns the style flag on, and only when pageId is empty or not
     * numeric.
     */
    public String checkedFlag = "0";
    public Object data;
    public Object extra;

    /**
     * Filled by parseToolIds and read by toolIdsToJson; both paths tolerate null entries.
     */
    public ArrayList<ToolItem> toolItems = new ArrayList<>();

    public ToolboxController(LiteToolboxHost context, ListItemHost callback) {
        this.host = context;
        this.callback = callback;
    }

    public CommentToolBar getCommentToolBar() {
        return ToolbarHelper.getToolbarView(this);
    }

    public boolean handleKeyDown(int keycode, KeyEvent keyEvent) {
        // Only the menu key is handled; the right menu's toggle result decides whether the key
        // counts as consumed.
        if (keycode == KeyEvent.KEYCODE_MENU) {
            return ToolboxSupport.getActionBar(this)
                    .toggleRightMenu();
        }
        return false;
    }

    public String toolIdsToJson() {
        JSONArray array = new JSONArray();
        if (toolItems != null) {
            for (ToolItem item : toolItems) {
                JSONObject itemJson;
                if (item == null) {
                    // A null item is still appended as a null element, so array positions line up
                    // with toolItems.
                    itemJson = null;
                } else {
                    itemJson = new JSONObject();
                    try {
                        itemJson.put("id", item.id);
                        itemJson.put("visible", item.visible);
                        itemJson.put("enable", item.enable);
                        itemJson.put("eventName", item.eventName);
                        itemJson.put("animate", item.animate);
                        // The data object is always written; it stays empty when the item has no
                        // data.
                        JSONObject dataJson = new JSONObject();
                        ToolItemData itemData = item.data;
                        if (itemData != null) {
                            dataJson.put("num", itemData.num);
                            dataJson.put("topic_id", item.data.topicId);
                            dataJson.put("parent_id", item.data.parentId);
                            dataJson.put("content", item.data.content);
                            dataJson.put("content_color", item.data.contentColor);
                            dataJson.put("image_url", item.data.imageUrl);
                            dataJson.put("comment_conf", item.data.commentConf);
                            dataJson.put("source", item.data.source);
                        }
                        itemJson.put("data", dataJson);
                    } catch (JSONException e) {
                        // A failing put leaves itemJson partly filled, and it is still appended
                        // below.
                        e.printStackTrace();
                    }
                }
                array.put(itemJson);
            }
        }

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("toolids", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Result looks like {"toolids":[{...},null]}; a null or empty list gives {"toolids":[]}.
        String json = jObj.toString();
        return json;
    }

    public void initToolbar() {
        // Reset to false first, so a failed parse below still leaves a defined style.
        ToolboxSupport
                .setStyleFlag(this, false);
        ToolboxSupport.getActionBar(this)
                .setTitle(null);
        ToolboxSupport.getActionBar(this)
                .setRightMenuVisibility(View.VISIBLE);
        ToolboxSupport.getActionBar(this)
                .setRightMenuClickListner(new ButtonClickListener3(this));
        // A numeric page id carries flag bits
        if (!TextUtils.isEmpty(pageId) && Pattern.matches(ToolboxConstants.NUMBER_REGEX, pageId)) {
            try {
                // If parsing fails, for instance on a digit string beyond int range, the catch
                // leaves the false style set at the start.
                final int pageApp = Integer.parseInt(pageId);
                ToolboxSupport.setStyleFlag(this, NovelCommonUtils
                        .isBitSet(pageApp, 1));
                ToolboxSupport.getActionBar(this)
                        .setPageFlags(pageApp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToolboxSupport.setStyleFlag(this,
                    "1".equals(checkedFlag) ? true : false);
        }

        // refresh runs after the style is settled and before icons and visibility are applied from
        // the host intent, which is null after release.
        if (callback != null) {
            callback.refresh();
        }
        ToolbarHelper.applyToolbarIcons(this, getIntent());
        ToolbarHelper.updateToolbarVisibility(this, getIntent());
    }

    public void parseToolIds(String toolIdList) {
        // Empty input returns early and keeps the current items; any other input clears them
        // first, so malformed JSON leaves the list empty or only partly filled.
        if (TextUtils.isEmpty(toolIdList)) {
            return;
        }
        if (toolItems != null) {
            toolItems.clear();
        }
        try {
            JSONObject object = new JSONObject(toolIdList);
            JSONArray toolArray = object.optJSONArray("toolids");
            if (toolArray != null && toolArray.length() > 0) {
                for (int i = 0; i < toolArray.length(); i++) {
                    // getJSONObject throws when an element is not an object, which ends parsing at
                    // that index through the catch.
                    JSONObject indexObj = toolArray.getJSONObject(i);
                    if (indexObj != null) {
                        ToolItem toolIcon = ToolItem.fromJson(indexObj);
                        toolItems.add(toolIcon);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Follow-up work is scheduled only when a toolbar view exists, and items without data are
        // skipped.
        if (toolItems != null && !toolItems.isEmpty() &&
                ToolbarHelper.getToolbarView(this) != null) {
            for (int i = 0; i < toolItems.size(); i++) {
                ToolItem item = toolItems.get(i);
                if (item == null || item.data == null) {
                    continue;
                }
                // Ids missing from ToolbarHelper.toolIds become -1 and fall to the default branch,
                // which does nothing.
                int type = ToolbarHelper.toolIds.get(item.id) != null ?
                        ToolbarHelper.toolIds.get(item.id) : -1;
                switch (type) {
                    case 7:
                        String id = item.data.num;
                        ToolboxSupport
                                .runTask(new ToolDataTask(this, id, item));
                        break;
                    case 10:
                        // View.post queues the update on the toolbar view's UI thread instead of
                        // running it inline.
                        ToolbarHelper.getToolbarView(this)
                                .post(new SpannableUpdateTask(this, item));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public void onPause() {

    }

    public void onVisibilityChanged(boolean visible) {
        // Requires a toolbar view; unlike release, nothing here guards against getToolbarView
        // returning null.
        ToolboxSupport.updateTheme(this);
        ToolbarHelper.getToolbarView(this).applyTheme();
    }

    public final Intent getIntent() {
        return host != null ? host.owner.getIntent() : null;
    }

    public void release() {
        // The layout listener is removed only when the view and its tree observer exist; host and
        // callback are cleared either way.
        if (ToolbarHelper.getToolbarView(this) != null &&
                ToolbarHelper.getToolbarView(this).getViewTreeObserver() != null) {
            ToolbarHelper.getToolbarView(this).getViewTreeObserver()
                    .removeOnGlobalLayoutListener(ToolbarHelper.getGlobalLayoutListener(this));
        } else if (ToolbarHelper.getToolbarView(this) != null) {
            ToolbarHelper.getToolbarView(this).getViewTreeObserver();
        }
        host = null;
        callback = null;
    }

    public BdActionBar getActionBar() {
        return ToolboxSupport
                .getActionBar(this);
    }

    public View getView() {
        return null;
    }

    public View decorateView(View view) {
        return ToolboxSupport
                .decorateView(this, view);
    }

    public final Activity getActivity() {
        ToolboxHost context = host;
        return context != null ? context.owner.getHostActivity() : null;
    }

    public final void clearHost() {
        // Detaches the host but keeps the reference; only release() nulls it.
        ToolboxHost context = host;
        if (context != null) {
            context.detach();
        }
    }

    public void refreshIcons() {
        ToolbarHelper.refreshToolbarIcon(this);
    }

    @Override
    public Object setData(Object data) {
        // Returns the argument just stored, not the previous value; setExtra behaves the same.
        this.data = data;
        return data;
    }

    @Override
    public Context getContext() {
        // The context is the host activity, so it is null once the host is gone.
        return getActivity();
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public Object setExtra(Object extra) {
        this.extra = extra;
        return extra;
    }

    @Override
    public Object getExtra() {
        return extra;
    }
}
