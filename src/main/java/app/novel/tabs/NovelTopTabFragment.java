/*
 * Fragment hosting a three-page pager of novel tabs: recommend, male and female. onCreateView
 * builds the tab host and the tabs list once, and setupTabs then adds the page titles in that same
 * order. setupTabs picks the first page from the home activity or the intent's "param" JSON and
 * attaches the pager adapter. The position in tabs must equal the tab host page index, since
 * selectedIndex, onShow and onPageSelected use one number for both. Lifecycle callbacks fan out to
 * every tab, onDestroy tears the tabs down and nulls the list, and the fragment registers with
 * TabManager in onCreateView and leaves it in onDetach.
 */
package app.novel.tabs;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelRecommendTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager.BdPagerTabHost;
import com.example.novelaarmerge.R;
import com.lanmelor.GenderWebTab;
import com.lanmelor.LintSuppress;
import com.lanmelor.Logger3;
import com.lanmelor.NovelTabPage;
import com.lanmelor.NovelTabPagerAdapter;
import com.lanmelor.NovelUbcLogger;
import com.lanmelor.NovelUtils;
import com.lanmelor.CursorUtils;
import com.lanmelor.PagerTabInfo;
import com.lanmelor.ServiceLocator;
import com.lanmelor.TabManager;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class NovelTopTabFragment extends Fragment implements NovelTabPage, BdPagerTabHost.b {
    /**
     * Static, so a value parsed by one instance is seen by every instance and by all later page
     * reports; it starts as "novel".
     */
    public static String fromAction = "novel";
    public View contentView;
    /**
     * Once true, onPageSelected no longer reads the intent's "param" extra.
     */
    public boolean initialized;
    /**
     * One index into both tabs and the tab host pages; onPageSelected unselects the tab stored
     * here before moving it.
     */
    public int selectedIndex = 0;
    /**
     * Tab objects in page order, recommend at 0, male at 1 and female at 2; null after onDestroy.
     */
    public ArrayList<NovelTab> tabs;
    public BdPagerTabHost tabHost;

    public static ArrayList getTabs(NovelTopTabFragment fragment) {
        return fragment.tabs;
    }

    public static BdPagerTabHost getTabHost(NovelTopTabFragment fragment) {
        return fragment.tabHost;
    }

    /**
     * MALE gives 1001, FEMALE 1002, and any other tab, RECOMMEND included, gives 0; 1001 and 1002
     * are the codes codeToTabIndex turns back into tabs.
     */
    public static int genderToCode(HomeTab tab) {
        return tab == HomeTab.MALE ? 1001 : tab == HomeTab.FEMALE ? 1002 : 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each tab releases its view before the list is cleared, and the field is then nulled so
        // the guarded callbacks skip the tabs.
        if (tabs != null && tabs.size() > 0) {
            Iterator it = tabs.iterator();
            while (it.hasNext()) {
                NovelTab novelTab = (NovelTab) it.next();
                if (novelTab != null) {
                    novelTab.onViewDestroyed();
                }
            }
            tabs.clear();
        }
        tabs = null;
    }

    @LintSuppress("PrivateResource")
    public void applyTheme(boolean isNight) {
        int i = 0;
        if (tabHost != null) {
            // The night colors come from a skin color list; the day list is built here, with NC1
            // for the first state set and the empty state set as the GC4 fallback.
            if (isNight) {
                tabHost.setTabTextColor(NovelUtils.getSkinColorStateList(R.color.novel_tab_item_color_night));
            } else {
                ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{16842913}, new int[0]}, new int[]{NovelUtils.getSkinColor(R.color.NC1), NovelUtils.getSkinColor(R.color.GC4)});
                tabHost.setTabTextColor(colorStateList);
            }
            // The empty state set is added last, so it matches only when no state from the
            // selector resource does, making GC86 the default bar background.
            StateListDrawable tabBarBackground = (StateListDrawable) NovelUtils.getSkinDrawable(R.drawable.novel_private_tab_selector_new);
            tabBarBackground.addState(new int[0], NovelUtils.getSkinDrawable(R.color.GC86));
            tabHost.setTabBarBackground(tabBarBackground);
            tabHost.setTabBarBackgroundColor(NovelUtils.getSkinColor(R.color.GC86));
            tabHost.setIndicator(NovelUtils.getSkinColor(R.color.NC1), 0.16f, requireContext().getResources().getDimension(R.dimen.novel_dimens_4dp));
            tabHost.setPageIndicatorDrawable(R.drawable.novel_bg_shelf_recom_tab);
            tabHost.setDividerBackground(NovelUtils.getSkinColor(R.color.novel_color_e6e6e6));
            tabHost.layoutTabs();
        }
        if (tabs != null && tabs.size() > 0) {
            while (i < tabs.size()) {
                NovelTab novelTab = (NovelTab) tabs.get(i);
                // Tabs whose view is not created yet are skipped and are not re-themed here.
                if (novelTab != null && novelTab.isViewCreated()) {
                    novelTab.applyTheme(isNight);
                }
                i++;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every non-null tab gets onTabHide, whether or not its view exists, unlike onShow which
        // checks isViewCreated.
        if (tabs != null && tabs.size() > 0) {
            Iterator it = tabs.iterator();
            while (it.hasNext()) {
                NovelTab novelTab = (NovelTab) it.next();
                if (novelTab != null) {
                    novelTab.onTabHide();
                }
            }
        }
    }

    @Override
    public void onShow() {
        int i = 0;
        // Each created tab is hidden first, and only the one at selectedIndex is then selected, so
        // at most one tab gets onTabSelected.
        if (tabs != null && tabs.size() > 0) {
            while (i < tabs.size()) {
                NovelTab novelTab = (NovelTab) tabs.get(i);
                if (novelTab != null && novelTab.isViewCreated()) {
                    novelTab.onTabHide();
                    if (i == selectedIndex) {
                        novelTab.onTabSelected();
                    }
                }
                i++;
            }
        }
        // The result of ServiceLocator.hasPendingEvents() serves as the night flag.
        applyTheme(ServiceLocator.hasPendingEvents());
        CursorUtils.sendComefromStat("all", "show", "shelf", "book_store", null, null, null);
    }

    /**
     * onCreateView calls this after creating tabHost and tabs, and it needs both, as it uses them
     * without null checks. The titles are added recommend, male, female, giving pages 0, 1 and 2.
     */
    @LintSuppress("PrivateResource")
    public final void setupTabs() {
        tabHost.setDividerBackground(NovelUtils.getSkinColor(R.color.novel_color_e6e6e6));
        BdPagerTabHost bdPagerTabHost = tabHost;
        PagerTabInfo tabInfo = new PagerTabInfo();
        tabInfo.title = getResources().getString(R.string.novel_recommend);
        bdPagerTabHost.addTab(tabInfo);
        bdPagerTabHost = tabHost;
        tabInfo = new PagerTabInfo();
        tabInfo.title = getResources().getString(R.string.novel_male);
        bdPagerTabHost.addTab(tabInfo);
        bdPagerTabHost = tabHost;
        tabInfo = new PagerTabInfo();
        tabInfo.title = getResources().getString(R.string.novel_female);
        bdPagerTabHost.addTab(tabInfo);
        tabHost.setBoldWhenSelect(true);
        // The recommend page is selected first; the page chosen below is selected again at the
        // end.
        tabHost.selectTab(HomeTab.RECOMMEND.ordinal());
        tabHost.setTabBarHeight(requireContext().getResources().getDimensionPixelOffset(R.dimen.novel_home_tab_height));
        tabHost.setIndicator(NovelUtils.getSkinColor(R.color.NC1), 0.16f, requireContext().getResources().getDimension(R.dimen.novel_dimens_4dp));
        tabHost.setPageIndicatorDrawable(R.drawable.novel_bg_shelf_recom_tab);
        tabHost.setTabBarVisible(true);
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{16842913}, new int[0]}, new int[]{NovelUtils.getSkinColor(R.color.NC1), NovelUtils.getSkinColor(R.color.GC4)});
        tabHost.setTabTextColor(colorStateList);
        tabHost.setTabTextSize((int) requireContext().getResources().getDimension(R.dimen.pager_tab_item_textsize));
        StateListDrawable tabBarBackground = (StateListDrawable) NovelUtils.getSkinDrawable(R.drawable.novel_private_tab_selector_new);
        tabBarBackground.addState(new int[0], NovelUtils.getSkinDrawable(R.color.GC86));
        tabHost.setTabBarBackground(tabBarBackground);
        tabHost.setTabBarVisible(true);
        tabHost.layoutTabs();
        tabHost.invalidate();
        // This fragment becomes the tab change listener of the host.
        tabHost.setTabChangeListener(this);
        NovelTabPagerAdapter adapter = new NovelTabPagerAdapter(this);
        Intent intent = getActivity().getIntent();
        FragmentActivity activity = getActivity();
        // Initial tab: from the home activity if it gives one, else from the "param" intent extra
        int which;
        int tabCode;
        // A positive code from NovelHomeActivity wins and the intent extra is not read, so
        // fromAction keeps its earlier value. Example: code 1002 gives the FEMALE ordinal.
        if (activity instanceof NovelHomeActivity
                && (tabCode = ((NovelHomeActivity) activity).getTabCode()) > 0) {
            which = codeToTabIndex(tabCode);
        } else {
            which = HomeTab.RECOMMEND.ordinal();
            // A missing or malformed "param" extra makes the JSONObject constructor throw, which
            // is caught and leaves the recommend page. If "fromaction" parses but "tab" is not an
            // int, fromAction is already updated while the page stays recommend.
            try {
                JSONObject params = new JSONObject(intent.getStringExtra("param"));
                if (params.has("fromaction")) {
                    fromAction = params.getString("fromaction");
                }
                if (params.has("tab")) {
                    which = codeToTabIndex(params.getInt("tab"));
                }
            } catch (Exception e) {
                Log.d("stat error", e.toString());
            }
        }
        tabHost.setPagerAdapter(adapter, which);
        selectedIndex = which;
        // A HomeTab ordinal is used directly as a list index, so the ordinals of RECOMMEND, MALE
        // and FEMALE must equal their positions in tabs.
        NovelTab novelTab = tabs.get(selectedIndex);
        if (novelTab != null) {
            novelTab.onTabSelected();
        }
        // The host is pointed at the chosen page after its tab object was told it is selected.
        tabHost.selectTab(selectedIndex);
    }

    // 1001 is the male tab, 1002 the female tab, anything else the recommend tab
    public final int codeToTabIndex(int code) {
        return (code != 1001 ? code != 1002 ? HomeTab.RECOMMEND : HomeTab.FEMALE : HomeTab.MALE).ordinal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle args) {
        Logger3.logDebug("NovelTopTabWebFragment", "onCreateView");
        // The host and tabs are built only on the first call; later calls reuse the same
        // contentView and tabs.
        if (tabHost == null) {
            tabHost = new BdPagerTabHost(getContext(), true, true, true);
            tabs = new ArrayList<>();
            tabs.add(new NovelRecommendTab(getContext()));
            tabs.add(new GenderWebTab(getContext(), NovelHomeActivity.a.MALE, tabHost));
            tabs.add(new GenderWebTab(getContext(), NovelHomeActivity.a.FEMALE, tabHost));
            // Set before setupTabs so that onPageSelected does not parse the intent again, as
            // setupTabs already does.
            initialized = true;
            setupTabs();
            applyTheme(ServiceLocator.hasPendingEvents());
            contentView = tabHost;
        }
        // A reused contentView may still be attached to its previous parent, and a View can have
        // only one parent, so it is detached before being returned; failures are printed and
        // ignored.
        try {
            ViewParent parent = contentView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(contentView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CursorUtils.postViewRunnable(contentView);
        // Registers on every view creation; onDetach removes the entry.
        TabManager.getInstance().addTabItem(this);
        return contentView;
    }

    @Override
    public void onPause() {
        // Tabs are paused before the fragment's own onPause.
        if (tabs != null && tabs.size() > 0) {
            Iterator it = tabs.iterator();
            while (it.hasNext()) {
                NovelTab novelTab = (NovelTab) it.next();
                if (novelTab != null) {
                    novelTab.onTabPause();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TabManager tabManager = TabManager.getInstance();
        // Removal is skipped when tabItems is null or empty.
        if (!(tabManager.tabItems == null || tabManager.tabItems.size() <= 0 || tabManager.tabItems == null)) {
            tabManager.tabItems.remove(this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int page) {
        Intent intent = getActivity().getIntent();
        // Default report code: page 0 gives 1000, page 1 gives 1001 and page 2 gives 1002,
        // matching the male and female codes of genderToCode.
        int tab = page + 1000;
        // onCreateView sets initialized before setupTabs, so this branch runs only if a page is
        // selected before that; the intent's "tab" code then replaces the page-based code.
        if (!initialized) {
            initialized = true;
            try {
                JSONObject params = new JSONObject(intent.getStringExtra("param"));
                if (params.has("fromaction")) {
                    fromAction = params.getString("fromaction");
                }
                if (params.has("tab")) {
                    tab = params.getInt("tab");
                }
            } catch (Exception e) {
                Log.d("stat error", e.toString());
            }
        }
        // Both reports are sent even when the page is out of range below.
        NovelUbcLogger.reportNovelHomeShow(fromAction, tab);
        NovelUbcLogger.reportShelfSelected(fromAction, tab);
        // A null list or an out-of-range page leaves the selection unchanged. The old tab is
        // unselected before the new one is selected; if page equals selectedIndex, the same tab is
        // unselected and then selected again.
        if (tabs != null && page >= 0 && page < tabs.size()) {
            if (selectedIndex >= 0) {
                NovelTab novelTab = (NovelTab) tabs.get(selectedIndex);
                if (novelTab != null) {
                    novelTab.onTabUnSelected();
                }
            }
            NovelTab novelTab = (NovelTab) tabs.get(page);
            if (novelTab != null) {
                novelTab.onTabSelected();
            }
            selectedIndex = page;
        }
    }
}
