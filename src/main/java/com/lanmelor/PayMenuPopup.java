/*
 * Full-screen PopupWindow for a PayPopup owner. It inflates the pay menu layout and makes the
 * window focusable and touchable with a transparent skin color. Clicks on the mask view and key
 * events on the content view go to DismissClickListener and DismissKeyListener, each given both
 * this popup and the owner.
 */
package com.lanmelor;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.novelaarmerge.R;

public class PayMenuPopup extends PopupWindow {
    public final PayPopup owner;

    public PayMenuPopup(PayPopup payPopup, View view) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.owner = payPopup;
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(view.getContext()).inflate(R.layout.novel_pay_menu_layout, null, false);
        setContentView(viewGroup);
        setTouchable(true);
        setFocusable(true);
        // The content view's OnKeyListener gets key events only while the view can hold focus in
        // touch mode.
        getContentView().setFocusableInTouchMode(true);
        setInputMethodMode(1);
        setSoftInputMode(20);
        setBackgroundDrawable(new ColorDrawable(NovelUtils.getSkinColor(R.color.novel_transparent)));
        setOutsideTouchable(true);
        viewGroup.findViewById(R.id.mask).setOnClickListener(new DismissClickListener(this, payPopup));
        getContentView().setOnKeyListener(new DismissKeyListener(this, payPopup));
    }
}
