/*
 * Builds and shows the bookshelf's pop-up menu. showPopMenu checks whether the shelf is empty,
 * gets items from buildMenuItems, hands them and a click listener to a ChapterTailController at
 * the given coordinates, and logs two shelf actions. The items depend on that emptiness, on stored
 * shelf preferences and on the shelf config. The helper is a process-wide singleton that keeps the
 * context of its first caller.
 */
package app.novel.shelf.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import novel.reader.sdk.ui.widget.toast.ToastHelper;

import com.example.novelaarmerge.R;
import com.lanmelor.BookDeleteRecorder;
import com.lanmelor.ChapterTailController;
import com.lanmelor.NovelUbcLogger;
import com.lanmelor.PreferenceHelper;
import com.lanmelor.RedPointMenuItem;
import com.lanmelor.BookItem2;
import com.lanmelor.ShelfPopMenuListener;

import java.util.ArrayList;
import java.util.List;

public class ShelfPopMenuHelper {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    public static volatile ShelfPopMenuHelper instance = null;
    public ChapterTailController popupMenu;
    public Context context;

    /**
     * Later calls return the first instance and ignore their context argument.
     */
    public static ShelfPopMenuHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ShelfPopMenuHelper.class) {
                if (instance == null) {
                    instance = new ShelfPopMenuHelper(context);
                }
            }
        }
        return instance;
    }

    public void showPopMenu(View v, int x, int y) {
        boolean isEmpty = BookDeleteRecorder.getInstance().getShelfSize() <= 0;
        // A new controller is made for every show, replacing any earlier one in popupMenu.
        this.popupMenu = new ChapterTailController(v);
        List<RedPointMenuItem> menuItems = buildMenuItems(isEmpty);
        if (menuItems.size() == 0) {
            ToastHelper.makeText(this.context, this.context.getResources().getString(R.string.novel_add_book_toshelf_tip)).show(false);
            return;
        }
        this.popupMenu.items = menuItems;
        this.popupMenu.clickCallback = new ShelfPopMenuListener(this);
        this.popupMenu.show(x, y);
        NovelUbcLogger.reportShelfAction("click", "popmenu");
        NovelUbcLogger.reportShelfAction("show", "edit");
    }

    /**
     * Item ids are positions counted with menuId: the edit entry only for a non-empty shelf, then
     * one view-mode entry when allowed, then the read-history entry, always last. Example: a
     * non-empty shelf with grid mode used gives edit 0, mode 1, history 2; an empty shelf meeting
     * neither mode condition gives history alone at 0.
     */
    public final List<RedPointMenuItem> buildMenuItems(boolean isEmptyShelf) {
        int menuId;
        List<RedPointMenuItem> menuItemList = new ArrayList();
        if (isEmptyShelf) {
            menuId = 0;
        } else {
            RedPointMenuItem menuEdit = new RedPointMenuItem(this.context, ShelfPopMenuIds.POP_MENU_EDIT, this.context.getString(R.string.novel_shelf_pop_menu_edit), 0);
            menuEdit.setResourceId(R.drawable.novel_shelf_pop_menu_edit);
            menuItemList.add(menuEdit);
            menuId = 1;
        }
        BookItem2 shelfConfig = BookDeleteRecorder.getInstance().loadConfig(this.context);
        SharedPreferences preferences = PreferenceHelper.getInstance("NOVEL_SP_BOOK_SHELF").prefs;
        // Missing preferences count as grid mode never used.
        boolean gridModeUsed = preferences != null && preferences.getBoolean("key_book_shelf_grid_mode_used", false);
        // The mode switch is offered once grid mode was used or the shelf has a non-default style.
        if (gridModeUsed || (shelfConfig != null && shelfConfig.shelfStyle != 0)) {
            SharedPreferences modePreferences = PreferenceHelper.getInstance("NOVEL_SP_BOOK_SHELF").prefs;
            // Without a stored mode, or without preferences, mode 2 applies, so the grid entry is
            // shown checked; only a stored 1 shows the unchecked list entry.
            int shelfMode = modePreferences != null ? modePreferences.getInt("key_book_shelf_mode", 2) : 2;
            if (shelfMode == 1) {
                RedPointMenuItem listStyle = new RedPointMenuItem(this.context, ShelfPopMenuIds.POP_MENU_LIST_MODE, this.context.getString(R.string.novel_shelf_pop_menu_list_mode), menuId);
                listStyle.checked = false;
                listStyle.setResourceId(R.drawable.novel_shelf_pop_menu_list_mode);
                menuItemList.add(listStyle);
            } else {
                RedPointMenuItem gridStyle = new RedPointMenuItem(this.context, ShelfPopMenuIds.POP_MENU_GRID_MODE, this.context.getString(R.string.novel_shelf_pop_menu_grid_mode), menuId);
                gridStyle.checked = true;
                gridStyle.setResourceId(R.drawable.novel_shelf_pop_menu_grid_mode);
                menuItemList.add(gridStyle);
            }
            menuId++;
        }
        RedPointMenuItem readHistory = new RedPointMenuItem(this.context, ShelfPopMenuIds.POP_MENU_READ_HISTORY, this.context.getString(R.string.novel_shelf_pop_menu_read_history), menuId);
        readHistory.checked = false;
        readHistory.setResourceId(R.drawable.novel_shelf_pop_menu_read_history);
        menuItemList.add(readHistory);
        return menuItemList;
    }

    public ShelfPopMenuHelper(Context context) {
        this.context = context;
    }
}
