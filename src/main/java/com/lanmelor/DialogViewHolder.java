/*
 * Finds and holds the views of a dialog layout, looked up by id inside the ViewGroup passed to the
 * constructor. It also keeps public listener, callback and state fields that start at defaults and
 * are set from outside. Nothing in the holder reads those fields, so the dialog code that uses
 * them decides when they take effect.
 */
package com.lanmelor;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.dialog.BoxScrollView;
import com.example.novelaarmerge.R;

public class DialogViewHolder {
    public LinearLayout buttonPanel;
    public TextView negativeButton;
    public TextView neutralButton;
    public TextView positiveButton;

    public LinearLayout titlePanel;
    public TextView titleView;
    public TextView messageView;

    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogActionCallback dialogCallback;
    public DialogInterface.OnKeyListener keyListener;

    public View middleDivider;
    public View topDivider;
    public View bottomDivider;
    public RelativeLayout searchboxPanel;
    public LinearLayout messageContent;
    /**
     * Boxed Boolean that starts true; code that assigns it could also store null.
     */
    public Boolean cancelable = true;
    public DialogInterface.OnShowListener showListener;
    /**
     * Both indexes start at -1, which no valid list position can equal.
     */
    public int selectedIndex = -1;
    public int checkedIndex = -1;

    /**
     * Each lookup is cast to the type the layout is expected to use there. An id that is missing
     * leaves its field null, but a view of another type throws ClassCastException while the holder
     * is built.
     */
    public DialogViewHolder(ViewGroup view) {
        titlePanel = (LinearLayout) view.findViewById(R.id.title_panel);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        messageView = (TextView) view.findViewById(R.id.dialog_message);
        messageContent = (LinearLayout) view.findViewById(R.id.dialog_message_content);
        positiveButton = (TextView) view.findViewById(R.id.positive_button);
        negativeButton = (TextView) view.findViewById(R.id.negative_button);
        neutralButton = (TextView) view.findViewById(R.id.neutral_button);
        topDivider = view.findViewById(R.id.divider3);
        bottomDivider = view.findViewById(R.id.divider4);
        view.findViewById(R.id.dialog_customPanel);
        FrameLayout content = (FrameLayout) view.findViewById(R.id.dialog_custom_content);
        ImageView imageView = (ImageView) view.findViewById(R.id.dialog_icon);
        searchboxPanel = (RelativeLayout) view.findViewById(R.id.searchbox_alert_dialog);
        middleDivider = view.findViewById(R.id.divider2);
        BoxScrollView scrollView = (BoxScrollView) view.findViewById(R.id.message_scrollview);
        buttonPanel = (LinearLayout) view.findViewById(R.id.btn_panel);
        view.findViewById(R.id.dialog_customPanel);

    }

}
