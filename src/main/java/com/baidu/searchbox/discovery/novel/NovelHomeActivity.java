package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.BdActionBar;
import com.example.novelaarmerge.R;
import com.lanmelor.NativeTabItem;
import com.lanmelor.NovelTabBaseFragment;

import org.json.JSONObject;

import app.base.BaseActivity2;
import app.novel.tabs.BookCategory;
import app.novel.tabs.NovelTopTabFragment;

/**
 * The novel home: the bookshelf and the store (recommend, male, female), switched by the bottom
 * tabs. Opened with a tab code (1000 + the tab) in the "param" extra, e.g. {"tab":1000} for the
 * bookshelf, and a "fromaction" naming where the user came from.
 */
public class NovelHomeActivity extends BaseActivity2 {
    public static final String PAGE_NAME = "novel_home";
    public static final String STAT_SOURCE = "novel_home";
    /** Where the home was opened from; the stats and the web pages report it. */
    public static String sFromAction = "novel";

    /** Tabs a caller can open; code() is the tab code of the "param" extra. */
    public enum a {
        BOOKSHELF(1000), MALE(1001), FEMALE(1002), RANK(1003), SORT(1004), RECOMMEND(1006), FREE(1007), PERSON(1008), VIP(1009);

        public final int code;

        a(int code) {
            this.code = code;
        }

        public static a fromCode(int code) {
            for (a tab : values()) {
                if (tab.code == code) {
                    return tab;
                }
            }
            return BOOKSHELF;
        }
    }

    public FrameLayout pageContainer;
    public LinearLayout bottomBar;
    public TextView shelfTabView;
    public TextView storeTabView;
    public Fragment shelfFragment;
    public NovelTopTabFragment storeFragment;
    public String currentTab = "bookshelf";
    public String titleText;
    public boolean tabSwipeEnabled = true;
    public int tabCode;
    /** The title template of the store pages' bar. */
    public BdActionBar.a titleBarConfig = BdActionBar.a.BALCK_TITLE_TEMPLATE;
    /** The shelf page's own bar background (a colour resource). */
    public int shelfBarColorRes = R.color.novel_color_ffffff;

