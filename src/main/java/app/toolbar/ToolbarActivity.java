/*
 * Abstract activity base that, when isToolbarEnabled() holds, builds a CommentToolBar from
 * subclass-supplied menu items and a menu style, then wires theme, font size and click handling to
 * it. setupMenuView resolves a default link from extraJson (or getDefaultLink) and publishes it
 * through EventBus. getIntent rewrites the "toolbaricons" extra on every call before returning the
 * intent. Lifecycle methods pair their registrations: settingsListener and the layout listener
 * from onCreate to onDestroy, and the ToolbarEvent handler from onResume to onPause.
 */
package app.toolbar;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import app.base.BaseActivity2;
import app.menu.view.CommentToolBar;

import com.baidu.searchbox.menu.font.FontSizeSettingMenuView;
import com.lanmelor.ChannelConfig;
import com.lanmelor.EventBus;
import com.lanmelor.CursorUtils;
import com.lanmelor.InstanceProvider;
import com.lanmelor.IconSource;
import com.lanmelor.ItemClickHandler;
import com.lanmelor.ServiceLocator;
import com.lanmelor.ToolbarEvent;
import com.lanmelor.ToolbarEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ToolbarActivity extends BaseActivity2 {

    /**
     * Assigned only by setupMenuView, so it stays null when the style is negative or there are no
     * menu items; callers check for null.
     */
    public CommentToolBar menuView;
    public FontSizeSettingMenuView fontSizeMenu;
    /**
     * When true, setupMenuView uses style 8 instead of getMenuStyle(), and buildMenuItems adds
     * item 18.
     */
    public boolean miniVideo = false;
    public IconSource iconSource;
    /**
     * Optional JSON read by setupMenuView, which takes "ukey" first and falls back to "linkUrl".
     */
    public String extraJson;
    public static HashMap<String, Integer> toolIdMap = new HashMap<String, Integer>();
    /**
     * Same instance is subscribed in onCreate and unsubscribed in onDestroy, so it must not be
     * replaced in between.
     */
    public Object settingsListener = new Object();
    public boolean toolbarReady = false;

    static {
        toolIdMap.put("1", 7);
        toolIdMap.put("2", 8);
        toolIdMap.put("3", 9);
        toolIdMap.put("4", 10);
        toolIdMap.put("5", 13);
        toolIdMap.put("6", 15);
        toolIdMap.put("8", 18);
    }

    public ToolbarActivity() {
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Reads through the overridden getIntent, so the "toolbaricons" rewrite runs here too; returns
     * null if the extra is absent.
     */
    public String getChannelUrl() {
        if(getIntent() != null) return getIntent().getStringExtra("ch_url");
        return "";
    }

    public abstract String getStatisticSource();

    /**
     * Default items are 1, plus 18 in mini-video mode; an override returning null or an empty list
     * makes setupMenuView build nothing.
     */
    public List<ChannelConfig> buildMenuItems() {
        List<ChannelConfig> items = new ArrayList<ChannelConfig>();
        items.add(new ChannelConfig(1));
        if (miniVideo) {
            items.add(new ChannelConfig(18));
        }
        return items;
    }

    /**
     * No-op until fontSizeMenu is set.
     */
    public void updateFontSize(boolean immediately, boolean reloadNow) {
        if (fontSizeMenu != null) {
            fontSizeMenu.updateUI(immediately, reloadNow);
        }
    }

    /**
     * Fallback link, used only when extraJson is empty; subclasses override it.
     */
    public String getDefaultLink() {
        return "";
    }

    public static IconSource getIconSource(ToolbarActivity activity) {
        return activity.iconSource;
    }

    /**
     * Example: with miniVideo true the style is 8, so the vertical landing style stays off; it
     * turns on only when getMenuStyle() returns 15 with miniVideo false.
     */
    public void setupMenuView() {
        int menuStyle = miniVideo ? 8 : getMenuStyle();
        if(menuStyle < 0) {
            return;
        }

        List<ChannelConfig> channelConfigs = buildMenuItems();
        if(channelConfigs == null) {
            return;
        }
        if (channelConfigs.size() == 0) {
            return;
        }

        boolean miniVideoStyle = false;
        CommentToolBar.Theme theme = CommentToolBar.Theme.NORMAL;
        menuView = new CommentToolBar(this, channelConfigs, theme);

        if (menuStyle == 15) {
            miniVideoStyle = true;
        }

        menuView.setMiniVideoVerticalLandingStyle(miniVideoStyle);

        menuView.setStatisticSource(getStatisticSource());

        // Paired with the removal in onDestroy; without it the listener would outlive the
        // activity.
        menuView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        String defaultLink = "";
        // Example: extraJson {"ukey":"","linkUrl":"u"} yields "u". Malformed JSON is caught and
        // leaves the link empty, so no default URL is set.
        try {
            if (!TextUtils.isEmpty(extraJson)) {
                JSONObject json = new JSONObject(extraJson);
                defaultLink = json.optString("ukey", "");
                if (TextUtils.isEmpty(defaultLink)) {
                    defaultLink = json.optString("linkUrl", "");
                }
            } else if (TextUtils.isEmpty("")) {
                defaultLink = getDefaultLink();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A non-empty link both becomes EventBus's default URL and turns auto-suggest off.
        if (!TextUtils.isEmpty(defaultLink)) {
            // Use defaultLink
            EventBus.getInstance().setDefaultUrl(defaultLink);
            menuView.setAutoSuggest(false);
        }

        menuView.setItemClickListener(new ItemClickHandler(this));
    }


    /**
     * showRecommend runs only once the base class reports initialized; the toolbar theme applies
     * only if the toolbar was built.
     */
    @Override
    public void onThemeChanged(boolean hasChanged) {
        if(initialized) {
            showRecommend();
        }
        updateMenuState();

        if(menuView != null) {
            menuView.applyTheme();
        }
    }

    public abstract int getMenuStyle();

    /**
     * Does nothing for a null message, which is what resetEventListener passes.
     */
    public final void checkEventListener(ToolbarEvent msg) {
        if(msg != null) {
            throw null;
        }
    }

    public static void resetEventListener(ToolbarActivity activity) {
        activity.checkEventListener(null);
    }

    /**
     * Hook called by closeToolbar just before finish().
     */
    public void onPrepareExit() {
    }

    /**
     * Registration key for the ToolbarEvent handler added in onResume; onPause unregisters it.
     */
    public Object eventKey = new Object();
    public void closeToolbar() {
        onPrepareExit();
        finish();
    }

    /**
     * Example: "toolids" ["1","2"] becomes ["4","1","2"]. ["1"] and four-element arrays are left
     * as they are, and when "tids" exists it is copied over "toolids". The result is written back
     * into the same intent. A rewritten array now starts with "4", so later calls leave it
     * unchanged.
     */
    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        if(intent != null && intent.hasExtra("toolbaricons")) {
            String json = intent.getStringExtra("toolbaricons");
            if(!TextUtils.isEmpty(json)) {
                // "tids" replaces "toolids"; otherwise a leading "1" among 2-3 ids gets "4" put in front
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONArray tids = jsonObject.optJSONArray("tids");
                    if(tids != null) {
                        jsonObject.put("toolids", tids);
                    } else {
                        JSONArray jsonArray = jsonObject.optJSONArray("toolids");

                        try {
                            JSONArray temp = new JSONArray();
                            if (jsonArray != null && jsonArray.length() > 1
                                    && jsonArray.length() < 4
                                    && jsonArray.optString(0).equalsIgnoreCase("1")) {
                                temp.put(0, "4");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    temp.put(jsonArray.opt(i));
                                }
                                jsonArray = temp;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If "toolids" was absent, jsonArray is null, and org.json's put with a
                        // null value removes the key rather than storing null.
                        jsonObject.put("toolids", jsonArray);
                    }
                    intent.putExtra("toolbaricons", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return intent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup order matters: the toolbar is built before the font-size update, then
        // settingsListener is subscribed.
        if(isToolbarEnabled()) {
            getChannelUrl();
            setupMenuView();
            updateFontSize(ServiceLocator.hasPendingEvents(), false);

            EventBus.getInstance().subscribe(settingsListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and removed on every pause, so only a foreground activity
        // receives ToolbarEvents.
        CursorUtils.registerEventHandler(eventKey,
                ToolbarEvent.class,
                new ToolbarEventListener(this)
        );
    }

    @Override
    public void onDestroy() {
        // The layout listener is removed before super.onDestroy() while menuView's observer is
        // still reachable; EventBus cleanup follows.
        if(isToolbarEnabled()) {
            if(menuView != null && layoutListener != null) {
                if(menuView.getViewTreeObserver() != null) {
                    menuView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }
        }

        super.onDestroy();

        if(isToolbarEnabled()) {
            InstanceProvider.getInstance().unregister(this);

            EventBus.getInstance().clear();
            EventBus.getInstance().unsubscribe(settingsListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses EventBus and drops both the eventKey handler and eventListener registrations.
        EventBus.getInstance().pause();

        InstanceProvider.getInstance().unregister(eventKey);
        InstanceProvider.getInstance().unregister(this.eventListener);
    }

    public Object eventListener = new Object();

    /**
     * Acts once: the first layout callback sets the flag whether or not the left view was hidden,
     * so later layouts return immediately. It stays attached until onDestroy.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public boolean listView = false;

        @Override
        public void onGlobalLayout() {
            if(listView) {
                return;
            }
            if(menuView.getVisibility() == View.VISIBLE && getLeftLayout() != null) {
                getLeftLayout().setLeftFirstViewVisibility(false);
            }
            listView = true;
        }
    };
}
