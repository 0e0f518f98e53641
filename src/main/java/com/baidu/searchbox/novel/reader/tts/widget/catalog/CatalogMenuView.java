/*
 * Shows a chapter catalogue popup over the current activity. show builds one CatalogPopup on its
 * first call and reuses it after that. Each call reloads the CatalogView inside the popup's menu
 * view, makes a click on that view hide the popup, and then shows it. When no popup has been
 * created yet, isShowing returns false and dismiss does nothing.
 */
package com.baidu.searchbox.novel.reader.tts.widget.catalog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.bases.PopupWindow;
import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;
import com.lanmelor.AppContext;
import com.lanmelor.MenuHost2;
import com.lanmelor.NovelUtils;
import com.lanmelor.CursorUtils;
import com.lanmelor.Popup;
import com.lanmelor.ScreenUtils;
import com.lanmelor.TingRoleManager;

public class CatalogMenuView implements Popup {

    public final Context context;
    public CatalogPopup popup;

    public CatalogMenuView(Context context) {
        this.context = context;
    }

    @Override
    public boolean isShowing() {
        if (popup == null) {
            return false;
        }
        return popup.isShowing();
    }

    @Override
    public void show() {
        // The anchor is looked up again on every call. It only reaches the popup once, when the
        // popup is created.
        View anchor = CursorUtils.getCurrentActivity().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        if (popup == null) {
            popup = new CatalogPopup(context, anchor);
        }
        // If the catalogue container is not found, the popup still opens, but chapters are not
        // reloaded.
        View contentView = CatalogPopup.getMenuView(popup);
        CatalogView catalogView = (CatalogView) contentView.findViewById(R.id.catalog_container);
        if (catalogView != null) {
            catalogView.loadChapters();
            // This listener is installed again on each show. CatalogView stores it and also calls
            // it after a chapter row is tapped, so picking a chapter closes the popup.
            catalogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.hide(true);
                }
            });
        }
        popup.showPopup();
    }

    @Override
    public void dismiss() {
        if (popup != null) {
            popup.hide(true);
        }
    }

    public static class CatalogPopup extends MenuHost2 {

        /**
         * The field has no initializer. A value stored here by createMenuView while the superclass
         * constructor runs is therefore not reset when this class's own fields are initialized.
         */
        public BaseCatalogMenuView menuView;

        @Override
        public BaseMenuView createMenuView() {
            this.menuView = new BaseCatalogMenuView(context);
            return menuView;
        }

        public CatalogPopup(Context context, View anchor) {
            super(context, anchor);

            // The cast assumes contentView holds a BaseCatalogMenuView. Its height becomes
            // wrap-content with a 43 dp top margin, and the params are written back to the view.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                    ((BaseCatalogMenuView)contentView).getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            AppContext.initialize();
            params.topMargin = ScreenUtils.dpToPx(43f);
            ((BaseCatalogMenuView)contentView).setLayoutParams(params);
            // Every dismissal of the popup is reported to TingRoleManager as a catalogue close.
            setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    TingRoleManager.getInstance().clickCatalogClose();
                }
            });
        }

        public static BaseCatalogMenuView getMenuView(CatalogPopup popup) {
            return popup.menuView;
        }
    }

    public static class BaseCatalogMenuView extends BaseMenuView {

        public BaseCatalogMenuView(Context context) {
            super(context, null, 0);
            // The layout is inflated without a parent, so its root layout params are dropped.
            // addContentView then places it at full width and wrap-content height, with weight 1
            // so it takes the spare space.
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.bdreader_catalog_menu_layout, null);

            TextView title = (TextView) view.findViewById(R.id.tts_catalog_title);
            title.setTextColor(NovelUtils.getSkinColor(R.color.NC3));
            view.findViewById(R.id.tts_catalog_line).setBackgroundColor(NovelUtils.getSkinColor(R.color.GC34));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.weight = 1;
            addContentView(view, params);
            // closeText is inherited from BaseMenuView. It gets a fixed label here rather than one
            // from a string resource.
            closeText.setText("关闭");
        }
    }
}