    /** Opens the home on the given tab. */
    public static void launch(Context context, String fromAction, a tab) {
        Intent intent = new Intent(context, NovelHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        JSONObject param = new JSONObject();
        try {
            param.put("fromaction", fromAction);
            param.put("tab", (tab == null ? a.BOOKSHELF : tab).code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("param", param.toString());
        context.startActivity(intent);
    }

    /** The web pages of the home get the "fromaction" the home was opened with. */
    public static String buildTabUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("fromaction", sFromAction).build().toString();
    }

    public static String getTitleText(NovelHomeActivity activity) {
        return activity.titleText;
    }

    public static String setTitleText(NovelHomeActivity activity, String text) {
        activity.titleText = text;
        return text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readParams(getIntent());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pageContainer = new FrameLayout(this);
        pageContainer.setId(View.generateViewId());
        root.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        bottomBar = new LinearLayout(this);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        shelfTabView = addBottomTab(getString(R.string.novel_bookshelf), "bookshelf");
        storeTabView = addBottomTab(getString(R.string.novel_book_store), "book_store");
        root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        setContentView(root);
        setBarVisible(false);
        shelfFragment = new NativeTabItem();
        storeFragment = new NovelTopTabFragment();
        getSupportFragmentManager().beginTransaction()
                .add(pageContainer.getId(), shelfFragment)
                .add(pageContainer.getId(), storeFragment)
                .commitNow();
        a tab = a.fromCode(tabCode);
        selectTab(tab == a.BOOKSHELF ? "bookshelf" : "book_store");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readParams(intent);
        if (storeFragment != null) {
            a tab = a.fromCode(tabCode);
            selectTab(tab == a.BOOKSHELF ? "bookshelf" : "book_store");
        }
    }

    public final void readParams(Intent intent) {
        tabCode = 0;
        String param = intent == null ? null : intent.getStringExtra("param");
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param);
            if (json.has("fromaction")) {
                sFromAction = json.getString("fromaction");
            }
            tabCode = json.optInt("tab", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final TextView addBottomTab(String title, String name) {
        TextView tv = new TextView(this);
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTag(name);
        tv.setOnClickListener(v -> selectTab(name));
        bottomBar.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    /** Shows the page of the named bottom tab ("bookshelf" or "book_store"). */
    public void selectTab(String name) {
        currentTab = name;
        boolean shelf = "bookshelf".equals(name);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shelf) {
            transaction.show(shelfFragment).hide(storeFragment);
        } else {
            transaction.show(storeFragment).hide(shelfFragment);
        }
        transaction.commitNowAllowingStateLoss();
        updateTabBar();
    }

    /** Store code of the tab asked for (1001 male, 1002 female), or 0. */
    public int getTabCode() {
        return tabCode;
    }

    public String getCurrentTab() {
        return currentTab;
    }

    public View getHeaderView() {
        return barContainer;
    }

    /** Restyles the bottom tabs for the tab shown. */
    public void updateTabBar() {
        if (shelfTabView == null) {
            return;
        }
        boolean shelf = "bookshelf".equals(currentTab);
        shelfTabView.setTextColor(shelf ? Color.parseColor("#FF4A4A") : Color.GRAY);
        storeTabView.setTextColor(shelf ? Color.GRAY : Color.parseColor("#FF4A4A"));
    }

    /** An entry of the empty shelf: the store opens on the matching page. */
    public void handleBookCategory(BookCategory category) {
        selectTab("book_store");
        int page = category == BookCategory.FEMALE ? a.FEMALE.ordinal() : category == BookCategory.MALE ? a.MALE.ordinal() : 0;
        BdPagerTabHost host = storeFragment == null ? null : NovelTopTabFragment.getTabHost(storeFragment);
        if (host != null) {
            host.setCurrentItem(page);
        }
    }

    /** The shelf list scrolled; the bottom bar hides while the list is scrolled far down. */
    public void onListScrolled(int offsetY, boolean fromShelf) {
        if (bottomBar != null && fromShelf) {
            bottomBar.setElevation(offsetY > 0 ? 4 * getResources().getDisplayMetrics().density : 0);
        }
    }

    public void onShelfScrolled(int offsetY, boolean fromShelf) {
        onListScrolled(offsetY, fromShelf);
    }

    /** A web page asks whether the store pages may be swiped. */
    public void setTabSwipeEnabled(boolean enabled) {
        tabSwipeEnabled = enabled;
        BdPagerTabHost host = storeFragment == null ? null : NovelTopTabFragment.getTabHost(storeFragment);
        if (host != null) {
            host.viewPager.setEnabled(enabled);
        }
    }

    public void setTitleBarVisible(boolean visible) {
        setBarVisible(visible);
    }

    public void setBarColor(int color) {
        if (barContainer != null) {
            barContainer.setBackgroundColor(color);
        }
    }

    public void setBarBackgroundRes(int resId) {
        if (barContainer != null) {
            barContainer.setBackgroundResource(resId);
        }
    }

    public static BdActionBar getTitleBar(NovelHomeActivity activity) {
        return activity.actionBar;
    }

    public static BdActionBar.a getTitleBarConfig(NovelHomeActivity activity) {
        return activity.titleBarConfig;
    }

    public static int getShelfBarStyle(NovelHomeActivity activity) {
        return activity.shelfBarColorRes;
    }

    /** Colours the bar with a colour resource; transparent lets the page show through instead. */
    public void applyBarStyle(int colorRes, boolean transparent) {
        setBarBackgroundRes(transparent ? R.color.novel_color_transparent : colorRes);
    }

    /** Reloads the bookshelf list from the server. */
    public void refreshShelf() {
        if (shelfFragment instanceof NovelTabBaseFragment
                && ((NovelTabBaseFragment) shelfFragment).tab instanceof NovelBookShelfTab) {
            ((NovelBookShelfTab) ((NovelTabBaseFragment) shelfFragment).tab).refreshData();
        }
    }

    /** The shelf is the page shown: the bottom tabs mark it. */
    public static void onShelfSelected(NovelHomeActivity activity) {
        activity.currentTab = "bookshelf";
        activity.updateTabBar();
    }
}
