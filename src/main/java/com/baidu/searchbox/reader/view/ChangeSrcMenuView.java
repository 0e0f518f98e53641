package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmelor.ChangeSrcClickListener;
import com.lanmelor.ChangeSrcLongClickListener;

import java.util.List;

/**
 * The change-source menu of a pirated-site book: the chapter title, the list of sites the chapter
 * can be read from (a tap picks one: MenuClickListener gets its position) and a reload of the list.
 */
public class ChangeSrcMenuView extends BMenuView {
    /** Told when the menu is shown or hidden. */
    public interface MenuStateChangeListener {
        void onMenuStateChanged(MenuState state);
    }

    public final ChangeSrcAdapter adapter = new ChangeSrcAdapter();
    public final TextView titleView;
    public final ListView listView;
    public MenuStateChangeListener stateListener;
    public View.OnClickListener reloadListener;
    /** Address of the chapter on the current site (a long tap on the title copies it). */
    public String link;

    public ChangeSrcMenuView(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setOnClickListener(new ChangeSrcClickListener(this));
        titleView.setOnLongClickListener(new ChangeSrcLongClickListener(this, context));
        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (menuClickListener != null) {
                menuClickListener.onItemClick(position);
            }
        });
        layout.addView(titleView);
        layout.addView(listView);
        addView(layout);
    }

    public static String getLink(ChangeSrcMenuView view) {
        return view.link == null ? "" : view.link;
    }

    /** A tap on the title loads the chapter's sources again. */
    public void reload() {
        if (reloadListener != null) {
            reloadListener.onClick(titleView);
        }
    }

    public void setMenuStateChangeListener(MenuStateChangeListener listener) {
        stateListener = listener;
    }

    public void setReloadListener(View.OnClickListener listener) {
        reloadListener = listener;
    }

    public void setChapterTitle(String title) {
        titleView.setText(title);
    }

    public void setItems(List<?> items) {
        adapter.setItems(items);
    }

    /** Shows the menu with an empty list until the sources of the chapter are loaded. */
    public void showLoading() {
        adapter.setItems(null);
        show();
        if (stateListener != null) {
            stateListener.onMenuStateChanged(menuState);
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (stateListener != null) {
            stateListener.onMenuStateChanged(menuState);
        }
    }
}
