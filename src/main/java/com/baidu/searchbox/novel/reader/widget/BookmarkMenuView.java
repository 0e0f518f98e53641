package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.novel.common.ui.bdview.novelmenu.BaseMenuView;
import com.example.novelaarmerge.R;
import com.lanmelor.MenuHost2;

/**
 * Holds a BookmarkMenu that exists only after setAttachView; until then showMenu and hideMenu do
 * nothing.
 */
public class BookmarkMenuView extends View {
    public Context context;
    public BookmarkMenu menu;

    public BookmarkMenuView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * @param target the view the menu is attached to
     */
    public void setAttachView(View target){
        // Each call replaces any earlier menu with a new one bound to the given target.
        menu = new BookmarkMenu(context, target);
        // The cast relies on BookmarkMenu building its content through createMenuView, which
        // returns a MenuContentView.
        setTag(((MenuContentView) this.menu.contentView).getContentView());
    }

    /** The reader asks for this view when it opens its "more" menu: the menu shows at once. */
    public void initView() {
        showMenu();
    }

    public void hideMenu(){
        if (menu != null){
            menu.hide(true);
        }
    }

    public void showMenu(){
        if (menu != null){
            menu.showPopup();
        }
    }

    public static class BookmarkMenu extends MenuHost2 {
        public BookmarkMenu(Context context, View target) {
            super(context, target);
        }

        @Override
        public BaseMenuView createMenuView() {
            return new MenuContentView(context);
        }
    }

    public static class MenuContentView extends BaseMenuView{

        public MenuContentView(Context context) {
            super(context, null, 0);
            // The layout is inflated without a parent, so the params given here make it fill the
            // menu.
            setContentView(LayoutInflater.from(context).inflate(R.layout.bdreader_bookmark_menu_layout,null,false),
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        public boolean isSupportNightMode() {
            return false;
        }
    }

}
