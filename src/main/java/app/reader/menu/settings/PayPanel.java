/*
 * Builds a pay preview view from the configured reader callback, places it in the container below
 * the first menu view and tracks whether it is showing. show and hide change showState only
 * through setShowing, which also has the reader menu controller recompute main-menu visibility.
 * restoreOrientation tells the listener of a hide and runs the page host's portrait action.
 */
package app.reader.menu.settings;

import novel.sdk.core.config.ConfigReader;

import com.lanmelor.MenuController;

import com.lanmelor.AdUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.reader.view.BMenuView;
import com.lanmelor.ActionHandler;
import com.lanmelor.ActionMap;
import com.lanmelor.DanmuGuideManager;
import com.lanmelor.ReaderAnalytics;
import com.lanmelor.ResourceSpec;
import com.lanmelor.ShiftPageViewController;

import java.util.ArrayList;

import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;


import reader.controller.ReaderController;

public class PayPanel {
    public Context context;
    public ViewGroup container;

    public ReaderController pageHost;

    public ArrayList<Integer> pageIds;
    public PanelListener listener;
    public ShowState showState = ShowState.Hide;
    public ResourceSpec payItem;
    public View payView;

    public boolean isShowing() {
        return this.showState == ShowState.Show;
    }

    /**
     * Does nothing when no view was built; otherwise the view stays attached and is only made
     * GONE.
     */
    public void hide() {
        if (this.payView != null) {
            this.payView.setVisibility(View.GONE);
            setShowing(false);
        }
    }

    /**
     * Stops voice playback before building the view (a voice reading on is blocked by the paid chapter). Returns false when no pay view is produced,
     * or when shift-page mode is off and there is no container. In shift-page mode the state
     * becomes Show without attaching the view here.
     */
    public boolean show(ResourceSpec payItem) {
        // A playing voice becomes BLOCK and any other state becomes STOP.
        VoicePlayManager voiceMgr = AdUtils.getReaderHost().voicePlayManager;
        if (voiceMgr != null) {
            voiceMgr.setPlayState(voiceMgr.getPlayState() == VoicePlayManager.PlayState.PLAYING ? VoicePlayManager.PlayState.BLOCK : VoicePlayManager.PlayState.STOP);
        }
        // Every call requests a new view and replaces the previous reference.
        this.payView = ConfigReader.getInstance(this.context).readerCallback.getPayPreviewView(this.context, payItem);
        if (this.payView == null) {
            return false;
        }
        if (this.pageHost != null) {
            this.pageHost.refreshPageView();
        }
        if (ShiftPageViewController.isEnabled()) {
            setShowing(true);
        } else if (this.container != null) {
            // Adding only an unparented view avoids attaching one view twice, which ViewGroup
            // rejects with an exception.
            if (this.payView.getParent() == null) {
                // Over the page and under the reader's menus (BMenuView), those made before it too.
                int below = 0;
                // Children are scanned from the bottom of the z-order. E.g. children [page,
                // BMenuView] give index 1; with no BMenuView the index equals the child count, so
                // the view goes on top.
                while (below < this.container.getChildCount() && !(this.container.getChildAt(below) instanceof BMenuView)) {
                    below++;
                }
                // The view covers the container.
                this.container.addView(payView, below, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            payView.setVisibility(View.VISIBLE);
            DanmuGuideManager.getInstance().onNightModeChanged(false);
            setShowing(true);
            ReaderAnalytics.logReaderStart("canvas", "pay");
            ReaderAnalytics.logChapterLoaded(payItem.flags);
        } else {
            return false;
        }
        return true;
    }

    public PayPanel(Context context, ViewGroup container, ReaderController pageHost) {
        this.context = context;
        this.container = container;
        this.pageHost = pageHost;
        this.pageIds = new ArrayList();
    }

    /**
     * Needs both a page host and a context. A missing ZLibrary aborts after the listener has
     * already heard of the hide. In landscape the portrait action runs, and a non-zero config
     * orientation is set to 2. The portrait action then runs once more in every case, so in
     * landscape it runs twice.
     */
    public void restoreOrientation() {
        if (this.pageHost != null && this.context != null) {
            PanelListener panelListener = this.listener;
            if (panelListener != null) {
                panelListener.onPanelHide();
            }
            ConfigReader mgr = ConfigReader.getInstance(this.context);
            ZLibrary zl = ZLibrary.Instance();
            if (zl == null) {
                return;
            }
            if ("landscape".equals(zl.getOrientationOption().getValue())) {
                // The page host serves as the ActionMap; a missing action is skipped without
                // error.
                ActionMap actions = this.pageHost;
                Object[] objArr = new Object[0];
                ActionHandler actionHandler = actions.actions.get("screenOrientationPortrait");
                if (actionHandler != null) {
                    actionHandler.invoke(objArr);
                }
                if (mgr.orientation != 0) {
                    mgr.setOrientation(2);
                }
            }
            ActionMap actions2 = this.pageHost;
            Object[] objArr2 = new Object[0];
            ActionHandler actionHandler2 = actions2.actions.get("screenOrientationPortrait");
            if (actionHandler2 != null) {
                actionHandler2.invoke(objArr2);
            }
        }
    }

    /**
     * Every show-state change passes through here so main-menu visibility is recomputed; with no
     * menu controller only the state changes.
     */
    public final void setShowing(boolean showing) {
        ShowState state = ShowState.Hide;
        if (showing) {
            state = ShowState.Show;
        }
        this.showState = state;
        MenuController dt = AdUtils.getReaderMenuController();
        if (dt != null) {
            dt.updateMainMenuVisibility();
        }
    }
}
