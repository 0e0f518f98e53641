/*
 * Handles a long press on a change-source menu: it passes the menu's link to TextToast, then shows
 * a short toast with the copy-link tip string.
 */
package com.lanmelor;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

public class ChangeSrcLongClickListener implements View.OnLongClickListener {

    public final ChangeSrcMenuView menuView;
    public final Context context;

    public ChangeSrcLongClickListener(ChangeSrcMenuView menuView, Context context) {
        this.menuView = menuView;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        TextToast.create(context).setText(ChangeSrcMenuView.getLink(menuView));
        Toast.makeText(context,context.getString(com.example.novelaarmerge.R.string.bdreader_copy_link_tip),Toast.LENGTH_SHORT).show();
        // Returning false leaves the long press unconsumed, so Android may still run the view's
        // other handling, such as a click.
        return false;
    }
}
