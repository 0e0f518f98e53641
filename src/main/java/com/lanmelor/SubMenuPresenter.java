package com.lanmelor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.appcompat.view.menu.SubMenuBuilder;

import java.util.ArrayList;
import java.util.List;

/** Shows a sub-menu's visible items as a dialog list; picking one performs it on the sub-menu. */
public class SubMenuPresenter implements DialogInterface.OnClickListener {
    public final SubMenuBuilder subMenu;
    public final List<MenuItem> items = new ArrayList<>();
    public AlertDialog dialog;

    public SubMenuPresenter(SubMenuBuilder subMenu) {
        this.subMenu = subMenu;
    }

    /** windowToken, when given, attaches the dialog to that window. */
    public void show(IBinder windowToken) {
        items.clear();
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < subMenu.size(); i++) {
            MenuItem item = subMenu.getItem(i);
            if (item.isVisible()) {
                items.add(item);
                titles.add(item.getTitle());
            }
        }
        dialog = new AlertDialog.Builder(subMenu.getContext())
                .setTitle(subMenu.getHeaderTitle())
                .setItems(titles.toArray(new CharSequence[0]), this)
                .create();
        if (windowToken != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.token = windowToken;
        }
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        subMenu.performItemAction(items.get(which), 0);
    }
}
